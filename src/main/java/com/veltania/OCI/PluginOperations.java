/*
 * Declares a plug-in's id, tag, and client and server initialisation.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Plugin:1.0
//
public interface PluginOperations
{
    String id();

    int tag();

    void init_client(String[] params);

    void init_server(String[] params);
}
