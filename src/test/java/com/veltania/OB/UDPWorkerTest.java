/*
 * Sends one oneway request through the threaded GIOP client worker over udp, within a single ORB,
 * and checks that the acceptor's transport receives the whole request as one decoded text. This
 * worker has no receiver thread. The acceptor and ORB are released in finally even when an
 * assertion fails.
 */
package com.veltania.OB;

import static org.junit.Assert.*;

import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OCI.Acceptor;

import org.junit.Test;

public class UDPWorkerTest
{
    // A oneway request through the threaded worker over udp
    @Test(timeout = 20000)
    public void onewayArrivesWholeAtAcceptorTransport() throws Exception
    {
        ORB_impl orb = UDPExample.orb(new String[0]);
        Acceptor acceptor = UDPExample.acceptor(orb,
            "udp --bind 127.0.0.1 --host 127.0.0.1 --port 0");
        try
        {
            GIOPClient client = UDPExample.client(orb,
                UDPExample.ior(acceptor, "Key"));
            GIOPClientWorkerThreaded worker =
                (GIOPClientWorkerThreaded)client.worker();
            assertNull(worker.receiverThread_);

            UDPExample.oneway(client, 7, "echo", "hello");
            assertEquals("request 7 to Key: echo(\"hello\")",
                         UDPExample.receive(acceptor.accept(true)));
            client.destroy();
        }
        finally
        {
            acceptor.close();
            orb.destroy();
        }
    }
}
