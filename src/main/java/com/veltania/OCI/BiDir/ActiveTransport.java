package com.veltania.OCI.BiDir;

import com.veltania.BiDirIOP.Header;
import com.veltania.BiDirIOP.HeaderHelper;
import com.veltania.BiDirIOP.Version;
import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OB.MinorCodes;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Transport;

import java.util.LinkedList;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.SystemException;

//
// One delegate transport carrying two streams: the main stream,
// opened by the side that connected, and the callback stream, opened
// by the side that accepted. Each chunk sent goes out as one frame: a
// BiDirIOP.Header (magic "BDIR", version 1.0, flags bit 0 the byte
// order and bits 1 to 7 the kind: 0 main, 1 callback, 2 peer id) and
// message_size octets. A receiver thread sorts incoming frames into
// the two streams; a sender thread sends the queued Messages in order.
//
final class ActiveTransport
{
    private static final int MAIN = 0;
    private static final int CALLBACK = 1;
    private static final int PEER = 2;

    private String localPeer_;
    private String remotePeer_;
    private TransportObserver observer_;
    private Transport transport_;
    private int type_; // 0 outgoing, 1 incoming

    //
    // Received octets per stream (byte[] chunks) and the read offset
    // into each first chunk; all guarded by this object
    //
    private LinkedList[] in_ = { new LinkedList(), new LinkedList() };
    private int[] inPos_ = new int[2];
    private boolean callbackAnnounced_;
    private boolean closed_;
    private LinkedList out_ = new LinkedList();
    private int kind_; // kind of the frame readFrame() returned last

    //
    // Incoming transport: the peer id is read by receiveRemotePeerId()
    //
    ActiveTransport(String localPeer, TransportObserver observer,
		    Transport transport)
    {
	localPeer_ = localPeer;
	observer_ = observer;
	transport_ = transport;
	type_ = 1;
    }

    //
    // Outgoing transport: the peer id is sent by sendLocalPeerId()
    //
    ActiveTransport(String localPeer, String remotePeer,
		    TransportObserver observer, Transport transport)
    {
	localPeer_ = localPeer;
	remotePeer_ = remotePeer;
	observer_ = observer;
	transport_ = transport;
	type_ = 0;
	start();
    }

    String
    localPeer()
    {
	return localPeer_;
    }

    String
    remotePeer()
    {
	return remotePeer_;
    }

    int
    type()
    {
	return type_;
    }

    com.veltania.OCI.TransportInfo
    info()
    {
	return transport_.get_info();
    }

    void
    receiveRemotePeerId()
    {
	Buffer body = readFrame();
	if(body == null || kind_ != PEER)
	{
	    throw commFailure();
	}
	InputStream in = new InputStream(body);
	in._OB_readEndian();
	remotePeer_ = in.read_string();
	start();
    }

    void
    sendLocalPeerId()
    {
	Buffer body = new Buffer();
	OutputStream out = new OutputStream(body);
	out._OB_writeEndian();
	out.write_string(localPeer_);
	body.pos(0);
	queue(body, PEER).waitUntilSent(true);
    }

    void
    close(boolean callback)
    {
	if(callback)
	{
	    //
	    // Only this side's view of the callback stream ends; new
	    // callback traffic opens a new one
	    //
	    synchronized(this)
	    {
		in_[CALLBACK].clear();
		inPos_[CALLBACK] = 0;
		callbackAnnounced_ = false;
		notifyAll();
	    }
	}
	else
	{
	    closeDown();
	    transport_.close();
	}
    }

    void
    shutdown(boolean callback)
    {
	if(callback)
	{
	    synchronized(this)
	    {
		notifyAll();
	    }
	}
	else
	{
	    transport_.shutdown();
	    closeDown();
	}
    }

    void
    receive(Buffer buf, boolean block, boolean callback,
	    ShutdownStatus status)
    {
	fill(buf, callback, block, -1, status, false);
    }

    boolean
    receiveDetect(Buffer buf, boolean block, boolean callback,
		  ShutdownStatus status)
    {
	return fill(buf, callback, block, -1, status, true);
    }

    void
    receiveTimeout(Buffer buf, int timeout, boolean callback,
		   ShutdownStatus status)
    {
	fill(buf, callback, true, System.currentTimeMillis() + timeout,
	     status, false);
    }

    boolean
    receiveTimeoutDetect(Buffer buf, int timeout, boolean callback,
			 ShutdownStatus status)
    {
	return fill(buf, callback, true, System.currentTimeMillis() + timeout,
		    status, true);
    }

    void
    send(Buffer buf, boolean block, boolean callback)
    {
	queue(buf, callback ? CALLBACK : MAIN).waitUntilSent(block);
	buf.pos(buf.length());
    }

    boolean
    sendDetect(Buffer buf, boolean block, boolean callback)
    {
	try
	{
	    send(buf, block, callback);
	    return true;
	}
	catch(COMM_FAILURE ex)
	{
	    return false;
	}
    }

    void
    sendTimeout(Buffer buf, int timeout, boolean callback)
    {
	Message m = queue(buf, callback ? CALLBACK : MAIN);
	try
	{
	    m.waitUntilSent(timeout > 0 ? timeout : 1);
	}
	catch(NO_RESPONSE ex)
	{
	    return; // buf stays unsent
	}
	buf.pos(buf.length());
    }

    boolean
    sendTimeoutDetect(Buffer buf, int timeout, boolean callback)
    {
	try
	{
	    sendTimeout(buf, timeout, callback);
	    return true;
	}
	catch(COMM_FAILURE ex)
	{
	    return false;
	}
    }

