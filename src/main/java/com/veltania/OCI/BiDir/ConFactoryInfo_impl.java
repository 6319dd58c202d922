/*
 * Holds the id, tag and local peer of a bidirectional connector factory, plus the delegate
 * factory's info and the connect callbacks registered on the factory. ConFactory_impl takes a
 * snapshot of the callbacks with _OB_getConnectCBSeq each time it creates connectors and passes
 * that array to every Connector_impl it builds. Callbacks added later therefore appear only in
 * snapshots taken afterward.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OCI.ConnectCB;

public class ConFactoryInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.BiDir.ConFactoryInfo
{
    private String id_;
    private int tag_;

    private String localPeer_;
    private com.veltania.OCI.ConFactoryInfo delegate_;
    private java.util.Vector connectCBVec_ = new java.util.Vector();

    public String
    id()
    {
	return id_;
    }

    public int
    tag()
    {
	return tag_;
    }

    public String
    describe()
    {
	// The delegate's description follows the local peer line; unlike the transport info, an
	// exception from the delegate is not caught here.
	return id_ + " connector factory" + "\n" +
	               "local peer: " + localPeer_ + "\n" +
		       delegate_.describe();
    }

    public synchronized void
    add_connect_cb(ConnectCB callback)
    {
	int size = connectCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    // Reference comparison, so the same callback object is stored only once.
	    if(connectCBVec_.elementAt(i) == callback)
	    {
		//
		// callback already installed
		//
		return;
	    }
	}
	    
	connectCBVec_.addElement(callback);
    }

    public synchronized void
    remove_connect_cb(ConnectCB callback)
    {
	int size = connectCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    if(connectCBVec_.elementAt(i) == callback)
	    {
		connectCBVec_.removeElementAt(i);
		break;
	    }
	}
    }


    ConFactoryInfo_impl(String id, 
			int tag, 
			String localPeer,
			com.veltania.OCI.ConFactoryInfo delegate)
    {
	id_ = id;
	tag_ = tag;
	localPeer_ = localPeer;
	delegate_ = delegate;
    }

    /**
     * Copies into a fresh array while holding the lock, so the caller can iterate it while other
     * threads add or remove callbacks.
     */
    synchronized ConnectCB[]
    _OB_getConnectCBSeq()
    {
	int size = connectCBVec_.size();
	ConnectCB[] seq = new ConnectCB[size];
	for(int i = 0; i < size; ++i)
	{
	    seq[i] = (ConnectCB)connectCBVec_.elementAt(i);
	}
	return seq;
    }
}
