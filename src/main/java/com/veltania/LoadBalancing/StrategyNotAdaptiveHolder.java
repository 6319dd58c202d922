/*
 * Carries a StrategyNotAdaptive value for out and inout parameters, passing marshalling and the
 * TypeCode to StrategyNotAdaptiveHelper, so the holder itself keeps no stream format.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of exception "StrategyNotAdaptive"
 *
 */
public final class StrategyNotAdaptiveHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set by the constructor or by _read; _write hands it to the helper as it is.
     */
    public StrategyNotAdaptive value;

    public StrategyNotAdaptiveHolder ()
    {
    }

    public StrategyNotAdaptiveHolder (StrategyNotAdaptive value)
    {
        this.value = value;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = StrategyNotAdaptiveHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        StrategyNotAdaptiveHelper.write (out, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return StrategyNotAdaptiveHelper.type ();
    }
}
