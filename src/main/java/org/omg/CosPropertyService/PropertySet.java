/*
 * Object reference type for a property set, adding CORBA.Object to its operations.
 */
package org.omg.CosPropertyService;

public interface PropertySet
    extends PropertySetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
