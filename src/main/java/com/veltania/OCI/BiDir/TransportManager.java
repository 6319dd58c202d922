package com.veltania.OCI.BiDir;

import com.veltania.OB.Assert;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Connector;
import com.veltania.OCI.Transport;

import java.util.Hashtable;

import org.omg.CORBA.SystemException;

public class
TransportManager
    implements TransportObserver
{
    //
    // BiDir specific attributes
    //
    private String id_;
    private int tag_;
    private String localPeer_;
    private Hashtable transportMap_ = new Hashtable(11);
    private Object transportMapMonitor_ = new Object();
    private CallbackAcceptor_impl callbackAcceptor_;
    private Object callbackAcceptorMonitor_ = new Object();

    //
    // Wrapper class to hold an ActiveTransport object.  It keeps track
    // of the reference count of the ActiveTransport object and
    // encapsulates access to it.
    //
    // All class member are assumed to be protected by
    // transportMapMonitor_
    //
    class ActiveTransportWrapper
    {
	private ActiveTransport at_ = null;
	private int atRefcount_;

	//
	// Create a wrapper an initialize reference count to 1
	//
	ActiveTransportWrapper(ActiveTransport at)
	{
	    at_ = at;
	    atRefcount_ = 1;
	}

	//
	// Get the current reference count
	//
	int getRefcount()
	{
	    return atRefcount_;
	}

	//
	// Increment the reference count by one
	//
	void incrRefcount()
	{
	    atRefcount_++;
	}

	//
	// Decrement the reference count by one
	//
	void decrRefcount()
	{
	    atRefcount_--;
	}

	//
	// Return the ActiveTransport object
	//
	ActiveTransport getAt()
	{
	    return at_;
	}
    }

    //
    // Constructor
    //
    public
    TransportManager(String id, int tag, String localPeer)
    {
	id_ = id;
	tag_ = tag;
	localPeer_ = localPeer;
	callbackAcceptor_ = null;
    }
    
    //
    // Return the configured id of this protocol
    //
    public String
    id()
    {
	return id_;
    }
    
    //
    // Return the configured tag of this protocol
    //
    public int
    tag()
    {
	return tag_;
    }
    
    //
    // Return the peer name of this process
    //
    public String
    peer()
    {
	return localPeer_;
    }
    
    
    //
    //
    // All members below are package private operations
    //
    //

    //
    // Called from the Acceptor_impl implementation when a new
    // connection arrives.
    //
    Transport
    addIncomingTransport(Acceptor a, Transport t)
    {
	ActiveTransport at = new ActiveTransport(localPeer_, this, t);
	
	try {
	    //
	    // Force receipt of all pending data, including peer id
	    //
	    at.receiveRemotePeerId();
	} catch (SystemException e) {
	    at.close(false);
	    throw e;
	}
	
	//
	// Add new active transport to transport map
	//
	synchronized (transportMapMonitor_) {
	    ActiveTransportWrapper atw = new ActiveTransportWrapper(at);
	    if (transportMap_.containsKey(at.remotePeer()))
		atw.atRefcount_ += ((ActiveTransportWrapper)
		    transportMap_.get(at.remotePeer())).getRefcount();

	    transportMap_.put(at.remotePeer(), atw);
	    transportMapMonitor_.notifyAll();
	}
	
	return new Transport_impl(id_, tag_, at, a);
    }

    //
    // Called from the Connector_impl implementation when a new
    // outgoing connection is requested
    //
    Transport
    connect(String remotePeer, Connector c, Connector active)
    {
	ActiveTransport at = null;
	boolean newconnect = false;
	
	//
	// Try to find an active transport in the map
	//
	synchronized (transportMapMonitor_) {
	    ActiveTransportWrapper atw =
		(ActiveTransportWrapper) transportMap_.get(remotePeer);
	    if (atw != null) {
		at = atw.getAt();
	    }
	}
	    
	//
	// If we couldn't find one and an active connector exists, use
	// that one.
	//
	if (at == null && active != null) {
	    //
	    // Initiate connection
	    //
	    Transport iot = active.connect();
	    Assert._OB_assert(iot != null);
	    
	    //
	    // Wrap the transport
	    //
	    at = new ActiveTransport(localPeer_, remotePeer, this, iot);
	    newconnect = true;
	}
	
	Transport t = null;
	
	if (at != null) {
	    if (newconnect) {
		//
		// Send our peer identification
		//
		try {
		    at.sendLocalPeerId();
		} catch (SystemException e) {
		    at.close(false);
		    throw e;
		}
		t = new Transport_impl(id_, tag_, at, c);
	    } else {
		t = new CallbackTransport_impl(id_, tag_, at, c);
	    }
	}
	
	return t;
    }

    Transport
    connectTimeout(String remotePeer, Connector c, Connector active,
		   int timeout)
    {
	Transport t = null;
	ActiveTransport at = null;
	boolean newconnect = false;
	
	//
	// Try to find an active transport in the map
	//
	synchronized (transportMapMonitor_) {
	    ActiveTransportWrapper atw =
		(ActiveTransportWrapper) transportMap_.get(remotePeer);
	    if (atw != null) {
		at = atw.getAt();
	    }
	}

	if (at == null) {
	    //
	    // If we couldn't find one and an active connector exists, use
	    // that one.
	    //
	    if (active != null) {
		//
		// Initiate connection
		//
		Transport iot = active.connect_timeout(timeout);
		
		if (iot != null) {
		    //
		    // Wrap the transport
		    //
		    at = new ActiveTransport(localPeer_, remotePeer, this, iot);
		    newconnect = true;
		}
	    
	    } else {
		//
		// Wait for an incoming transport to call back
		//
		synchronized (transportMapMonitor_) {

		    long starttime = System.currentTimeMillis();
		    long timepassed = 0;

		    while (at == null && timepassed < timeout) {
			try {
			    transportMapMonitor_.wait(timeout - timepassed);
			} catch (InterruptedException ex) {

			}
		    
			ActiveTransportWrapper atw =
			    (ActiveTransportWrapper) transportMap_.get(remotePeer);
			if (atw != null) {
			    at = atw.getAt();
			}

			timepassed = System.currentTimeMillis() - starttime;
		    }

		}
	    }
	}

	if (at != null) {
	    if (newconnect) {
		//
		// Send our peer identification
		//
		try {
		    at.sendLocalPeerId();
		} catch (SystemException e) {
		    at.close(false);
		    throw e;
		}
		t = new Transport_impl(id_, tag_, at, c);
	    } else {
		t = new CallbackTransport_impl(id_, tag_, at, c);
	    }
	}

	return t;
    }

    //
    // Called from the CallbackAcceptor_impl implementation to set the
    // reference
    //
    void
    setCallbackAcceptor(CallbackAcceptor_impl ca)
    {
	synchronized (callbackAcceptorMonitor_) {
	    Assert._OB_assert((callbackAcceptor_ == null && ca != null) ||
			 (callbackAcceptor_ != null && ca == null));
	    callbackAcceptor_ = ca;
	}
    }

    //
    // Called from the CallbackConnector_impl implementation to find out
    // whether it may initiate callback connections
    //
    boolean
    hasCallbackAcceptor()
    {
	boolean ret = false;
	synchronized (callbackAcceptorMonitor_) {
	    if (callbackAcceptor_ != null)
		ret = true;
	}

	return ret;
    }


    //
    //
    // All members below are per TransportObserver interface
    //
    //

    //
    // Called from the ActiveTransport implementation as soon as
    // an incomming transport turns out as callback.
    //
    public void
    callbackConnection(ActiveTransport a)
    {
	if (a.type() == 0) {
	    synchronized (callbackAcceptorMonitor_) {
		if (callbackAcceptor_ != null) {
		    CallbackTransport_impl t =
		     new CallbackTransport_impl(id_, tag_, a, callbackAcceptor_);
		    callbackAcceptor_._OB_connect(t);
		}
	    }
	}
    }

    //
    // Called from the ActiveTransport implementation as soon as
    // a transport is closed.
    //
    public void
    shutdown(ActiveTransport a)
    {
	if (a.type() == 1) {
	    String origPeer = a.remotePeer();
	    if (origPeer != null) {
		synchronized (transportMapMonitor_) {
		    ActiveTransportWrapper atw = (ActiveTransportWrapper)
			transportMap_.get(origPeer);
		    if (atw != null) {
			atw.decrRefcount();
			if (atw.getRefcount() == 0)
			    transportMap_.remove(origPeer);
			else
			    transportMap_.put(origPeer, atw);
		    }
		}
	    }
	}
    }

}
