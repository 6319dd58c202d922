/*
 * Checks that both ORBManager.init forms, one taking an argument holder and one a plain array with
 * properties, return an ORB_impl that ORBManager.ORB() then hands back.
 */
package com.veltania.Util.CORBA;

import static org.junit.Assert.*;

import com.veltania.OBCORBA.ORB_impl;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class ORBManagerTest
{
    @Test
    public void bothFormsGiveTheManagedORB()
    {
        StringSeqHolder args = new StringSeqHolder(new String[] {
            "a", "-ORBInitRef", "X=corbaloc::127.0.0.1:1/X", "b" });
        ORB orb = ORBManager.init(args, new java.util.Properties());
        assertSame(orb, ORBManager.ORB());
        assertTrue(orb instanceof ORB_impl);
        // init strips the -ORBInitRef option and its value from the holder, leaving the
        // application's own arguments in their order.
        assertArrayEquals(new String[] { "a", "b" }, args.value);
        assertTrue(ORB.init() instanceof org.omg.CORBA_2_4.ORB);
        orb.destroy();

        java.util.Properties props = new java.util.Properties();
        // The array form gets the ORB class through the standard org.omg.CORBA.ORBClass property.
        props.put("org.omg.CORBA.ORBClass", ORB_impl.class.getName());
        ORB plain = ORBManager.init(new String[0], props);
        assertSame(plain, ORBManager.ORB());
        assertTrue(plain instanceof ORB_impl);
        plain.destroy();
    }
}
