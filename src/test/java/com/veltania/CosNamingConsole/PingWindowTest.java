/*
 * Checks the text PingWindow.ping returns for a reachable Echo object and for a reference to a
 * port that nothing listens on. Both cases use one loopback ORB, which is destroyed in the finally
 * block.
 */
package com.veltania.CosNamingConsole;

import static org.junit.Assert.*;

import com.veltania.CosNamingConsole.GUI.PingWindow;
import com.veltania.Echo;
import com.veltania.Util.CORBA.ORBManager;
import com.veltania.Util.CORBA.Policies;

import java.net.ServerSocket;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class PingWindowTest
{
    @Test(timeout = 20000)
    public void aLiveObjectIsAliveAndAClosedPortUnreachable() throws Exception
    {
        ORB orb = ORBManager.init(new StringSeqHolder(new String[0]), Echo.loopback());
        try
        {
            // Created for its effect on the ORB before pinging; the object is not kept.
            new Policies(orb);
            // A live object gives alive followed by the elapsed milliseconds in parentheses, for
            // example alive (3 ms).
            assertTrue(PingWindow.ping(Echo.activate(orb)).matches("alive \\(\\d+ ms\\)"));

            // Port 0 asks the system for a free port; once the socket is closed, nothing listens
            // there, so the corbaloc reference cannot connect.
            ServerSocket socket = new ServerSocket(0);
            int port = socket.getLocalPort();
            socket.close();
            org.omg.CORBA.Object dead =
                orb.string_to_object("corbaloc::127.0.0.1:" + port + "/x");
            assertTrue(PingWindow.ping(dead).startsWith("unreachable ("));
        }
        finally
        {
            orb.destroy();
        }
    }
}
