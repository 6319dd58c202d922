package com.veltania.OCI;

//
// IDL:ooc.com/OCI/TransportInfo:1.0
//
public interface TransportInfo
    extends TransportInfoOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
