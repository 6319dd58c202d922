package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AccFactoryInfo:1.0
//
public interface AccFactoryInfo
    extends AccFactoryInfoOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
