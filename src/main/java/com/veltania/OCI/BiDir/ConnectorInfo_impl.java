/*
 * Holds the id, tag and both peers of a bidirectional connector, together with the connect
 * callbacks it notifies. The list starts as a copy of the array given to the constructor and can
 * change independently afterward. _OB_callConnectCB runs each entry in order with the transport
 * info it receives. describe labels the connector as a callback connector when it has no delegate,
 * and otherwise appends the delegate's description.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OCI.ConnectCB;

public class ConnectorInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.BiDir.ConnectorInfo
{
    private String id_;
    private int tag_;

    private String localPeer_;
    private String remotePeer_;
    private com.veltania.OCI.ConnectorInfo delegate_;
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
	String descr;

	// A null delegate means no encapsulated connector backs this one, so there is nothing more to
	// describe.
	if(delegate_ == null)
	{
	    descr = id_ + " callback connector" + "\n" +
   	                  "local peer: " + localPeer_ + "\n" +
		          "remote peer: " + remotePeer_;
	}
	else
	{
	    descr = id_ + " connector" + "\n" +
   	                  "local peer: " + localPeer_ + "\n" +
		          "remote peer: " + remotePeer_ + "\n" +
		          delegate_.describe();
	}

	return descr;
    }

    public synchronized void
    add_connect_cb(ConnectCB callback)
    {
	int size = connectCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    // Reference comparison, so adding an object already in the list changes nothing.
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
	    // Removes only the first match; because the constructor copies entries without checking, a
	    // callback present twice needs two removals.
	    if(connectCBVec_.elementAt(i) == callback)
	    {
		connectCBVec_.removeElementAt(i);
		break;
	    }
	}
    }


    ConnectorInfo_impl(String id, 
		       int tag, 
		       String localPeer,
		       String remotePeer,
		       ConnectCB[] connectCBSeq,
		       com.veltania.OCI.ConnectorInfo delegate)
    {
	id_ = id;
	tag_ = tag;
	localPeer_ = localPeer;
	remotePeer_ = remotePeer;
	delegate_ = delegate;
	// Copies entries without checking for duplicates, so an array holding the same callback twice
	// leaves two entries; a null array throws NullPointerException.
	for(int i = 0; i < connectCBSeq.length; ++i)
	{
	    connectCBVec_.addElement(connectCBSeq[i]);
	}
    }

    /**
     * Runs while holding this object's lock, so add_connect_cb and remove_connect_cb from other
     * threads wait until every callback returns; an exception from one callback skips the rest.
     */
    synchronized void
    _OB_callConnectCB(com.veltania.OCI.TransportInfo transportInfo)
    {
	int size = connectCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    ConnectCB cb = (ConnectCB)connectCBVec_.elementAt(i);
	    cb.connect_cb(transportInfo);
	}
    }
}
