/*
 * Tests the threaded GIOP client worker against a server ORB and a client ORB that setUp creates
 * once and every test shares. In some tests GIOPServer answers on the acceptor. In others the test
 * accepts the transport itself and reads raw GIOP messages with read() to see what the worker
 * writes. call() builds a request and pending() runs it on a background thread, so the test can
 * act on the connection while the request is outstanding; awaitException() then polls for how it
 * ended. Each test closes its own client and acceptor, because the ORBs live for the whole class.
 */
package com.veltania.OB;

import static org.junit.Assert.*;

import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Transport;

import oci.BiDirExample;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.IOP.IOR;

//
// GIOPClientWorkerThreaded over the iiop stand-in and over bidir_iiop
// (GIOP 1.2): the server is GIOPServer or the test itself reading the
// transport
//
public class GIOPClientWorkerThreadedTest
{
    /**
     * Both ORBs are created in setUp and destroyed in tearDown, so no test may destroy them.
     */
    private static ORB_impl serverOrb_;
    private static ORB_impl clientOrb_;

    @BeforeClass
    public static void setUp() throws Exception
    {
        serverOrb_ = (ORB_impl)BiDirExample.orb("server");
        clientOrb_ = (ORB_impl)BiDirExample.orb("client");
    }

    @AfterClass
    public static void tearDown()
    {
        clientOrb_.destroy();
        serverOrb_.destroy();
    }

    /**
     * The acceptor gets no options and listens at once, so clients can connect before accept is
     * called; the caller must close it.
     */
    private static Acceptor acceptor(String protocol) throws Exception
    {
        Acceptor a = BiDirExample.accFactory(serverOrb_, protocol)
            .create_acceptor(new String[0]);
        a.listen();
        return a;
    }

    /**
     * The Downcall id matches the id written into the encoded request, and both set the response
     * flag, so the worker waits for a reply matching that id.
     */
    private static Downcall call(GIOPClient client, int id, String op,
                                 Object arg, Downcall.Policies policies)
    {
        return new Downcall(id, WorkerExample.request(
                                client.profileInfo(), id, true, op, arg),
                            true, policies);
    }

    //
    // Start a call that stays pending in its own thread
    //
    private static Downcall pending(final GIOPClientWorker worker,
                                    GIOPClient client) throws Exception
    {
        // The call gets its own thread because sendReceive blocks until a reply or an error, and
        // the test thread must stay free to drive the connection.
        final Downcall call = call(client, 7, "sleep", Integer.valueOf(60000),
                                   new Downcall.Policies());
        new Thread() {
            public void run()
            {
                // The return value is dropped; the outcome is read later through call.reply().
                worker.sendReceive(call);
            }
        }.start();
        return call;
    }

    //
    // Read one GIOP message from a transport; returns its type
    //
    private static MsgType_1_1 read(Transport t)
    {
        // A GIOP header is a fixed 12 bytes and its size field gives the body length. The buffer
        // is grown to 12 plus that size and the second receive reads the body, which is discarded;
        // only the message type is returned.
        Buffer buf = new Buffer(12);
        t.receive(buf, true);
        GIOPIncomingMessage header = new GIOPIncomingMessage();
        header.extractHeader(buf);
        buf.realloc(12 + header.size());
        t.receive(buf, true);
        return header.type();
    }

