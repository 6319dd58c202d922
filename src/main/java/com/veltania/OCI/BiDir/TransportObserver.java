package com.veltania.OCI.BiDir;

interface
TransportObserver
{
    //
    // Called as soon as an incomming transport turns out as callback.
    //
    public void callbackConnection(ActiveTransport transport);

    //
    // Called as soon as a transport is closed.
    //
    public void shutdown(ActiveTransport transport);
}
