package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConnectCB:1.0
//
public interface ConnectCB
    extends ConnectCBOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
