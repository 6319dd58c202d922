/*
 * Presents a shared ActiveTransport as a standard OCI Transport that always reports SendReceive
 * mode. Each send and receive method forwards the caller's buffer and flag or timeout to the
 * ActiveTransport with fixed extra arguments. Construction builds a TransportInfo_impl from the
 * ActiveTransport's peers and info, recording either the connector or the acceptor. close()
 * notifies the registered close callbacks through that info before closing the underlying
 * transport.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Connector;
import com.veltania.OCI.SendReceiveMode;
import com.veltania.OCI.Transport;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;

public class
Transport_impl
    extends LocalObject
    implements Transport
{
    //
    // BiDir specific info
    //
    private String id_;
    private int tag_;
    private ActiveTransport transport_;
    /**
     * Created once in the constructor and returned by get_info(), so callbacks registered through
     * it are the ones close() fires.
     */
    private TransportInfo_impl info_;

    //
    // IDL:ooc.com/OCI/Transport/id:1.0
    //
    public String
    id()
    {
	return id_;
    }

    //
    // IDL:ooc.com/OCI/Transport/tag:1.0
    //
    public int
    tag()
    {
	return tag_;
    }

    //
    // IDL:ooc.com/OCI/Transport/mode:1.0
    //
    public SendReceiveMode
    mode()
    {
	// This is fixed and does not depend on the underlying transport.
	return SendReceiveMode.SendReceive;
    }

    //
    // IDL:ooc.com/OCI/Transport/handle:1.0
    //
    public int
    handle()
    {
	// No handle is exposed, so callers asking for one get NO_IMPLEMENT.
	throw new NO_IMPLEMENT();
    }


    //
    // IDL:ooc.com/OCI/Transport/close:1.0
    //
    public void
    close()
    {
	// Callbacks are notified before the ActiveTransport closes; if one throws, the close below
	// does not happen.
	info_._OB_callCloseCB(info_);
	transport_.close(false);
    }

    //
    // IDL:ooc.com/OCI/Transport/shutdown:1.0
    //
    public void
    shutdown()
    {
	// Unlike close(), this does not run the close callbacks.
	transport_.shutdown(false);
    }

    //
    // IDL:ooc.com/OCI/Transport/receive:1.0
    //
    public void
    receive(Buffer b, boolean more)
    {
	// Every forwarding method passes false as its last flag, and the receive methods also pass
	// null; the caller's values go through unchanged.
	transport_.receive(b, more, false, null);
    }

    //
    // IDL:ooc.com/OCI/Transport/receive_detect:1.0
    //
    public boolean
    receive_detect(Buffer b, boolean more)
    {
	return transport_.receiveDetect(b, more, false, null);
    }

    //
    // IDL:ooc.com/OCI/Transport/receive_timeout:1.0
    //
    public void
    receive_timeout(Buffer b, int timeout)
    {
	transport_.receiveTimeout(b, timeout, false, null);
    }

    //
    // IDL:ooc.com/OCI/Transport/receive_timeout_detect:1.0
    //
    public boolean
    receive_timeout_detect(Buffer b, int timeout)
    {
	return transport_.receiveTimeoutDetect(b, timeout, false, null);
    }

    //
    // IDL:ooc.com/OCI/Transport/send:1.0
    //
    public void
    send(Buffer b, boolean more)
    {
	transport_.send(b, more, false);
    }

    //
    // IDL:ooc.com/OCI/Transport/send_detect:1.0
    //
    public boolean
    send_detect(Buffer b, boolean more)
    {
	return transport_.sendDetect(b, more, false);
    }

    //
    // IDL:ooc.com/OCI/Transport/send_timeout:1.0
    //
    public void
    send_timeout(Buffer b, int timeout)
    {
	transport_.sendTimeout(b, timeout, false);
    }

    //
    // IDL:ooc.com/OCI/Transport/send_timeout_detect:1.0
    //
    public boolean
    send_timeout_detect(Buffer b, int timeout)
    {
	return transport_.sendTimeoutDetect(b, timeout, false);
    }

    //
    // IDL:ooc.com/OCI/Transport/get_info:1.0
    //
    public com.veltania.OCI.TransportInfo
    get_info()
    {
	return info_;
    }
  

    //
    // Package private constructor used by outgoing connections
    //
    Transport_impl(String id, int tag, ActiveTransport t, Connector c)
    {
	id_ = id;
	tag_ = tag;
	transport_ = t;
	// Peer names and delegate info are read once here, so the info keeps the values the
	// ActiveTransport had when the wrapper was built.
	info_ = new TransportInfo_impl(id_, tag_,
				       t.localPeer(), t.remotePeer(),
				       c, t.info());
    }

    //
    // Package private constructor used by incoming connections
    //
    Transport_impl(String id, int tag, ActiveTransport t, Acceptor a)
    {
	id_ = id;
	tag_ = tag;
	transport_ = t;
	// Records the acceptor's info instead, so connector_info() on this transport's info returns
	// null.
	info_ = new TransportInfo_impl(id_, tag_,
				       t.localPeer(), t.remotePeer(),
				       a, t.info());
    }
}
