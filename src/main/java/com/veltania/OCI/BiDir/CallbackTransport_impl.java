/*
 * Adapts an ActiveTransport to the OCI send/receive transport interface. Every send and receive is
 * forwarded with a true flag, and receives also pass this object along. A shutdown_ flag set by
 * close or shutdown makes later receives fail or return early, while sends are still forwarded.
 * The info object is built at construction from the active transport's peers and info and holds
 * the close callbacks, which close runs before it closes the active transport.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OB.MinorCodes;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Connector;

import org.omg.CORBA.CompletionStatus;

public class CallbackTransport_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.Transport, ShutdownStatus
{
    private String id_;
    private int tag_;

    private ActiveTransport transport_;
    private boolean shutdown_;
    private CallbackTransportInfo_impl info_;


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
    
    public com.veltania.OCI.SendReceiveMode
    mode()
    {
	return com.veltania.OCI.SendReceiveMode.SendReceive;
    }

    public int
    handle()
    {
	// No handle is exposed for this transport; callers get NO_IMPLEMENT.
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void
    close()
    {
	// The flag is set before anything else so that receives starting after this point refuse to
	// read; the close callbacks then see the info before the active transport is closed.
	shutdown_ = true;
	info_._OB_callCloseCB(info_);
	transport_.close(true);
    }

    public void
    shutdown()
    {
	shutdown_ = true;
	transport_.shutdown(true);
    }
    
    public void
    receive(com.veltania.OCI.Buffer buffer, boolean exact)
    {
	// After close or shutdown, a blocking receive raises COMM_FAILURE with COMPLETED_NO without
	// touching the transport; the detect and timeout variants below return false or return quietly
	// instead.
	if(shutdown_)
	{
	    throw new org.omg.CORBA.COMM_FAILURE(MinorCodes.describeCommFailure(1330577409), 
						 1330577409, 
						 CompletionStatus.COMPLETED_NO);
	}
	
	transport_.receive(buffer, exact, true, this);
    }

    public boolean 
    receive_detect(com.veltania.OCI.Buffer buffer, boolean exact)
    {
	if(shutdown_)
	{
	    return false;
	}
	
	return transport_.receiveDetect(buffer, exact, true, this);
    }
    
    public void
    receive_timeout(com.veltania.OCI.Buffer buffer, int timeout)
    {
	if(shutdown_)
	{
	    return;
	}
	
	transport_.receiveTimeout(buffer, timeout, true, this);
    }

    public boolean
    receive_timeout_detect(com.veltania.OCI.Buffer buffer, int timeout)
    {
	if(shutdown_)
	{
	    return false;
	}
	
	return transport_.receiveTimeoutDetect(buffer, timeout, true, this);
    }

    public void 
    send(com.veltania.OCI.Buffer buffer, boolean exact)
    {
	// Sends do not check shutdown_; they go straight to the active transport.
	transport_.send(buffer, exact, true);
    }

    public boolean
    send_detect(com.veltania.OCI.Buffer buffer, boolean exact)
    {
	return transport_.sendDetect(buffer, exact, true);
    }
    
    public void 
    send_timeout(com.veltania.OCI.Buffer buffer, int timeout)
    {
	transport_.sendTimeout(buffer, timeout, true);
    }

    public boolean 
    send_timeout_detect(com.veltania.OCI.Buffer buffer, int timeout)
    {
	return transport_.sendTimeoutDetect(buffer, timeout, true);
    }

    public com.veltania.OCI.TransportInfo
    get_info()
    {
	return info_;
    }

    public boolean
    isShutdown()
    {
	return shutdown_;
    }


    CallbackTransport_impl(String id, int tag,
			   ActiveTransport transport, Connector connector)
    {
	id_ = id;
	tag_ = tag;
	transport_ = transport;
	shutdown_ = false;
	// Passing the connector makes the info report connector_info, while acceptor_info stays null.
	info_ = new CallbackTransportInfo_impl(id_, tag_,
					       transport_.localPeer(),
					       transport_.remotePeer(),
					       connector,
					       transport_.info());
    }

    CallbackTransport_impl(String id, int tag,
			   ActiveTransport transport, Acceptor acceptor)
    {
	id_ = id;
	tag_ = tag;
	transport_ = transport;
	shutdown_ = false;
	// Acceptor-side counterpart: the info reports acceptor_info, while connector_info stays null.
	info_ = new CallbackTransportInfo_impl(id_, tag_,
					       transport_.localPeer(),
					       transport_.remotePeer(),
					       acceptor,
					       transport_.info());
    }
}
