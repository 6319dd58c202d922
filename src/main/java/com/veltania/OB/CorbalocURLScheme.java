package com.veltania.OB;

//
// IDL:ooc.com/OB/CorbalocURLScheme:1.0
//
public interface CorbalocURLScheme
    extends CorbalocURLSchemeOperations,
            URLScheme,
            org.omg.CORBA.portable.IDLEntity
{
}
