package com.veltania.OCI;

//
// IDL:ooc.com/OCI/CloseCB:1.0
//
public interface CloseCB
    extends CloseCBOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
