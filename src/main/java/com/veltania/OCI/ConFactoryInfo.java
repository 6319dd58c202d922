package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactoryInfo:1.0
//
public interface ConFactoryInfo
    extends ConFactoryInfoOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
