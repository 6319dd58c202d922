/*
 * Runs a GIOP client connection over a transport using its own threads. Callers queue downcalls
 * with add, and send then writes the first unsent message's buffer to the transport under
 * sendMutex_, while the worker's monitor guards the unsent and pending queues and state_. For
 * SendReceive transports, a receiver thread started by the constructor reads each message header,
 * sizes the buffer from it, reads the body and calls execute under the worker monitor; it stops on
 * a failure or on a state other than 0 or 1. Graceful shutdown runs on a separate thread that may
 * send CloseConnection, shuts the transport down, joins the receiver and then reports TRANSIENT
 * through exception.
 */
package com.veltania.OB;

import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.ProfileInfo;
import com.veltania.OCI.SendReceiveMode;
import com.veltania.OCI.Transport;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;

final class GIOPClientWorkerThreaded extends GIOPClientWorker
{
    //
    // The client timeout
    //
    protected int connectionTimeout_;
    /**
     * Seconds since the epoch, refreshed only while connectionTimeout_ is positive; integer
     * division turns a clock of 5500 ms into 5.
     */
    protected long timestamp_;

    //
    // The mutex used to serialize data sending
    //
    protected Object sendMutex_ = new Object();

    //
    // The shutdown and receiver threads
    //
    protected Thread shutdownThread_;
    /**
     * Created only for SendReceive transports, and shutdownRun joins it only in that mode.
     */
    protected Thread receiverThread_;
    
    /**
     * Runs shutdownRun on a thread in the ORB's client worker group, so gracefulShutdown returns
     * without blocking on the CloseConnection send or the join of the receiver thread; a
     * RuntimeException is printed and fails an assertion.
     */
    protected static final class ShutdownThread extends Thread
    {
        private GIOPClientWorkerThreaded worker_;
        
        ShutdownThread(ThreadGroup parent,
                       GIOPClientWorkerThreaded worker)
        {
            super(parent, "ORBacus:Client:ShutdownThread");
            worker_ = worker;
        }

        public void run()
        {
            try {
                worker_.shutdownRun();
            } catch(RuntimeException ex) {
                //
                // This should never happen
                //
                ex.printStackTrace();
                Assert._OB_assert(false);
            }

            // Dropping the worker reference after the run lets the worker be collected even while
            // this Thread object stays reachable.
            worker_ = null;
        }
    }

    /**
     * Like ShutdownThread, but receiverRun keeps looping for the life of the connection.
     */
    protected static final class ReceiverThread extends Thread
    {
        private GIOPClientWorkerThreaded worker_;
        
        ReceiverThread(ThreadGroup parent,
                       GIOPClientWorkerThreaded worker)
        {
            super(parent, "ORBacus:Client:ReceiverThread");
            worker_ = worker;
        }

        public void run()
        {
            try {
                worker_.receiverRun();
            } catch(RuntimeException ex) {
                //
                // This should never happen
                //
                ex.printStackTrace();
                Assert._OB_assert(false);
            }

            worker_ = null;
        }
    }

    /**
     * Refreshes the activity timestamp before the base class queues the raw buffer.
     */
    protected void add(Buffer buf)
    {
        updateTimestamp();
        super.add(buf);
    }

    //
    // Called when ready to send message
    //
    protected void add(Downcall call)
    {
        // Only calls that await a reply get a state monitor, and it is set up before the call is
        // queued.
        if(call.responseExpected()) {
            call.initStateMonitor();
        }

        updateTimestamp();
        super.add(call);
    }

    //
    // Initiate graceful connection shutdown
    //
    protected void gracefulShutdown()
    {
        // Creating or starting a thread can fail with OutOfMemoryError; that case becomes an
        // IMP_LIMIT with COMPLETED_NO, reported through exception instead of thrown.
        try {
            ThreadGroup threadGroup =
                orbInstance_.getClientWorkerGroup();
            shutdownThread_ = new ShutdownThread(threadGroup, this);
            shutdownThread_.start();
        } catch(OutOfMemoryError ex) {
            exception(4,
                      new IMP_LIMIT(
                         MinorCodes.describeImpLimit(1330577410),
                         1330577410, CompletionStatus.COMPLETED_NO));
        }
    }

