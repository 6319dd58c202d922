package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactoryRegistry:1.0
//
public interface ConFactoryRegistry
    extends ConFactoryRegistryOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
