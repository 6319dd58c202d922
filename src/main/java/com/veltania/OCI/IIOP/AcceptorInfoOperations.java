/*
 * Extends generic acceptor info with IIOP hosts, addr bytes and port.
 */
package com.veltania.OCI.IIOP;

public interface
AcceptorInfoOperations
    extends com.veltania.OCI.AcceptorInfoOperations
{
    String[] hosts();
    byte[] addr();
    short port();
}
