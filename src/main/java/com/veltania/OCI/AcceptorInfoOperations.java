/*
 * Describes an acceptor and lets accept callbacks be added and removed.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AcceptorInfo:1.0
//
public interface AcceptorInfoOperations
{
    String id();

    int tag();

    String describe();

    void add_accept_cb(AcceptCB cb);

    void remove_accept_cb(AcceptCB cb);
}
