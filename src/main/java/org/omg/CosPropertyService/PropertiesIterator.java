/*
 * CORBA object reference type for the iterator, adding its operations to org.omg.CORBA.Object.
 */
package org.omg.CosPropertyService;

public interface PropertiesIterator
    extends PropertiesIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
