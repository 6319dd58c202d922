/*
 * Declares one callback operation, close_cb, which receives a TransportInfo.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/CloseCB:1.0
//
public interface CloseCBOperations
{
    void close_cb(TransportInfo transport_info);
}
