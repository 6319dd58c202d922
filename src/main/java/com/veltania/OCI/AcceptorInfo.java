package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AcceptorInfo:1.0
//
public interface AcceptorInfo
    extends AcceptorInfoOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
