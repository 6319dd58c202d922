package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConnectorInfo:1.0
//
public interface ConnectorInfo
    extends ConnectorInfoOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
