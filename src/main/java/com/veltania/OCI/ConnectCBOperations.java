/*
 * Declares one callback operation, connect_cb, taking a TransportInfo.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConnectCB:1.0
//
public interface ConnectCBOperations
{
    void connect_cb(TransportInfo transport_info);
}
