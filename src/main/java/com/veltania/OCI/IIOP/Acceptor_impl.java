package com.veltania.OCI.IIOP;

/**
 * An IIOP listen endpoint of the ORB, as the POA manager reports it.
 */
public class Acceptor_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.Acceptor
{
    private AcceptorInfo info_;

    public Acceptor_impl(String host, int port)
    {
	info_ = new AcceptorInfo_impl(host, port);
    }

    public com.veltania.OCI.AcceptorInfo
    get_info()
    {
	return info_;
    }
}
