package com.veltania.OB;

import com.veltania.OCI.Buffer;

import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.SystemException;

//
// One request sent through a GIOP client worker: the marshalled
// request message, whether a reply is expected, the policies of the
// call and, once it is done, its reply or the system exception that
// ended it
//
public final class Downcall
{
    //
    // The policies of a call the worker honours
    //
    public static final class Policies
    {
        //
        // In milliseconds; negative for none
        //
        public int requestTimeout = -1;
    }

    private static final int Unsent = 0;
    private static final int Pending = 1;
    private static final int Replied = 2;
    private static final int Failed = 3;

    private int requestId_;
    private Buffer request_;
    private boolean responseExpected_;
    private Policies policies_;

    private volatile int state_ = Unsent;
    private Object stateMonitor_;
    private Buffer reply_;
    private SystemException ex_;

    //
    // The request is a whole GIOP message, from position 0
    //
    public Downcall(int requestId, Buffer request, boolean responseExpected,
                    Policies policies)
    {
        requestId_ = requestId;
        request_ = request;
        responseExpected_ = responseExpected;
        policies_ = policies;
    }

    public int requestId()
    {
        return requestId_;
    }

    public boolean responseExpected()
    {
        return responseExpected_;
    }

    public Policies policies()
    {
        return policies_;
    }

    //
    // The reply message (null for a oneway); raises the system
    // exception that ended the call
    //
    public Buffer reply()
    {
        if(state_ == Failed) {
            throw ex_;
        }
        return reply_;
    }

    Buffer request()
    {
        return request_;
    }

    //
    // Needed to wait for a reply
    //
    void initStateMonitor()
    {
        if(stateMonitor_ == null) {
            stateMonitor_ = new Object();
        }
    }

    boolean unsent()
    {
        return state_ == Unsent;
    }

    boolean pending()
    {
        return state_ == Pending;
    }

    void setUnsent()
    {
        setState(Unsent);
    }

    void setPending()
    {
        setState(Pending);
    }

    void setReply(Buffer reply)
    {
        reply_ = reply;
        setState(Replied);
    }

    void setSystemException(SystemException ex)
    {
        ex_ = ex;
        setState(Failed);
    }

    private void setState(int state)
    {
        if(stateMonitor_ == null) {
            state_ = state;
            return;
        }

        synchronized(stateMonitor_) {
            state_ = state;
            stateMonitor_.notifyAll();
        }
    }

    //
    // Wait until the call has its reply or its exception, or return
    // false at once if not blocking. The request timeout, if any,
    // bounds the wait and raises NO_RESPONSE when it elapses.
    //
    boolean waitUntilCompleted(boolean block)
    {
        Assert._OB_assert(stateMonitor_ != null);

        long end = System.currentTimeMillis() + policies_.requestTimeout;
        synchronized(stateMonitor_) {
            while(state_ == Unsent || state_ == Pending) {
                if(!block) {
                    return false;
                }

                try {
                    if(policies_.requestTimeout < 0) {
                        stateMonitor_.wait();
                    } else {
                        long rest = end - System.currentTimeMillis();
                        if(rest <= 0) {
                            throw new NO_RESPONSE();
                        }
                        stateMonitor_.wait(rest);
                    }
                } catch(InterruptedException ex) {
                    // Ignore
                }
            }
        }

        return true;
    }
}
