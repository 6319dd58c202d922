package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Connector:1.0
//
public interface Connector
    extends ConnectorOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
