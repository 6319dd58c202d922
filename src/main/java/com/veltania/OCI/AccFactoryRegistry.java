package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AccFactoryRegistry:1.0
//
public interface AccFactoryRegistry
    extends AccFactoryRegistryOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
