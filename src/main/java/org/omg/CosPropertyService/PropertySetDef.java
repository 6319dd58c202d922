/*
 * Joins the generated operations with PropertySet into one IDL reference type.
 */
package org.omg.CosPropertyService;

public interface PropertySetDef
    extends PropertySetDefOperations, org.omg.CosPropertyService.PropertySet, org.omg.CORBA.portable.IDLEntity
{
}
