/*
 * Object reference type for a property set factory, adding CORBA.Object to its operations.
 */
package org.omg.CosPropertyService;

public interface PropertySetFactory
    extends PropertySetFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
