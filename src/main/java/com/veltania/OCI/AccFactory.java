package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AccFactory:1.0
//
public interface AccFactory
    extends AccFactoryOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
