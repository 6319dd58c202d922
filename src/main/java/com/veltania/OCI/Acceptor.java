package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Acceptor:1.0
//
public interface Acceptor
    extends AcceptorOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
