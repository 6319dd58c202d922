/*
 * Streamable holder wrapping one Version in the CORBA holder form, forwarding reading, writing and
 * type lookup to VersionHelper.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class VersionHolder
    implements Streamable
{
    public com.veltania.BiDirIOP.Version value;

    public VersionHolder()
    {
    }

    public VersionHolder(com.veltania.BiDirIOP.Version value)
    {
	this.value = value;
    }

    /**
     * Replaces value with a Version decoded from two octets.
     */
    public void _read(InputStream in)
    {
	value = VersionHelper.read(in);
    }

    public void _write(OutputStream out)
    {
	VersionHelper.write(out, value);
    }

    public TypeCode _type()
    {
	return VersionHelper.type();
    }
}
