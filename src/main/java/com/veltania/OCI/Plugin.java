package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Plugin:1.0
//
public interface Plugin
    extends PluginOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
