package com.veltania.OCI.IIOP;

/**
 * The info of an IIOP listen endpoint of the ORB: the host and port it
 * publishes in its object references. The engine accepts the connections,
 * so no accept callbacks can be registered here.
 */
public class AcceptorInfo_impl
    extends org.omg.CORBA.LocalObject
    implements AcceptorInfo
{
    private String host_;
    private short port_;

    public AcceptorInfo_impl(String host, int port)
    {
	host_ = host;
	port_ = (short)port;
    }

    public String
    id()
    {
	return "iiop";
    }

    public int
    tag()
    {
	return org.omg.IOP.TAG_INTERNET_IOP.value;
    }

    public String
    describe()
    {
	return "id: iiop\nlocal address: " + host_ + ":" + (port_ & 0xffff);
    }

    public void
    add_accept_cb(com.veltania.OCI.AcceptCB cb)
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void
    remove_accept_cb(com.veltania.OCI.AcceptCB cb)
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public String[]
    hosts()
    {
	return new String[] { host_ };
    }

    public byte[]
    addr()
    {
	try {
	    return java.net.InetAddress.getByName(host_).getAddress();
	} catch (java.net.UnknownHostException ex) {
	    return new byte[0];
	}
    }

    public short
    port()
    {
	return port_;
    }
}
