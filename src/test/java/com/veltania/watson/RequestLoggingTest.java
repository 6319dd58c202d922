/*
 * Checks the request-tracing interceptor using ORBs whose logger records every trace call. start
 * registers the interceptor initializer through the standard ORBInitializerClass property and sets
 * the trace level property when a level is given. One test makes a nested call from a client ORB
 * to a server ORB at level 3 and looks for the expected interception-point categories and
 * call-stack lines in each side's log. The other test, run with no level, checks that no request
 * points are traced.
 */
package com.veltania.watson;

import static org.junit.Assert.*;

import com.veltania.Echo;
import com.veltania.OB.WLogger;
import com.veltania.OBCORBA.ORB_impl;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class RequestLoggingTest
{
    /**
     * A WLogger that drops errors and warnings and keeps each trace's category in a list and its
     * message in one buffer. trace is synchronized so that the list and the buffer stay in step
     * when calls overlap.
     */
    static class Log implements WLogger
    {
        final java.util.List categories = new java.util.Vector();

        final StringBuffer text = new StringBuffer();

        public void error(String msg)
        {
        }

        public void warning(String msg)
        {
        }

        public synchronized void trace(String category, String msg)
        {
            categories.add(category);
            text.append(msg);
        }
    }

    private static ORB start(String level, Log log)
    {
        java.util.Properties props = Echo.loopback();
        // Only the key matters here: the initializer's class name follows the standard prefix, and
        // the value is empty.
        props.put("org.omg.PortableInterceptor.ORBInitializerClass." +
                  RIORBInitializer_impl.class.getName(), "");
        if(level != null)
            props.put("ooc.watson.trace.requests", level);
        // The logger is passed to the ORB directly, so its trace output reaches log.
        return ORB_impl.init(new StringSeqHolder(new String[0]), props, log);
    }

    @Test
    public void everyInterceptionPointIsLoggedWithTheCallStack()
        throws Exception
    {
        Log serverLog = new Log();
        Log clientLog = new Log();
        ORB server = start("3", serverLog);
        ORB client = start("3", clientLog);
        try
        {
            org.omg.CORBA.Object obj = client.string_to_object(
                server.object_to_string(Echo.activate(server)));
            // The server log is expected to show nested as entry 1 and echo as entry 2 of the call
            // stack, so this single call causes a second request on the server.
            assertEquals("inner", Echo.call(obj, "nested", obj));

            assertTrue(clientLog.categories.contains("send request"));
            assertTrue(clientLog.categories.contains("receive reply"));
            assertTrue(clientLog.text.indexOf("operation = nested") >= 0);
            assertTrue(serverLog.categories.contains(
                           "receive request service contexts"));
            assertTrue(serverLog.categories.contains("receive request"));
            assertTrue(serverLog.categories.contains("send reply"));
            // the nested call carries the stack in service context 100
            assertTrue(serverLog.text.indexOf("1.\tnested") >= 0);
            assertTrue(serverLog.text.indexOf("2.\techo") >= 0);
            assertTrue(serverLog.text.indexOf("request service context 100")
                       >= 0);
        }
        finally
        {
            client.destroy();
            server.destroy();
        }
    }

    @Test
    public void nothingIsLoggedWithoutALevel() throws Exception
    {
        Log log = new Log();
        ORB orb = start(null, log);
        try
        {
            // With no level set, the call must still work but must not produce request traces.
            assertEquals("x", Echo.call(Echo.activate(orb), "echo", "x"));
            assertFalse(log.categories.contains("send request"));
            assertFalse(log.categories.contains("receive request"));
        }
        finally
        {
            orb.destroy();
        }
    }
}
