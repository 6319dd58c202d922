package com.veltania.OB;

//
// IDL:ooc.com/OB/ProtocolPolicy:1.0
//
public interface ProtocolPolicy
    extends ProtocolPolicyOperations,
            org.omg.CORBA.Policy,
            org.omg.CORBA.portable.IDLEntity
{
}
