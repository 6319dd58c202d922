/*
 * Describes one UDP transport and links it to the connector or acceptor info it came from. Close
 * callbacks are kept once each, in the order added, and the transport runs them through
 * _OB_callCloseCB when it is closed.
 */
package com.veltania.OCI.UDP;

import com.veltania.OCI.CloseCB;

/**
 * Info for a UDP transport. Only one of connectorInfo_ and acceptorInfo_ is set; both are null
 * for the transport of Acceptor.connect_self().
 */
public class
TransportInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.TransportInfo
{
    private String description_;
    private com.veltania.OCI.ConnectorInfo connectorInfo_;
    private com.veltania.OCI.AcceptorInfo acceptorInfo_;
    private java.util.Vector closeCBVec_ = new java.util.Vector();

    public String
    id()
    {
	return "udp";
    }

    public int
    tag()
    {
	return Plugin_impl.TAG_UDP;
    }

    public com.veltania.OCI.ConnectorInfo
    connector_info()
    {
	return connectorInfo_;
    }

    public com.veltania.OCI.AcceptorInfo
    acceptor_info()
    {
	return acceptorInfo_;
    }

    public String
    describe()
    {
	return description_;
    }

    synchronized public void
    add_close_cb(CloseCB cb)
    {
	if(!closeCBVec_.contains(cb))
	{
	    closeCBVec_.addElement(cb);
	}
    }

    synchronized public void
    remove_close_cb(CloseCB cb)
    {
	closeCBVec_.removeElement(cb);
    }

    TransportInfo_impl(String description,
		       com.veltania.OCI.ConnectorInfo connectorInfo,
		       com.veltania.OCI.AcceptorInfo acceptorInfo)
    {
	description_ = description;
	connectorInfo_ = connectorInfo;
	acceptorInfo_ = acceptorInfo;
    }

    //
    // Call all registered close_cb's
    //
    synchronized void
    _OB_callCloseCB()
    {
	// Runs in registration order while holding this object's lock; an exception from one callback
	// skips the rest and reaches the caller.
	for(int i = 0; i < closeCBVec_.size(); i++)
	{
	    ((CloseCB)closeCBVec_.elementAt(i)).close_cb(this);
	}
    }
}
