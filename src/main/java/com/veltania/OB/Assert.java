/*
 * Turns a false condition or a message into a CORBA INTERNAL exception.
 */
package com.veltania.OB;

public final class Assert
{
    public static void _OB_assert(boolean expr)
    {
        if(!expr)
            _OB_assert("assertion failed");
    }

    public static void _OB_assert(String msg)
    {
        // Always throws; the message is prefixed with "ORB assertion failed: ".
        throw new org.omg.CORBA.INTERNAL("ORB assertion failed: " + msg);
    }
}
