/*
 * Describes a UDP connector by its remote host and port and keeps connect callbacks, which can be
 * added or removed here independently of the factory.
 */
package com.veltania.OCI.UDP;

import com.veltania.OCI.ConnectCB;

/**
 * Info for a UDP connector; starts with a copy of the factory's connect callbacks.
 */
public class ConnectorInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.ConnectorInfo
{
    private String host_;
    private int port_;
    private java.util.Vector connectCBVec_ = new java.util.Vector();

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

    public String
    describe()
    {
	// For host "h" and port 5000 this returns "udp connector\nremote address: h:5000".
	return "udp connector\nremote address: " + host_ + ":" + port_;
    }

    public synchronized void
    add_connect_cb(ConnectCB callback)
    {
	if(!connectCBVec_.contains(callback))
	{
	    connectCBVec_.addElement(callback);
	}
    }

    public synchronized void
    remove_connect_cb(ConnectCB callback)
    {
	connectCBVec_.removeElement(callback);
    }

    ConnectorInfo_impl(String host, int port, ConnectCB[] connectCBSeq)
    {
	host_ = host;
	port_ = port;
	// Each entry of the array is appended in order, without the duplicate check add_connect_cb
	// applies.
	for(int i = 0; i < connectCBSeq.length; ++i)
	{
	    connectCBVec_.addElement(connectCBSeq[i]);
	}
    }

    synchronized void
    _OB_callConnectCB(com.veltania.OCI.TransportInfo transportInfo)
    {
	// Callbacks run under this object's lock in the order they were added; an exception from one
	// stops the rest and reaches the caller.
	for(int i = 0; i < connectCBVec_.size(); ++i)
	{
	    ((ConnectCB)connectCBVec_.elementAt(i)).connect_cb(transportInfo);
	}
    }
}
