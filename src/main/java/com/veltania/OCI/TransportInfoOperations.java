/*
 * Operations a transport-info object offers: identifying values, its connector or acceptor info, a
 * text description, and adding or removing close callbacks.
 */
package com.veltania.OCI;

public abstract interface TransportInfoOperations
{
    public abstract String id();

    public abstract int tag();

    public abstract ConnectorInfo connector_info();

    public abstract AcceptorInfo acceptor_info();

    public abstract String describe();

    public abstract void add_close_cb(CloseCB cb);

    public abstract void remove_close_cb(CloseCB cb);
}
