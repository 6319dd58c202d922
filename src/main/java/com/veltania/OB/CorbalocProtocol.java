package com.veltania.OB;

//
// IDL:ooc.com/OB/CorbalocProtocol:1.0
//
public interface CorbalocProtocol
    extends CorbalocProtocolOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
