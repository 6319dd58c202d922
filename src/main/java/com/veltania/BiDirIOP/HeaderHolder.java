/*
 * Streamable holder around a single Header, the CORBA form for out and inout parameters; every
 * method forwards to HeaderHelper.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class HeaderHolder
    implements Streamable
{
    public com.veltania.BiDirIOP.Header value;

    public HeaderHolder()
    {
    }

    public HeaderHolder(com.veltania.BiDirIOP.Header value)
    {
	this.value = value;
    }

    /**
     * Replaces value with a newly read Header.
     */
    public void _read(InputStream in)
    {
	value = HeaderHelper.read(in);
    }

    public void _write(OutputStream out)
    {
	HeaderHelper.write(out, value);
    }

    public TypeCode _type()
    {
	return HeaderHelper.type();
    }
}
