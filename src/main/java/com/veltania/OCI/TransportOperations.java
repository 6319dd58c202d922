/*
 * Declares a transport's id, tag, mode, handle, close and shutdown, plus send and receive on a
 * Buffer in blocking and timed forms, each with a boolean _detect variant.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Transport:1.0
//
public interface TransportOperations
{
    String id();

    int tag();

    SendReceiveMode mode();

    int handle();

    void close();

    void shutdown();

    void receive(Buffer buf, boolean block);

    boolean receive_detect(Buffer buf, boolean block);

    void receive_timeout(Buffer buf, int timeout);

    boolean receive_timeout_detect(Buffer buf, int timeout);

    void send(Buffer buf, boolean block);

    boolean send_detect(Buffer buf, boolean block);

    void send_timeout(Buffer buf, int timeout);

    boolean send_timeout_detect(Buffer buf, int timeout);

    TransportInfo get_info();
}
