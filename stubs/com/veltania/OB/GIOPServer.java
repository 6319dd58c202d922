// Stand-in: the server ORB at the other end of a GIOP client worker's
// connection. It accepts transports from an OCI acceptor and answers
// GIOP 1.0 to 1.2 requests to one object with the operations "echo"
// (returns its string argument) and "sleep" (waits its unsigned long
// argument in milliseconds), each request in its own thread, in the
// request's GIOP version. CloseConnection and MessageError close the
// connection.
package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.ProfileInfo;
import com.veltania.OCI.Transport;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.ReplyStatusType_1_2;
import org.omg.IOP.ServiceContextListHelper;

public final class GIOPServer extends Thread
{
    private Acceptor acceptor_;

    public GIOPServer(Acceptor acceptor)
    {
        super("GIOPServer");
        setDaemon(true);
        acceptor_ = acceptor;
    }

    public void run()
    {
        try {
            while(true) {
                final Transport t = acceptor_.accept(true);
                if(t == null) {
                    continue;
                }
                Thread reader = new Thread("GIOPServer:Connection") {
                    public void run()
                    {
                        serve(t);
                    }
                };
                reader.setDaemon(true);
                reader.start();
            }
        } catch(SystemException ex) {
            // The acceptor was closed
        }
    }

    //
    // Read the messages of one connection until it ends
    //
    private void serve(final Transport t)
    {
        GIOPIncomingMessage header = new GIOPIncomingMessage();
        try {
            while(true) {
                final Buffer buf = new Buffer(12);
                t.receive(buf, true);
                header.extractHeader(buf);
                buf.realloc(12 + header.size());
                t.receive(buf, true);

                MsgType_1_1 type = header.type();
                if(type == MsgType_1_1.Request) {
                    final boolean swap = header.swap();
                    final byte minor = header.minor();
                    Thread worker = new Thread("GIOPServer:Request") {
                        public void run()
                        {
                            try {
                                request(t, buf, swap, minor);
                            } catch(SystemException ex) {
                                // A bad request or a closed connection
                            }
                        }
                    };
                    worker.setDaemon(true);
                    worker.start();
                } else if(type == MsgType_1_1.CloseConnection ||
                          type == MsgType_1_1.MessageError) {
                    break;
                }
            }
        } catch(SystemException ex) {
            // The connection ended
        }
        t.close();
    }

    private void request(Transport t, Buffer buf, boolean swap, byte minor)
    {
        InputStream in = new InputStream(buf, 12, swap);
        int id;
        boolean response;
        if(minor < 2) {
            ServiceContextListHelper.read(in);
            id = in.read_ulong();
            response = in.read_boolean();
            if(minor == 1) {
                in.read_octet_array(new byte[3], 0, 3); // reserved
            }
        } else {
            id = in.read_ulong();
            response = (in.read_octet() & 1) != 0;
            in.read_octet_array(new byte[3], 0, 3);
            in.read_short(); // KeyAddr
        }
        byte[] key = new byte[in.read_ulong()];
        in.read_octet_array(key, 0, key.length);
        String op = in.read_string();
        if(minor < 2) {
            byte[] principal = new byte[in.read_ulong()];
            in.read_octet_array(principal, 0, principal.length);
        } else {
            ServiceContextListHelper.read(in);
            buf.pos((buf.pos() + 7) / 8 * 8);
        }

        Buffer body = new Buffer();
        OutputStream out = new OutputStream(body);
        int status = ReplyStatusType_1_2._NO_EXCEPTION;
        if(op.equals("echo")) {
            out.write_string(in.read_string());
        } else if(op.equals("sleep")) {
            try {
                Thread.sleep(in.read_ulong());
            } catch(InterruptedException ex) {
                // Reply at once
            }
        } else {
            status = ReplyStatusType_1_2._SYSTEM_EXCEPTION;
            out.write_string("IDL:omg.org/CORBA/BAD_OPERATION:1.0");
            out.write_ulong(0);
            out.write_ulong(CompletionStatus._COMPLETED_NO);
        }

        if(response) {
            Buffer reply = new Buffer();
            OutputStream os = new OutputStream(reply);
            os._OB_pos(12);
            if(minor < 2) {
                os.write_ulong(0); // no service contexts
            }
            os.write_ulong(id);
            os.write_ulong(status);
            if(minor == 2) {
                os.write_ulong(0);
            }
            if(body.length() > 0) {
                while(reply.pos() % 8 != 0) {
                    os.write_octet((byte)0);
                }
                os.write_octet_array(body.data(), 0, body.length());
            }
            send(t, MsgType_1_1.Reply, reply, minor);
        }
    }

    //
    // Send a message whose body follows 12 free octets in buf
    //
    private void send(Transport t, MsgType_1_1 type, Buffer buf, byte minor)
    {
        ProfileInfo info = new ProfileInfo();
        info.major = 1;
        info.minor = minor;
        OutputStream os = new OutputStream(buf);
        os._OB_pos(0);
        new GIOPOutgoingMessage(null, os, info)
            .writeMessageHeader(type, false, buf.length() - 12);
        os._OB_pos(0);
        synchronized(t) {
            t.send(buf, true);
        }
    }
}
