package com.veltania.OCI.BiDir;

import com.veltania.OCI.Buffer;

import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.SystemException;

class
Message
{
    Buffer
    header()
    {
	return header_;
    }

    
    
    
    Buffer
    body()
    {
	return body_;
    }
    
    
    
    
    void
    waitUntilSent(boolean block)
    {
	if(!block)
	{
	    //
	    // Give other threads a chance to run (especially the thread that
	    // is sending this message).
	    // 
	    Thread.yield();
	}

	synchronized(stateMonitor_)
	{
	    while(state_ == Unsent)
	    {
		if(!block)
		{
		    return;
		}

		try
		{
		    stateMonitor_.wait();
		}
		catch(InterruptedException ex)
		{
		}
	    }
	} // end synchronized

	if(ex_ != null)
	{
	    throw ex_;
	}
    }
    
    
    
    
    void
    waitUntilSent(int timeout)
    {	
	if(timeout == 0)
	{
	    //
	    // Give other threads a chance to run (especially the thread that
	    // is sending this message).
	    // 
	    Thread.yield();
	}

	synchronized(stateMonitor_)
	{
	    while(state_ == Unsent)
	    {
		if(timeout == 0)
		{
		    throw new NO_RESPONSE();
		}

		try
		{
		    int state = state_;
		    stateMonitor_.wait(timeout);
		    //
		    // If no state transition took place before "timeout"
		    // milliseconds elapsed, we must throw a
		    // NO_RESPONSE.
		    //
		    if(state_ == state)
		    {
			throw new NO_RESPONSE();
		    }
		}
		catch(InterruptedException ex)
		{
		}
	    }
	} // end synchronized

	if(ex_ != null)
	{
	    throw ex_;
	}
    }
    
    
    
    
    void
    sent()
    {
	synchronized(stateMonitor_)
	{
	    state_ = Sent;
	    stateMonitor_.notify();
	}
    }

    
    
    
    void
    exception(SystemException ex)
    {
	synchronized(stateMonitor_)
	{
	    state_ = Exception;
	    ex_ = ex;
	    stateMonitor_.notify();
	}
    }
    

    
    
    Message(Buffer header,
	    Buffer body)
    {
	header_ = header;
	body_ = body;
	state_ = Unsent;
    }
    

    
    
    private Buffer header_;
    private Buffer body_;
    private static final int Unsent = 0;
    private static final int Sent = 1;
    private static final int Exception = 2;
    private int state_;
    private Object stateMonitor_ = new Object();
    private SystemException ex_;
}
