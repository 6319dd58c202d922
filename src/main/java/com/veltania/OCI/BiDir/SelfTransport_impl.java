package com.veltania.OCI.BiDir;

import com.veltania.OB.Assert;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.SendReceiveMode;
import com.veltania.OCI.Transport;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;

public class
SelfTransport_impl
extends LocalObject
implements Transport
{
	/*
	 * DiagnoseInterface
	 */
	
	
	//
	// String id()
	// pre: -
	// post: -
	//
	public String
	id()
	{
		Assert._OB_assert(false);
		return null;
	}
	
	
	
    //
	// int tag()
	// pre: -
	// post: -
	//
	public int
	tag()
	{
		Assert._OB_assert(false);
		return 0;
	}
	
	
	
	
	//
	// SendReceiveMode mode()
	// pre: -
	// post: -
	//
	public SendReceiveMode
	mode()
	{
		return SendReceiveMode.SendReceive;
	}
	
	
	
	
	//
	// int handle ()
	// pre : -
	// post: -
	public int
	handle()
	{
		throw new NO_IMPLEMENT();
	}
	
	
	
	
	//
	// void close()
	// pre : -
	// post: -
	//
	public synchronized void
	close()
	{
		closed_ = true;
		notifyAll();
	}
	
	
	
	
	//
	// void shutdown()
	// pre: -
	// post: -
	//
	public void
	shutdown()
	{
		// Since all receive operations are pending until close() is
		// called, there is no reason to implement shutdown.
	}
	
	
	
	
	//
	// void
	// receive (Buffer buffer,
	//          boolean block)
	// pre: -
	// post: -
	//
	public synchronized void
	receive(Buffer buffer,
			boolean block)
	{
		if(block)
		{
			while(!closed_)
			{
				try {
					wait();
				} catch (InterruptedException ie) {
					continue;
				}
			}
		}
		if(closed_)
			throw new COMM_FAILURE();
	}
	
	
	
	
	//
	// boolean
	// receive_detect(Buffer buffer,
	//                boolean block)
	// pre: -
	// post: -
	//
	public synchronized boolean
	receive_detect(Buffer buffer,
				   boolean block)
	{
		if(block)
		{
			while(!closed_)
			{
				try {
					wait();
				} catch (InterruptedException ie) {
					continue;
				}
			}
		}
		return ! closed_;
	}
	
	
	
	
	//
	// void
	// receive_timeout(Buffer buffer,
	//                 int timeout)
	// pre: -
	// post: -
	//
	public synchronized void
	receive_timeout(Buffer buffer,
					int timeout)
	{
		try {
			wait(timeout);
		} catch (InterruptedException ie) {
		}
		if(closed_)
			throw new COMM_FAILURE();
	}
	
	
	
	
	//
	// boolean
	// receive_timeout_detect(Buffer buffer,
	//                        int timeout)
	// pre: -
	// post: -
	//
	public synchronized boolean
	receive_timeout_detect(Buffer buffer,
						   int timeout)
	{
		try {
			wait(timeout);
		} catch (InterruptedException ie) {
		}		
		return ! closed_;
	}
	
	
	
	
	//
	// void
	// send(Buffer buffer,
	//      boolean block)
	// pre: -
	// post: -
	//
	public synchronized void
	send(Buffer buffer,
		 boolean block)
	{
		if(block)
		{
			while(! closed_)
			{
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
			
			return;
		}
	}
	
	
	
	
	//
	// boolean
	// send_detect(Buffer buffer,
	//             boolean block)
	// pre: -
	// post: -
	//
	public synchronized boolean
	send_detect(Buffer buffer,
				boolean block)
	{
		if(block)
		{
			while(! closed_)
			{
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}
		
		return ! closed_;
	}
	
	
	
	
	//
	// void
	// send_timeout(Buffer buffer,
	//              int timeout)
	// pre: -
	// post: -
	//
	public synchronized void
	send_timeout(Buffer buffer,
				 int timeout)
	{
		try {
			wait(timeout);
		} catch (InterruptedException ie) {
		}
		
		if(closed_)
			throw new COMM_FAILURE();
	}
	
	
	
	
	//
	// boolean
	// send_timeout_detect(Buffer buffer,
	//                     int timeout)
	// pre: -
	// post: -
	//
	public synchronized boolean
	send_timeout_detect(Buffer buffer,
						int timeout)
	{
		try {
			wait(timeout);
		} catch (InterruptedException ie) {
		}
		
		return ! closed_;
	}
	
	
	
	
	//
	// TransportInfo get_info()
	// pre: -
	// post: -
	//
	public com.veltania.OCI.TransportInfo
	get_info()
	{
		return info_;
	}
	
	
	
	/*
	 * Constructor
	 */
	SelfTransport_impl()
	{
		info_ = new SelfTransportInfo_impl();
		closed_ = false;
	}
	
	
	private SelfTransportInfo_impl info_;
	private boolean closed_;
}
