/*
 * Declares id, tag, a text description, and adding and removing ConnectCB callbacks.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConnectorInfo:1.0
//
public interface ConnectorInfoOperations
{
    String id();

    int tag();

    String describe();

    void add_connect_cb(ConnectCB cb);

    void remove_connect_cb(ConnectCB cb);
}