    /**
     * Sends a 12-byte GIOP MessageError header with a zero body size in blocking mode and then
     * reports TRANSIENT with COMPLETED_MAYBE; if the send throws, that SystemException is reported
     * instead and the method returns before the TRANSIENT.
     */
    protected void abortiveShutdown()
    {
        try {
            //
            // Send a MessageError but ignore its result
            //
            Buffer buf = new Buffer(12);
            OutputStream os = new OutputStream(buf);
            ProfileInfo info = new ProfileInfo();
            info.major = 1;
            info.minor = minor_;
            GIOPOutgoingMessage message = new GIOPOutgoingMessage(
                orbInstance_, os, info);
            message.writeMessageHeader(MsgType_1_1.MessageError, false, 0);
            // Rewinds the stream to the start so the send covers all 12 header bytes that were
            // just written.
            os._OB_pos(0);
            transport_.send(os._OB_buffer(), true);
            Assert._OB_assert(os._OB_buffer().is_full());
        } catch(SystemException ex) {
            exception(4, ex);
            return;
        }

        exception(4,
                  new TRANSIENT(MinorCodes.describeTransient(1330577412),
                                1330577412,
                                CompletionStatus.COMPLETED_MAYBE));
    }

    protected void updateTimestamp()
    {
        if(connectionTimeout_ > 0) {
            timestamp_ = System.currentTimeMillis() / 1000;
        }
    }
    
    //
    // Constructor
    //
    GIOPClientWorkerThreaded(ORBInstance orbInstance, GIOPClient client,
                             Transport transport)
    {
        super(orbInstance, client, transport);

        // Without this property both timeout fields stay zero and updateTimestamp never changes
        // timestamp_.
        String timeout = orbInstance_.getProperties().getProperty(
            "ooc.orb.client_timeout");

        if(timeout != null) {
            // A value that is not numeric throws NumberFormatException, which leaves the
            // constructor.
            connectionTimeout_ = Integer.parseInt(timeout);
            updateTimestamp();
        } else {
            connectionTimeout_ = 0;
            timestamp_ = 0;
        }

        if(transport.mode() == SendReceiveMode.SendReceive) {
            try {
                ThreadGroup threadGroup =
                    orbInstance_.getClientWorkerGroup();
                receiverThread_ = new ReceiverThread(threadGroup, this);
                receiverThread_.start();
            } catch(OutOfMemoryError ex) {
                // If no receiver thread can be started, the transport is closed and state_ is set
                // to 4 before throwing, so the failed worker does not keep the connection open.
                transport_.close();
                state_ = 4;
                throw new IMP_LIMIT(
                    MinorCodes.describeImpLimit(1330577410),
                    1330577410, CompletionStatus.COMPLETED_NO);
            }
        }
    }

    //
    // Destroy the worker
    //
    synchronized void destroy()
    {
        // Uses code 1 with INITIALIZE, where the other failure paths here use code 4.
        exception(1,
                  new INITIALIZE(MinorCodes.describeInitialize(
                                     1330577409),
                  1330577409,
                  CompletionStatus.COMPLETED_NO));
    }