    private static SystemException awaitException(Downcall call)
        throws Exception
    {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. A reply() that returns
        // without throwing counts as not finished yet, and null comes back if no SystemException
        // shows up in that window.
        for(int i = 0; i < 100; i++) {
            try {
                call.reply();
            } catch(SystemException ex) {
                return ex;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test(timeout = 20000)
    public void requestsFromSeveralThreadsGetTheirOwnReplies()
        throws Exception
    {
        Acceptor a = acceptor("iiop"); // GIOP 1.0
        // GIOPServer answers the echo requests sent over this acceptor.
        new GIOPServer(a).start();
        IOR ior = BiDirExample.ior(a, "Echo");
        final GIOPClient client = WorkerExample.client(clientOrb_, "iiop",
                                                       ior);
        final GIOPClientWorker worker = client.worker();

        // Each thread writes only its own slot, and join makes those writes visible before the
        // check. The ids 1 to 4 differ, so each thread gets its text back only if the worker
        // matches every reply to its own request.
        final String[] results = new String[4];
        Thread[] threads = new Thread[results.length];
        for(int i = 0; i < threads.length; i++) {
            final int n = i;
            threads[i] = new Thread() {
                public void run()
                {
                    Downcall c = call(client, n + 1, "echo", "text " + n,
                                      new Downcall.Policies());
                    assertTrue(worker.sendReceive(c));
                    // A failed assertion inside a thread does not fail the test by itself; the
                    // slot stays null and the assertEquals after join fails instead.
                    results[n] = WorkerExample.result(c.reply());
                }
            };
            threads[i].start();
        }
        for(int i = 0; i < threads.length; i++) {
            threads[i].join();
            assertEquals("text " + i, results[i]);
        }

        // A oneway: the response flag is false in both the request and the Downcall, so
        // sendReceive returns once the request is sent and reply() gives null.
        Downcall oneway = new Downcall(9, WorkerExample.request(
            client.profileInfo(), 9, false, "echo", "x"), false,
            new Downcall.Policies());
        assertTrue(worker.sendReceive(oneway));
        assertNull(oneway.reply());

        client.destroy();
        a.close();
    }

    @Test(timeout = 20000)
    public void sendThatCannotCompleteRaisesNoResponse() throws Exception
    {
        //
        // Nobody accepts, so the large request fills the connection
        //
        Acceptor a = acceptor("bidir_iiop");
        GIOPClient client = WorkerExample.client(clientOrb_, "bidir_iiop",
                                                 BiDirExample.ior(a, "X"));
        Downcall.Policies policies = new Downcall.Policies();
        // With a requestTimeout of 300, a string of 1 << 24 = 16777216 chars cannot be written
        // while nobody reads. send still reports true, but reply() must raise NO_RESPONSE.
        policies.requestTimeout = 300;
        Downcall c = call(client, 1, "echo", new String(new char[1 << 24]),
                          policies);
        assertTrue(client.worker().send(c, true));
        try {
            c.reply();
            fail();
        } catch(NO_RESPONSE ex) {
        }
        a.close();
    }

    @Test(timeout = 20000)
    public void clientTimeoutKeepsTheTimeOfLastUse() throws Exception
    {
        Acceptor a = acceptor("bidir_iiop");
        new GIOPServer(a).start();
        GIOPClient client;
        GIOPClientWorkerThreaded worker;
        // The property is set only while this client is created and is removed in finally, so
        // later tests on the shared clientOrb_ do not see it.
        clientOrb_.properties().setProperty("ooc.orb.client_timeout", "30");
        try {
            client = WorkerExample.client(clientOrb_, "bidir_iiop",
                                          BiDirExample.ior(a, "Echo"));
            worker = (GIOPClientWorkerThreaded)client.worker();
        } finally {
            clientOrb_.properties().remove("ooc.orb.client_timeout");
        }

        // Resetting timestamp_ to 0 shows that the call itself refreshes it. Afterwards it must be
        // within one second of now, both counted in seconds since the epoch.
        worker.timestamp_ = 0;
        assertTrue(worker.sendReceive(call(client, 1, "echo", "x",
                                           new Downcall.Policies())));
        long now = System.currentTimeMillis() / 1000;
        assertTrue(now - worker.timestamp_ <= 1);
        client.destroy();
        a.close();
    }

    @Test(timeout = 20000)
    public void gracefulShutdownSendsCloseConnection() throws Exception
    {
        Acceptor a = acceptor("bidir_iiop");
        GIOPClient client = WorkerExample.client(clientOrb_, "bidir_iiop",
                                                 BiDirExample.ior(a, "X"));
        GIOPClientWorkerThreaded worker =
            (GIOPClientWorkerThreaded)client.worker();
        // The pending call keeps a request outstanding, so destroy() has an active call to end.
        Downcall call = pending(worker, client);
        Transport t = a.accept(true);
        assertEquals(MsgType_1_1.Request, read(t));

        // destroy() must put a CloseConnection on the wire. Once the test closes its side,
        // shutdownThread_ is joined, and the pending call must have ended with TRANSIENT and this
        // exact minor code.
        client.destroy();
        assertEquals(MsgType_1_1.CloseConnection, read(t));
        t.close();
        worker.shutdownThread_.join();
        SystemException ex = awaitException(call);
        assertTrue(ex instanceof TRANSIENT);
        assertEquals(0x4F4F0004, ex.minor);
        a.close();
    }

    @Test(timeout = 20000)
    public void invalidHeaderSendsMessageError() throws Exception
    {
        Acceptor a = acceptor("bidir_iiop");
        GIOPClient client = WorkerExample.client(clientOrb_, "bidir_iiop",
                                                 BiDirExample.ior(a, "X"));
        GIOPClientWorker worker = client.worker();
        Downcall call = pending(worker, client);
        Transport t = a.accept(true);
        assertEquals(MsgType_1_1.Request, read(t));

        // Twelve zero bytes form a header without the GIOP magic. The worker answers with
        // MessageError, fails the pending call with TRANSIENT and leaves state_ at 4.
        t.send(new Buffer(12), true); // no GIOP magic
        assertEquals(MsgType_1_1.MessageError, read(t));
        assertTrue(awaitException(call) instanceof TRANSIENT);
        assertEquals(4, worker.state_);
        t.close();
        a.close();
    }

    @Test(timeout = 20000)
    public void peerCloseEndsPendingCalls() throws Exception
    {
        Acceptor a = acceptor("bidir_iiop");
        GIOPClient client = WorkerExample.client(clientOrb_, "bidir_iiop",
                                                 BiDirExample.ior(a, "X"));
        GIOPClientWorker worker = client.worker();
        Downcall call = pending(worker, client);
        Transport t = a.accept(true);
        assertEquals(MsgType_1_1.Request, read(t));

        // Closing the server side without sending any GIOP message fails the pending call with
        // COMM_FAILURE rather than TRANSIENT, and state_ still ends at 4.
        t.close();
        assertTrue(awaitException(call) instanceof COMM_FAILURE);
        assertEquals(4, worker.state_);
        a.close();
    }
}
