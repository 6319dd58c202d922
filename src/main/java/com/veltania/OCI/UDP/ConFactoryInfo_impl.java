package com.veltania.OCI.UDP;

import com.veltania.OCI.ConnectCB;

/**
 * Info for the UDP connector factory. Its connect callbacks are handed as a snapshot to each
 * connector the factory creates.
 */
public class ConFactoryInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.ConFactoryInfo
{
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
	return "udp connector factory";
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

    synchronized ConnectCB[]
    _OB_getConnectCBSeq()
    {
	ConnectCB[] seq = new ConnectCB[connectCBVec_.size()];
	connectCBVec_.copyInto(seq);
	return seq;
    }
}
