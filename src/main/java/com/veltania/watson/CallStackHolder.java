/*
 * Holds a CallStack value for out and inout parameters, leaving reading, writing and the TypeCode
 * to CallStackHelper.
 */
package com.veltania.watson;

public final class CallStackHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value;

    public CallStackHolder()
    {
    }

    public CallStackHolder(String[] v)
    {
	value = v;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
	value = CallStackHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
	CallStackHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return CallStackHelper.type();
    }
}
