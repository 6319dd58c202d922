/*
 * Holds what is known about one bidirectional transport: its id, tag, local and remote peer names,
 * and the info of the connector or acceptor that created it. It also wraps a delegate
 * TransportInfo, whose description is appended to its own. Close callbacks are kept in a vector
 * that is guarded by this object's monitor. Transport_impl creates one of these per transport and
 * fires the callbacks from its close().
 */
package com.veltania.OCI.BiDir;

import com.veltania.OCI.Acceptor;
import com.veltania.OCI.CloseCB;
import com.veltania.OCI.Connector;

import java.util.Vector;

import org.omg.CORBA.LocalObject;

public class
TransportInfo_impl
    extends LocalObject
    implements TransportInfo
{
    //
    // BiDir specific info
    //
    private String id_;
    private int tag_;
    private String localPeer_;
    private String remotePeer_;
    /**
     * Set only by the outgoing constructor; for incoming transports it stays null, so
     * connector_info() returns null.
     */
    private com.veltania.OCI.ConnectorInfo connectorInfo_;
    /**
     * Set only by the incoming constructor; for outgoing transports it stays null.
     */
    private com.veltania.OCI.AcceptorInfo acceptorInfo_;
    /**
     * describe() dereferences this without a null check, so a delegate must be given at
     * construction.
     */
    public com.veltania.OCI.TransportInfo delegate_;

    //
    // Vector to keep track of all close_cb's
    //
    private Vector closeCBVec_ = new Vector();

    //
    // IDL:ooc.com/OCI/TransportInfo/id:1.0
    //
    public String
    id()
    {
	return id_;
    }

    //
    // IDL:ooc.com/OCI/TransportInfo/tag:1.0
    //
    public int
    tag()
    {
	return tag_;
    }

    //
    // IDL:ooc.com/OCI/TransportInfo/connector_info:1.0
    //
    public com.veltania.OCI.ConnectorInfo
    connector_info()
    {
	return connectorInfo_;
    }

    //
    // IDL:ooc.com/OCI/TransportInfo/acceptor_info:1.0
    //
    public com.veltania.OCI.AcceptorInfo
    acceptor_info()
    {
	return acceptorInfo_;
    }

    //
    // IDL:ooc.com/OCI/TransportInfo/describe:1.0
    //
    public String
    describe()
    {
	// Builds, for example, "X transport\nlocal peer: A\nremote peer: B\n" followed by the
	// delegate's own description.
	StringBuffer buf = new StringBuffer();

	buf.append(id_);
	buf.append(" transport");
	buf.append("\nlocal peer: ");
	buf.append(localPeer_);
	buf.append("\nremote peer: ");
	buf.append(remotePeer_);
	buf.append('\n');
	buf.append(delegate_.describe());

	return buf.toString();
    }

    //
    // IDL:ooc.com/OCI/TransportInfo/add_close_cb:1.0
    //
    synchronized public void
    add_close_cb(CloseCB cb)
    {
	int vecsize = closeCBVec_.size();

	//
	// Don't add a close_cb twice
	//
	for (int i = 0; i < vecsize; i++) {
	    // Matches by reference identity, not equals(), so distinct but equal callbacks are all
	    // kept.
	    if (closeCBVec_.elementAt(i) == cb)
		return;
	}

	closeCBVec_.addElement(cb);
    }

    //
    // IDL:ooc.com/OCI/TransportInfo/remove_close_cb:1.0
    //
    synchronized public void
    remove_close_cb(CloseCB cb)
    {
	int vecsize = closeCBVec_.size();

	for (int i = 0; i < vecsize; i++) {
	    if (closeCBVec_.elementAt(i) == cb) {
		// Stops at the first match; add_close_cb keeps at most one copy of each callback.
		closeCBVec_.removeElementAt(i);
		return;
	    }
	}
    }

    //
    // Package private constructor used by outgoing transports
    //
    TransportInfo_impl(String id,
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
	// The connector's info is fetched once, here, and must come from a non-null connector.
	connectorInfo_ = connector.get_info();
	delegate_ = delegate;
    }

    //
    // Package private constructor used by incoming transports
    //
    TransportInfo_impl(String id,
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

    //
    // Call all registered close_cb's
    //
    synchronized void
    _OB_callCloseCB(com.veltania.OCI.TransportInfo info)
    {
	int vecsize = closeCBVec_.size();

	for (int i = 0; i < vecsize; i++) {
	    CloseCB cb = (CloseCB) closeCBVec_.elementAt(i);
 	    // Callbacks run in registration order while this object's lock is held; if one throws, the
 	    // rest are not called.
 	    cb.close_cb(info);
	}
    }
}
