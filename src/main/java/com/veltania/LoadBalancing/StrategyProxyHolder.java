/*
 * Holds a StrategyProxy reference for out and inout parameters; StrategyProxyHelper does the
 * reading, writing and TypeCode lookup.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of interface "StrategyProxy"
 *
 */
public final class StrategyProxyHolder implements org.omg.CORBA.portable.Streamable
{
    public StrategyProxy value;

    public StrategyProxyHolder ()
    {
    }

    public StrategyProxyHolder (StrategyProxy value)
    {
        this.value = value;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        // The helper returns the object directly when it already is a StrategyProxy, and otherwise
        // returns a stub sharing its delegate.
        value = StrategyProxyHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        StrategyProxyHelper.write (out, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return StrategyProxyHelper.type ();
    }
}
