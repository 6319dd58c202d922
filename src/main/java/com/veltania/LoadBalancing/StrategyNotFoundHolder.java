/*
 * Wraps a StrategyNotFound for out and inout parameters, passing all reading, writing and TypeCode
 * lookup to StrategyNotFoundHelper.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of exception "StrategyNotFound"
 *
 */
public final class StrategyNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
    public StrategyNotFound value;

    public StrategyNotFoundHolder ()
    {
    }

    public StrategyNotFoundHolder (StrategyNotFound value)
    {
        this.value = value;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        // Replaces value with a fresh exception read from the stream; a mismatched id raises
        // MARSHAL from the helper.
        value = StrategyNotFoundHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        StrategyNotFoundHelper.write (out, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return StrategyNotFoundHelper.type ();
    }
}
