/*
 * Object reference type for a property-name iterator, joining its operations with CORBA.Object.
 */
package org.omg.CosPropertyService;

public interface PropertyNamesIterator
    extends PropertyNamesIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
