/*
 * Declares id, tag, describe and ConnectCB add and remove, the same members as
 * ConnectorInfoOperations.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactoryInfo:1.0
//
public interface ConFactoryInfoOperations
{
    String id();

    int tag();

    String describe();

    void add_connect_cb(ConnectCB cb);

    void remove_connect_cb(ConnectCB cb);
}
