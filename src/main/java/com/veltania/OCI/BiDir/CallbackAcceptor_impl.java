/*
 * Registers itself with its TransportManager on construction and receives callback transports
 * through _OB_connect, which queues them so accept() can hand them out oldest first after running
 * the accept callbacks. shutdown() marks the acceptor closed and wakes waiting accept() calls;
 * close() does the same, then unregisters just once. add_profiles and get_local_profiles write and
 * read profiles under the manager's tag, telling this process's profiles apart by peer.
 */
package com.veltania.OCI.BiDir;

import com.veltania.BiDirIOP.ProfileBody;
import com.veltania.BiDirIOP.ProfileBodyHelper;
import com.veltania.BiDirIOP.Version;
import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Transport;

import java.util.LinkedList;

import org.omg.CORBA.NO_IMPLEMENT;

//
// Acceptor of the callback endpoint: it listens on nothing. Its
// profiles carry this process's peer and no delegate profile; its
// transports are the callback views the TransportManager hands to
// _OB_connect() when a server calls back over a connection this
// process opened.
//
public class CallbackAcceptor_impl
    extends org.omg.CORBA.LocalObject
    implements Acceptor
{
    private TransportManager transportManager_;
    private AcceptorInfo_impl info_;
    /**
     * Queue filled by _OB_connect and drained by accept(); guarded by this object.
     */
    private LinkedList transports_ = new LinkedList();
    /**
     * Once set, accept() returns null even while transports are still queued.
     */
    private boolean closed_;
    /**
     * Limits the unregistering step in close() to the first call.
     */
    private boolean released_;

    public String
    id()
    {
	return transportManager_.id();
    }

    public int
    tag()
    {
	return transportManager_.tag();
    }

    public int
    handle()
    {
	throw new NO_IMPLEMENT();
    }

    public void
    close()
    {
	// Shutting down first wakes callers blocked in accept() so they return null before the
	// acceptor is unregistered.
	shutdown();
	synchronized(this)
	{
	    if(released_)
	    {
		return;
	    }
	    released_ = true;
	}
	transportManager_.setCallbackAcceptor(null);
    }

    public synchronized void
    shutdown()
    {
	closed_ = true;
	notifyAll();
    }

    public void
    listen()
    {
    }

    //
    // Returns the next callback transport; null if there is none and
    // block is false, or once the acceptor is shut down
    //
    public Transport
    accept(boolean block)
    {
	Transport transport;
	synchronized(this)
	{
	    // Loops because wait() can return on an interrupt or a spurious wakeup; interrupts are
	    // ignored and the wait resumes.
	    while(transports_.isEmpty() && block && !closed_)
	    {
		try
		{
		    wait();
		}
		catch(InterruptedException ex)
		{
		}
	    }
	    if(transports_.isEmpty() || closed_)
	    {
		return null;
	    }
	    transport = (Transport)transports_.removeFirst();
	}

	// Accept callbacks run outside the lock, so a slow callback does not hold up _OB_connect.
	try
	{
	    info_._OB_callAcceptCB(transport.get_info());
	}
	catch(org.omg.CORBA.SystemException ex)
	{
	    // The transport is already off the queue, so on failure it is closed and dropped before
	    // the exception propagates.
	    transport.close();
	    throw ex;
	}
	return transport;
    }

    public Transport
    connect_self()
    {
	return new SelfTransport_impl();
    }

    public void
    add_profiles(com.veltania.OCI.ProfileInfo info, org.omg.IOP.IORHolder ior)
    {
	ProfileBody body = new ProfileBody();
	body.bidiriop_version = new Version((byte)1, (byte)0);
	body.giop_version = new Version(info.major, info.minor);
	body.peer = transportManager_.peer();
	body.object_key = info.key;
	body.components = new org.omg.IOP.TaggedComponent[0];
	body.profiles = new org.omg.IOP.TaggedProfile[0];

	Buffer buf = new Buffer();
	OutputStream out = new OutputStream(buf);
	// The byte-order flag goes first so get_local_profiles can read it back with _OB_readEndian.
	out._OB_writeEndian();
	ProfileBodyHelper.write(out, body);

	// Grows the profile array by one and appends the new profile; for example, an IOR with 2
	// profiles gets this one at index 2.
	int len = ior.value.profiles.length;
	org.omg.IOP.TaggedProfile[] profiles =
	    new org.omg.IOP.TaggedProfile[len + 1];
	System.arraycopy(ior.value.profiles, 0, profiles, 0, len);
	profiles[len] = new org.omg.IOP.TaggedProfile(tag(), buf.data());
	ior.value.profiles = profiles;
    }

    public com.veltania.OCI.ProfileInfo[]
    get_local_profiles(org.omg.IOP.IOR ior)
    {
	java.util.Vector infos = new java.util.Vector();
	for(int i = 0; i < ior.profiles.length; ++i)
	{
	    if(ior.profiles[i].tag != tag())
	    {
		continue;
	    }
	    byte[] data = ior.profiles[i].profile_data;
	    InputStream in = new InputStream(new Buffer(data, data.length));
	    in._OB_readEndian();
	    ProfileBody body = ProfileBodyHelper.read(in);
	    // Profiles with this tag but another process's peer are skipped.
	    if(body.peer.equals(transportManager_.peer()))
	    {
		com.veltania.OCI.ProfileInfo info =
		    new com.veltania.OCI.ProfileInfo();
		info.key = body.object_key;
		info.major = body.giop_version.major;
		info.minor = body.giop_version.minor;
		info.id = tag();
		info.index = i;
		info.components = body.components;
		infos.addElement(info);
	    }
	}
	com.veltania.OCI.ProfileInfo[] result =
	    new com.veltania.OCI.ProfileInfo[infos.size()];
	infos.copyInto(result);
	return result;
    }

    public com.veltania.OCI.AcceptorInfo
    get_info()
    {
	return info_;
    }

    //
    // Called by the TransportManager with a new callback view
    //
    synchronized void
    _OB_connect(Transport transport)
    {
	transports_.addLast(transport);
	notifyAll();
    }

    CallbackAcceptor_impl(TransportManager transportManager)
    {
	transportManager_ = transportManager;
	info_ = new AcceptorInfo_impl(transportManager.id(),
				      transportManager.tag(),
				      transportManager.peer(), null);
	// The acceptor is registered before construction returns; close() undoes this by passing null.
	transportManager_.setCallbackAcceptor(this);
    }
}
