package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactoryInfo:1.0
//
public interface ConFactoryInfo
    extends ConFactoryInfoOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
