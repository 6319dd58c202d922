package com.veltania.CosNaming;

/**
 *
 * Generated from IDL definition of interface "OBNamingContext"
 *
 */
public interface OBNamingContext
    extends OBNamingContextOperations, org.omg.CosNaming.NamingContext, org.omg.CORBA.portable.IDLEntity
{
}