    private static COMM_FAILURE
    commFailure()
    {
	return new COMM_FAILURE(MinorCodes.describeCommFailure(1330577409),
				1330577409, CompletionStatus.COMPLETED_NO);
    }

    //
    // Moves received octets of a stream into buf, waiting (if block)
    // until buf is full, the deadline (if not -1) passes, the
    // transport closes or the view is shut down
    //
    private synchronized boolean
    fill(Buffer buf, boolean callback, boolean block, long deadline,
	 ShutdownStatus status, boolean detect)
    {
	int k = callback ? CALLBACK : MAIN;
	while(true)
	{
	    while(!buf.is_full() && !in_[k].isEmpty())
	    {
		byte[] chunk = (byte[])in_[k].getFirst();
		int n = Math.min(chunk.length - inPos_[k], buf.rest_length());
		System.arraycopy(chunk, inPos_[k], buf.data(), buf.pos(), n);
		buf.advance(n);
		inPos_[k] += n;
		if(inPos_[k] == chunk.length)
		{
		    in_[k].removeFirst();
		    inPos_[k] = 0;
		}
	    }
	    if(buf.is_full())
	    {
		return true;
	    }
	    if(closed_ || (status != null && status.isShutdown()))
	    {
		if(detect)
		{
		    return false;
		}
		throw commFailure();
	    }
	    if(!block)
	    {
		return true;
	    }
	    long wait = 0;
	    if(deadline != -1)
	    {
		wait = deadline - System.currentTimeMillis();
		if(wait <= 0)
		{
		    return true;
		}
	    }
	    try
	    {
		wait(wait);
	    }
	    catch(InterruptedException ex)
	    {
	    }
	}
    }

    //
    // Queues the rest of buf as one frame for the sender thread
    //
    private Message
    queue(Buffer buf, int kind)
    {
	int len = buf.rest_length();
	Buffer header = new Buffer();
	OutputStream out = new OutputStream(header);
	HeaderHelper.write(out, new Header(new byte[] { 'B', 'D', 'I', 'R' },
					   new Version((byte)1, (byte)0),
					   (byte)(kind << 1), new byte[5], len));
	header.pos(0);
	Buffer body = new Buffer(len);
	System.arraycopy(buf.data(), buf.pos(), body.data(), 0, len);
	Message m = new Message(header, body);
	synchronized(this)
	{
	    if(closed_)
	    {
		throw commFailure();
	    }
	    out_.addLast(m);
	    notifyAll();
	}
	return m;
    }

    //
    // Reads one frame from the delegate; null if it closed
    //
    private Buffer
    readFrame()
    {
	Buffer header = new Buffer(16);
	if(!transport_.receive_detect(header, true))
	{
	    return null;
	}
	InputStream in = new InputStream(header, 0,
					 (header.data()[6] & 1) != 0);
	Header h = HeaderHelper.read(in);
	if(h.magic[0] != 'B' || h.magic[1] != 'D' || h.magic[2] != 'I' ||
	   h.magic[3] != 'R' || h.message_size < 0)
	{
	    throw commFailure();
	}
	kind_ = (h.flags & 0xff) >> 1;
	Buffer body = new Buffer(h.message_size);
	if(!transport_.receive_detect(body, true))
	{
	    return null;
	}
	body.pos(0);
	return body;
    }

    private void
    closeDown()
    {
	boolean tell;
	synchronized(this)
	{
	    tell = !closed_;
	    closed_ = true;
	    while(!out_.isEmpty())
	    {
		((Message)out_.removeFirst()).exception(commFailure());
	    }
	    notifyAll();
	}
	if(tell)
	{
	    observer_.shutdown(this);
	}
    }

    private void
    start()
    {
	Thread receiver = new Thread("BiDir:ReceiverThread")
	{
	    public void run()
	    {
		receiveLoop();
	    }
	};
	Thread sender = new Thread("BiDir:SenderThread")
	{
	    public void run()
	    {
		sendLoop();
	    }
	};
	receiver.setDaemon(true);
	sender.setDaemon(true);
	receiver.start();
	sender.start();
    }

    private void
    receiveLoop()
    {
	try
	{
	    Buffer body;
	    while((body = readFrame()) != null)
	    {
		int k = kind_;
		boolean announce = false;
		synchronized(this)
		{
		    if((k == MAIN || k == CALLBACK) && body.length() > 0)
		    {
			in_[k].addLast(body.data());
		    }
		    if(k == CALLBACK && type_ == 0 && !callbackAnnounced_)
		    {
			callbackAnnounced_ = true;
			announce = true;
		    }
		    notifyAll();
		}
		if(announce)
		{
		    observer_.callbackConnection(this);
		}
	    }
	}
	catch(SystemException ex)
	{
	}
	closeDown();
    }

    private void
    sendLoop()
    {
	while(true)
	{
	    Message m;
	    synchronized(this)
	    {
		while(out_.isEmpty() && !closed_)
		{
		    try
		    {
			wait();
		    }
		    catch(InterruptedException ex)
		    {
		    }
		}
		if(out_.isEmpty())
		{
		    return;
		}
		m = (Message)out_.removeFirst();
	    }
	    try
	    {
		transport_.send(m.header(), true);
		transport_.send(m.body(), true);
		m.sent();
	    }
	    catch(SystemException ex)
	    {
		m.exception(ex);
		closeDown();
	    }
	}
    }
}
