package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactory:1.0
//
public interface ConFactory
    extends ConFactoryOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
