/*
 * Object reference type for a PropertySetDef factory, adding CORBA.Object to its operations.
 */
package org.omg.CosPropertyService;

public interface PropertySetDefFactory
    extends PropertySetDefFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
