/*
 * Describes one callback transport. It records the id, the tag and both peer addresses, plus the
 * info of either the connector or the acceptor it came from, and it keeps a list of close
 * callbacks compared by reference. CallbackTransport_impl builds one of these per transport, and
 * on close it calls _OB_callCloseCB, which runs each registered callback in the order it was
 * added. Each constructor sets only one of connectorInfo_ and acceptorInfo_, so the other stays
 * null.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OCI.Acceptor;
import com.veltania.OCI.CloseCB;
import com.veltania.OCI.Connector;

public class CallbackTransportInfo_impl
    extends org.omg.CORBA.LocalObject
    implements TransportInfo
{
    private String id_;
    private int tag_;

    private String localPeer_;
    private String remotePeer_;
    /**
     * Only the constructor taking a Connector sets this; after the Acceptor constructor it stays
     * null.
     */
    private com.veltania.OCI.ConnectorInfo connectorInfo_;
    private com.veltania.OCI.AcceptorInfo acceptorInfo_;
    /**
     * Info of the underlying transport, whose description describe appends after the peer lines.
     */
    private com.veltania.OCI.TransportInfo delegate_;

    /**
     * Close callbacks in registration order, read and changed only inside the synchronized methods
     * below.
     */
    private java.util.Vector closeCBVec_ = new java.util.Vector();
    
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
	String descr = id_ + " callback transport" + "\n" +
	               "local peer: " + localPeer_ + "\n" +
		       "remote peer: " + remotePeer_;
	// If the delegate throws NO_RESOURCES while describing itself, the text simply ends after the
	// remote peer line instead of the call failing.
	try
	{
	    descr += "\n" + delegate_.describe();
	}
	catch(org.omg.CORBA.NO_RESOURCES ex)
	{
	}
	return descr;
    }

    public synchronized void
    add_close_cb(CloseCB callback)
    {
	int size = closeCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    // Reference comparison: adding the same callback object twice keeps one entry, while two
	    // distinct objects that compare equal are both added.
	    if(closeCBVec_.elementAt(i) == callback)
	    {
		//
		// callback already installed
		//
		return;
	    }
	}
	    
	closeCBVec_.addElement(callback);
    }

    public synchronized void
    remove_close_cb(CloseCB callback)
    {
	int size = closeCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    if(closeCBVec_.elementAt(i) == callback)
	    {
		// Stops at the first match, which is the only one since add_close_cb refuses duplicates; a
		// callback not in the list is ignored.
		closeCBVec_.removeElementAt(i);
		break;
	    }
	}
    }
    

    CallbackTransportInfo_impl(String id, 
			       int tag, 
			       String localPeer,
			       String remotePeer,
			       Connector connector,
			       com.veltania.OCI.TransportInfo delegate)
    {
	id_ = id;
	tag_ = tag;
	localPeer_ = localPeer;
	remotePeer_ = remotePeer;
	connectorInfo_ = connector.get_info();
	delegate_ = delegate;
    }

    CallbackTransportInfo_impl(String id, 
			       int tag, 
			       String localPeer,
			       String remotePeer,
			       Acceptor acceptor,
			       com.veltania.OCI.TransportInfo delegate)
    {
	id_ = id;
	tag_ = tag;
	localPeer_ = localPeer;
	remotePeer_ = remotePeer;
	acceptorInfo_ = acceptor.get_info();
	delegate_ = delegate;
    }
    
    
    /**
     * Holds this object's lock while calling every callback, so add_close_cb and remove_close_cb
     * from other threads wait until all callbacks return; an exception thrown by one callback
     * skips the ones after it.
     */
    synchronized void
    _OB_callCloseCB(com.veltania.OCI.TransportInfo transportInfo)
    {
	int size = closeCBVec_.size();
	for(int i = 0; i < size; ++i)
	{
	    CloseCB cb = (CloseCB)closeCBVec_.elementAt(i);
	    cb.close_cb(transportInfo);
	}
    }
}
