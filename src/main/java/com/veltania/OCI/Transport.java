package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Transport:1.0
//
public interface Transport
    extends TransportOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
