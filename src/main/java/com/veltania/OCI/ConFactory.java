package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactory:1.0
//
public interface ConFactory
    extends ConFactoryOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
