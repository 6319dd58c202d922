package com.veltania.OB;

//
// IDL:ooc.com/OB/URLRegistry:1.0
//
public interface URLRegistry
    extends URLRegistryOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
