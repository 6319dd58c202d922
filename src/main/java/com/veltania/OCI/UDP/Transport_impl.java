package com.veltania.OCI.UDP;

import com.veltania.OB.MinorCodes;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.SendReceiveMode;
import com.veltania.OCI.Transport;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TRANSIENT;

/**
 * A UDP transport: send-only when made by a connector (each send is one datagram to the
 * connector's address), receive-only when handed out by an acceptor (receives read the
 * datagrams that arrive at the acceptor's socket, one after the other). The acceptor's socket
 * serves every sender, so closing a receive-only transport leaves it open and hands it back to
 * the acceptor, and shutting one down only makes its receives fail.
 */
public class
Transport_impl
    extends LocalObject
    implements Transport
{
    private DatagramSocket socket_;
    private Acceptor_impl acceptor_;
    private volatile boolean closed_;
    private SendReceiveMode mode_;
    private TransportInfo_impl info_;

    //
    // The datagram being read (receive-only transports)
    //
    private byte[] datagram_;
    private int datagramPos_;
    private int datagramLen_;

    public String
    id()
    {
	return "udp";
    }

    public int
    tag()
    {
	return Plugin_impl.TAG_UDP;
    }

    public SendReceiveMode
    mode()
    {
	return mode_;
    }

    public int
    handle()
    {
	throw new NO_IMPLEMENT();
    }

    public void
    close()
    {
	info_._OB_callCloseCB();
	shutdown();
	if(acceptor_ != null)
	{
	    acceptor_._OB_release(this);
	}
    }

    //
    // A blocked receive notices the shutdown within 100 ms
    //
    public void
    shutdown()
    {
	closed_ = true;
	if(acceptor_ == null)
	{
	    socket_.close();
	}
    }

    public void
    receive(Buffer buf, boolean block)
    {
	_OB_receive(buf, block ? -1 : 0, false);
    }

    public boolean
    receive_detect(Buffer buf, boolean block)
    {
	return _OB_receive(buf, block ? -1 : 0, true);
    }

    public void
    receive_timeout(Buffer buf, int timeout)
    {
	_OB_receive(buf, timeout, false);
    }

    public boolean
    receive_timeout_detect(Buffer buf, int timeout)
    {
	return _OB_receive(buf, timeout, true);
    }

    public void
    send(Buffer buf, boolean block)
    {
	_OB_send(buf, false);
    }

    public boolean
    send_detect(Buffer buf, boolean block)
    {
	return _OB_send(buf, true);
    }

    //
    // A datagram is sent at once, so the timeout is not used
    //
    public void
    send_timeout(Buffer buf, int timeout)
    {
	_OB_send(buf, false);
    }

    public boolean
    send_timeout_detect(Buffer buf, int timeout)
    {
	return _OB_send(buf, true);
    }

    public com.veltania.OCI.TransportInfo
    get_info()
    {
	return info_;
    }

    //
    // Fills buf from the datagrams received, waiting for them without
    // limit (timeout < 0), not at all (0) or up to timeout ms. Returns
    // false if detect is set and the socket has failed or was closed.
    //
    private synchronized boolean
    _OB_receive(Buffer buf, int timeout, boolean detect)
    {
	if(mode_ != SendReceiveMode.ReceiveOnly)
	{
	    throw new NO_IMPLEMENT("udp: transport is send only");
	}

	long deadline = System.currentTimeMillis() + timeout;
	while(!buf.is_full())
	{
	    if(datagramPos_ == datagramLen_)
	    {
		long rest = deadline - System.currentTimeMillis();
		DatagramPacket packet =
		    new DatagramPacket(datagram_, datagram_.length);
		try
		{
		    if(closed_)
		    {
			throw new SocketException("transport closed");
		    }
		    socket_.setSoTimeout(timeout < 0 ? 100 :
					 (int)Math.max(1, Math.min(100, rest)));
		    socket_.receive(packet);
		}
		catch(SocketTimeoutException ex)
		{
		    if(timeout >= 0 && rest <= 100)
		    {
			return true;
		    }
		    continue;
		}
		catch(IOException ex)
		{
		    if(detect)
		    {
			return false;
		    }
		    throw new COMM_FAILURE(MinorCodes.describeCommFailure(
					       1330577415) + ": " + ex.getMessage(),
					   1330577415,
					   CompletionStatus.COMPLETED_NO);
		}
		datagramPos_ = 0;
		datagramLen_ = packet.getLength();
	    }

	    int n = Math.min(buf.rest_length(), datagramLen_ - datagramPos_);
	    System.arraycopy(datagram_, datagramPos_, buf.data(), buf.pos(), n);
	    buf.advance(n);
	    datagramPos_ += n;
	}
	return true;
    }

    //
    // Sends the rest of buf as one datagram
    //
    private boolean
    _OB_send(Buffer buf, boolean detect)
    {
	if(mode_ != SendReceiveMode.SendOnly)
	{
	    throw new NO_IMPLEMENT("udp: transport is receive only");
	}

	try
	{
	    socket_.send(new DatagramPacket(buf.data(), buf.pos(),
					    buf.rest_length()));
	}
	catch(IOException ex)
	{
	    if(detect)
	    {
		return false;
	    }
	    throw new COMM_FAILURE(MinorCodes.describeCommFailure(1330577414) +
				   ": " + ex.getMessage(), 1330577414,
				   CompletionStatus.COMPLETED_NO);
	}
	buf.pos(buf.length());
	return true;
    }

    //
    // The interface multicast datagrams are sent and received on: the
    // loopback interface, so that none leaves this machine
    //
    static NetworkInterface
    _OB_loopback()
        throws SocketException
    {
	return NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
    }

    //
    // Package private constructor used by outgoing transports; connector
    // is null for Acceptor.connect_self()
    //
    Transport_impl(InetAddress addr, int port, Connector_impl connector)
    {
	mode_ = SendReceiveMode.SendOnly;
	try
	{
	    if(addr.isMulticastAddress())
	    {
		MulticastSocket socket = new MulticastSocket();
		socket_ = socket;
		socket.setNetworkInterface(_OB_loopback());
	    }
	    else
	    {
		socket_ = new DatagramSocket();
	    }
	    socket_.connect(addr, port);
	}
	catch(IOException ex)
	{
	    if(socket_ != null)
	    {
		socket_.close();
	    }
	    throw new TRANSIENT(MinorCodes.describeTransient(1330577409) +
				": " + ex.getMessage(), 1330577409,
				CompletionStatus.COMPLETED_NO);
	}

	info_ = new TransportInfo_impl(
	    "udp transport (send only)\nlocal address: " +
	    socket_.getLocalAddress().getHostAddress() + ":" +
	    socket_.getLocalPort() + "\nremote address: " +
	    addr.getHostAddress() + ":" + port,
	    connector == null ? null : connector.get_info(), null);
    }

    //
    // Package private constructor used by incoming transports
    //
    Transport_impl(DatagramSocket socket, Acceptor_impl acceptor)
    {
	mode_ = SendReceiveMode.ReceiveOnly;
	socket_ = socket;
	acceptor_ = acceptor;
	datagram_ = new byte[65535];
	info_ = new TransportInfo_impl(
	    "udp transport (receive only)\nlocal address: " +
	    socket_.getLocalAddress().getHostAddress() + ":" +
	    socket_.getLocalPort(), null, acceptor.get_info());
    }
}
