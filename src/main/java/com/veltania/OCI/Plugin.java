package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Plugin:1.0
//
public interface Plugin
    extends PluginOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
