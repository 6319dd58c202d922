package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Transport;
import com.veltania.OCI.TransportInfo;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.IOP.ServiceContextListHelper;

//
// The client side of a GIOP connection over an OCI transport: the
// messages not yet sent, the calls waiting for their replies and the
// state of the connection. Subclasses do the sending and receiving.
//
abstract class GIOPClientWorker
{
    //
    // A message in the unsent queue, with its call if it has one
    //
    static final class UnsentMessage
    {
        Buffer buf;
        Downcall call;

        UnsentMessage(Buffer buf, Downcall call)
        {
            this.buf = buf;
            this.call = call;
        }
    }

    protected ORBInstance orbInstance_;
    protected GIOPClient client_;
    protected Transport transport_;

    //
    // 0 active, 1 closing, 2 message error, 4 closed
    //
    protected int state_;

    //
    // The GIOP minor version of the connection
    //
    protected byte minor_;

    protected java.util.Vector unsent_ = new java.util.Vector();
    protected java.util.Vector pending_ = new java.util.Vector();

    //
    // The message being received, and its header
    //
    protected Buffer buf_;
    protected GIOPIncomingMessage incoming_ = new GIOPIncomingMessage();

    //
    // Seconds to wait for the receiver in a graceful shutdown; 0 for
    // no limit
    //
    protected int shutdownTimeout_;

    //
    // The exception that ends the calls added once the worker is no
    // longer active
    //
    private SystemException ex_;

    GIOPClientWorker(ORBInstance orbInstance, GIOPClient client,
                     Transport transport)
    {
        orbInstance_ = orbInstance;
        client_ = client;
        transport_ = transport;
        minor_ = client.profileInfo().minor;

        String timeout = orbInstance.getProperties().getProperty(
            "ooc.orb.client_shutdown_timeout");
        if(timeout != null) {
            shutdownTimeout_ = Integer.parseInt(timeout);
        }
    }

    protected abstract void gracefulShutdown();

    protected abstract void abortiveShutdown();

    abstract void destroy();

    public abstract boolean send(Downcall call, boolean sync);

    public abstract boolean receive(Downcall call, boolean sync);

    public abstract boolean sendReceive(Downcall call);

    //
    // Queue a message with no call
    //
    protected void add(Buffer buf)
    {
        if(state_ == 0) {
            unsent_.addElement(new UnsentMessage(buf, null));
        }
    }

    //
    // Queue a call's request; a worker no longer active ends the call
    //
    protected void add(Downcall call)
    {
        if(state_ != 0) {
            call.setSystemException(ex_);
            return;
        }

        call.setUnsent();
        unsent_.addElement(new UnsentMessage(call.request(), call));
    }

    //
    // Take the first unsent message off the queue; its call, if any,
    // is returned and, if it waits for a reply, becomes pending
    //
    protected Downcall moveFirstUnsentToPending()
    {
        UnsentMessage message = (UnsentMessage)unsent_.remove(0);
        Downcall call = message.call;
        if(call != null) {
            call.setPending();
            if(call.responseExpected()) {
                pending_.addElement(call);
            }
        }
        return call;
    }

    //
    // Put a call whose request could not be sent back at the head of
    // the unsent queue, unless it has ended meanwhile
    //
    protected void movePendingToUnsent(Downcall call)
    {
        if(!call.pending()) {
            return;
        }

        pending_.removeElement(call);
        call.setUnsent();
        unsent_.insertElementAt(new UnsentMessage(call.request(), call), 0);
    }

    //
    // Change the state: 1 starts a graceful shutdown and ends the
    // unsent calls with the exception, 2 starts an abortive shutdown,
    // 4 closes the transport and ends every unsent and pending call
    // with the exception. While closing gracefully the end of the
    // connection is expected: the pending calls end with TRANSIENT,
    // so they may be retried. Called with the worker locked.
    //
    protected void exception(int state, SystemException ex)
    {
        if(state_ == 4 || (state < 4 && state <= state_)) {
            return;
        }

        if(state == 4 && state_ == 1) {
            ex = new TRANSIENT(MinorCodes.describeTransient(1330577412),
                               1330577412, CompletionStatus.COMPLETED_MAYBE);
        }

        state_ = state;
        ex_ = ex;

        if(state == 1) {
            endUnsent(ex);
            gracefulShutdown();
        } else if(state == 2) {
            abortiveShutdown();
        } else {
            transport_.close();
            endUnsent(ex);
            while(!pending_.isEmpty()) {
                ((Downcall)pending_.remove(0)).setSystemException(ex);
            }
            client_.removeWorker(this);
        }
    }

    private void endUnsent(SystemException ex)
    {
        while(!unsent_.isEmpty()) {
            Downcall call = ((UnsentMessage)unsent_.remove(0)).call;
            if(call != null) {
                call.setSystemException(ex);
            }
        }
    }

    //
    // Handle the message received in buf_. Called with the worker
    // locked.
    //
    protected void execute()
    {
        Buffer buf = buf_;
        buf_ = null;

        MsgType_1_1 type = incoming_.type();
        if(type == MsgType_1_1.Reply || type == MsgType_1_1.LocateReply) {
            int id;
            try {
                InputStream in =
                    new InputStream(buf, 12, incoming_.swap());
                if(type == MsgType_1_1.Reply && incoming_.minor() < 2) {
                    ServiceContextListHelper.read(in);
                }
                id = in.read_ulong();
            } catch(SystemException ex) {
                exception(2, ex);
                return;
            }

            //
            // A reply for no pending call (e.g., one that has timed
            // out) is dropped
            //
            for(int i = 0; i < pending_.size(); i++) {
                Downcall call = (Downcall)pending_.elementAt(i);
                if(call.requestId() == id) {
                    pending_.removeElementAt(i);
                    buf.pos(0);
                    call.setReply(buf);
                    break;
                }
            }
        } else if(type == MsgType_1_1.CloseConnection) {
            //
            // The server has processed none of the pending calls
            //
            exception(4, new TRANSIENT(
                          MinorCodes.describeTransient(1330577412),
                          1330577412, CompletionStatus.COMPLETED_NO));
        } else if(type == MsgType_1_1.MessageError) {
            exception(4, new COMM_FAILURE(
                          "the server reported a GIOP message error", 0,
                          CompletionStatus.COMPLETED_MAYBE));
        } else {
            exception(2, new COMM_FAILURE(
                          "unexpected GIOP message " + type.value(), 0,
                          CompletionStatus.COMPLETED_MAYBE));
        }
    }

    //
    // Log the graceful close of the connection
    //
    protected void logCloseConnection()
    {
        TransportInfo info = transport_.get_info();
        orbInstance_.getLogger().trace("outgoing", "closing connection" +
            (info != null ? "\n" + info.describe() : ""));
    }
}
