package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConnectorInfo:1.0
//
public interface ConnectorInfo
    extends ConnectorInfoOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