    //
    // Send an invocation or reply
    //
    public boolean send(Downcall call, boolean sync)
    {
        //
        // Blocking send
        //
        if(sync) {
            // Once true, this flag means the call is already queued, so later passes of the loop
            // only keep sending and never add it again.
            boolean timeout = false;
            Downcall pcall = null;
            // A negative timeout selects an unbounded blocking send; zero or more goes to
            // send_timeout with that value.
            int to = call.policies().requestTimeout;

            try {
                do {
                    Buffer buf;

                    //
                    // Interlock with receive thread
                    //
                    synchronized(this) {
                        //
                        // Add the call to the unsent queue
                        //
                        if(!timeout) {
                            add(call);
                            // When add leaves nothing of the call unsent, the method returns at
                            // once: true if no reply is expected, false if the caller must go on
                            // to receive.
                            if(!call.unsent()) {
                                //
                                // All data sent
                                //
                                return !call.responseExpected();
                            }
                            timeout = true;
                        }
                        
                        //
                        // Try to send as much as possible from the unsent 
                        // queue
                        //
                        buf = ((GIOPClientWorker.UnsentMessage)
                               (unsent_.firstElement())).buf;
                        // The head buffer is taken and its call moved to pending while holding the
                        // worker monitor, but the write below happens outside that monitor, so the
                        // receiver thread can run execute during a long send. The head may belong
                        // to a call queued earlier, so the loop drains until this call is no
                        // longer unsent.
                        pcall = moveFirstUnsentToPending();
                    }

                    //
                    // Interlock with another possible sending thread. If there
                    // is already somebody sending data, wait until he is done.
                    //
                    synchronized(sendMutex_) {
                        if(to < 0) {
                            transport_.send(buf, true);
                            Assert._OB_assert(buf.is_full());
                        } else {
                            transport_.send_timeout(buf, to);
                            // A partial write here is treated as a timeout, and the catch block
                            // below undoes the move to pending.
                            if(!buf.is_full()) {
                                //
                                // Sending timed out, so we raise an
                                // exception. Sending may have made
                                // no progress or partial progress, in
                                // which case the call is moved back
                                // from the pending to the unsent
                                // queue.
                                //
                                throw new NO_RESPONSE();
                            }
                        }
                    }
                } while(call.unsent());
            } catch(SystemException ex) {
                synchronized(this) {
                    //
                    // Move the first pending downcall back to the
                    // unsent down queue.
                    //
                    if(pcall != null) {
                        // pcall is the call moved by the latest pass, so only that call goes back
                        // to the unsent queue.
                        movePendingToUnsent(pcall);
                    }

                    exception(4, ex);
                    // Returning true ends the call in sendReceive without a receive; the error
                    // itself reaches callers through exception.
                    return true;
                }
            }
        } else {
            // A non-blocking send holds the worker monitor throughout and returns false on the
            // first buffer that is only partly written, leaving that message at the head of the
            // unsent queue.
            synchronized(this) {
                add(call);
                
                try {
                    while(call.unsent()) {
                        Buffer buf = ((GIOPClientWorker.UnsentMessage)
                                      (unsent_.firstElement())).buf;
                        synchronized(sendMutex_) {
                            transport_.send(buf, false);
                            if(!buf.is_full()) {
                                return false;
                            }
                        }
                        // A message moves to pending only after its buffer has been fully written.
                        moveFirstUnsentToPending();
                    }
                } catch(SystemException ex) {
                    exception(4, ex);
                    return true;
                }
            }
        }
        
        // Reached only after this call is fully sent: false tells the caller a reply is still to
        // come.
        if(call.responseExpected()) {
            //
            // The downcall is pending so wait for the reply
            //
            return false;
        } else {
            //
            // No response from the server expected, i.e., the downcall
            // is done
            //
            return true;
        }
    }

    //
    // Receive an invocation or reply
    //
    public boolean receive(Downcall call, boolean sync)
    {
        try {
            // Blocking, or not when sync is false, happens inside the downcall; a SystemException
            // from the wait is reported on the connection.
            return call.waitUntilCompleted(sync);
        } catch(SystemException ex) {
            synchronized(this) {
                exception(4, ex);
                return true;
            }
        }
    }

