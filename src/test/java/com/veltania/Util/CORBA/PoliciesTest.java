/*
 * Checks that Policies.setTimeout bounds calls through the reference it returns. With a timeout of
 * 300 on an Echo reference, a sleep of 10 completes and returns "slept", while a sleep of 2000
 * must raise TIMEOUT.
 */
package com.veltania.Util.CORBA;

import static org.junit.Assert.*;

import com.veltania.Echo;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class PoliciesTest
{
    @Test
    public void aCallPastTheTimeoutRaisesTIMEOUT() throws Exception
    {
        ORB orb = ORBManager.init(new StringSeqHolder(new String[0]),
                                  Echo.loopback());
        try
        {
            // Only the constructor's effects are used; the instance itself is discarded.
            new Policies(orb);
            org.omg.CORBA.Object obj =
                Policies.setTimeout(Echo.activate(orb), 300);
            assertEquals("slept", Echo.call(obj, "sleep", Integer.valueOf(10)));
            try
            {
                Echo.call(obj, "sleep", Integer.valueOf(2000));
                fail("no TIMEOUT");
            }
            catch(org.omg.CORBA.TIMEOUT ex)
            {
            }
        }
        finally
        {
            orb.destroy();
        }
    }
}
