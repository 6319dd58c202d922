/*
 * Wraps one AcceptorInfo_impl made from a host and port. id, tag and get_info answer from that
 * info object, while every socket-level operation, from listen and accept to profile handling,
 * throws NO_IMPLEMENT.
 */
package com.veltania.OCI.IIOP;

/**
 * An IIOP listen endpoint of the ORB, as the POA manager reports it. The
 * engine listens and accepts: only the endpoint's info is given here.
 */
public class Acceptor_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.Acceptor
{
    private AcceptorInfo info_;

    public Acceptor_impl(String host, int port)
    {
	// The port is narrowed to a short inside AcceptorInfo_impl, so 65535 is stored as -1;
	// describe() masks it with 0xffff and prints 65535 again.
	info_ = new AcceptorInfo_impl(host, port);
    }

    public String
    id()
    {
	return info_.id();
    }

    public int
    tag()
    {
	return info_.tag();
    }

    public int
    handle()
    {
	// No socket handle is held by this object, so -1 is returned.
	return -1;
    }

    public void
    close()
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void
    shutdown()
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void
    listen()
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public com.veltania.OCI.Transport
    accept(boolean block)
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public com.veltania.OCI.Transport
    connect_self()
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void
    add_profiles(com.veltania.OCI.ProfileInfo profile_info,
		 org.omg.IOP.IORHolder ior)
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public com.veltania.OCI.ProfileInfo[]
    get_local_profiles(org.omg.IOP.IOR ior)
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public com.veltania.OCI.AcceptorInfo
    get_info()
    {
	return info_;
    }
}