    //
    // Send and receive an invocation
    //
    public boolean sendReceive(Downcall call)
    {
        // A true result from send means either the call is done or it failed, so there is nothing
        // to receive.
        if(send(call, true)) {
            return true;
        }
        
        return receive(call, true);
    }

    //
    // Client receiver thread
    //
    public void receiverRun()
    {
        while(true) {

            // execute, the only code between iterations, must leave buf_ null, or this assertion
            // fails on the next message.
            Assert._OB_assert(buf_ == null);

            // 12 bytes hold exactly one GIOP message header.
            buf_ = new Buffer(12);
            
            //
            // Read the header of an incoming message
            //
            try {
                transport_.receive(buf_, true);
                Assert._OB_assert(buf_.is_full());
            } catch(SystemException ex) {
                synchronized(this) {
                    exception(4, ex);
                }
                return;
            }

            //
            // Extract the header of the incoming message. Note that
            // this only extracts the information from the buffer that
            // is used to determine the message size. The buffer is
            // not directly used to create a GIOP input stream.
            //
            try {
                incoming_.extractHeader(buf_);
                // The buffer grows to header plus body, so a body of 100 bytes gives 112 bytes;
                // with a body of zero the buffer stays full and the second read below is skipped.
                buf_.realloc(12 + incoming_.size());
            } catch(SystemException ex) {
                synchronized(this) {
                    // Header errors are reported with code 2, while transport failures use code 4.
                    exception(2, ex);
                }
                return;
            }

            //
            // Read the rest of the incoming message
            //
            if(!buf_.is_full()) {
                try {
                    transport_.receive(buf_, true);
                    Assert._OB_assert(buf_.is_full());
                } catch(SystemException ex) {
                    synchronized(this) {
                        exception(4, ex);
                    }
                    return;
                }
            }

            //
            // Interlock with send thread
            //
            synchronized(this) {
                //
                // If something went wrong, get out of here
                //
                if(state_ != 0 &&
                   state_ != 1) {
                    return;
                }

                execute();
            }
        }
    }

    public void shutdownRun()
    {
        // Only a minor version of 2 or more sends CloseConnection before the transport is shut
        // down.
        if(minor_ >= 2) {
            //
            // Send a CloseConnection message
            //
            try {
                Buffer buf = new Buffer(12);
                OutputStream os = new OutputStream(buf);
                ProfileInfo info = new ProfileInfo();
                info.major = 1;
                info.minor = minor_;
                GIOPOutgoingMessage message =
                    new GIOPOutgoingMessage(orbInstance_, os, info);
                message.writeMessageHeader(MsgType_1_1.CloseConnection, false, 0);
                os._OB_pos(0);
                transport_.send(os._OB_buffer(), true);
                Assert._OB_assert(os._OB_buffer().is_full());
            } catch(SystemException ex) {
                synchronized(this) {
                    exception(4, ex);
                }
            }
        }
        
        synchronized(this) {
            // The transport is logged and shut down only when the state is still 1 after the
            // CloseConnection attempt.
            if(state_ == 1) {
                logCloseConnection();
                transport_.shutdown();
            }
        }

        //
        // Wait for the receiver thread to terminate
        //
        if(transport_.mode() == SendReceiveMode.SendReceive) {
            while(true) {
                try {
                    // shutdownTimeout_ is in seconds, so 5 waits 5000 ms; zero or a negative value
                    // waits without limit. After an interrupt the full join is tried again.
                    if(shutdownTimeout_ > 0) {
                        receiverThread_.join(1000 * shutdownTimeout_);
                    } else {
                        receiverThread_.join();
                    }
                    break;
                } catch(InterruptedException ex) {
                    // Ignore
                }
            }
        }

        synchronized(this) {
            // Runs after the receiver has ended or the wait expired, so every downcall still
            // pending is failed with TRANSIENT and COMPLETED_MAYBE.
            exception(4,
                      new TRANSIENT(1330577412,
                                    CompletionStatus.COMPLETED_MAYBE));
        }
    }
}
