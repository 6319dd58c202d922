/*
 * Narrows a Logger to a WLogger; null passes, other loggers raise BAD_OPERATION.
 */
package com.veltania.OB;

public final class WLoggerHelper
{
    public static WLogger narrow(Logger val)
    {
        if(val == null || val instanceof WLogger)
            return (WLogger)val;

        throw new org.omg.CORBA.BAD_OPERATION("not a WLogger");
    }
}
