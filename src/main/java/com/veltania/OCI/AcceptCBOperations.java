/*
 * A callback that receives the TransportInfo of an accepted transport.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AcceptCB:1.0
//
public interface AcceptCBOperations
{
    void accept_cb(TransportInfo transport_info);
}
