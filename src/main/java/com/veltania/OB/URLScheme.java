package com.veltania.OB;

//
// IDL:ooc.com/OB/URLScheme:1.0
//
public interface URLScheme
    extends URLSchemeOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
