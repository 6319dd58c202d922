package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AcceptCB:1.0
//
public interface AcceptCB
    extends AcceptCBOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
