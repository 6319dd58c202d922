/*
 * Streamable holder carrying one ProfileBody in the CORBA holder form; reading, writing and type
 * lookup all forward to ProfileBodyHelper.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProfileBodyHolder
    implements Streamable
{
    public com.veltania.BiDirIOP.ProfileBody value;

    public ProfileBodyHolder()
    {
    }

    public ProfileBodyHolder(com.veltania.BiDirIOP.ProfileBody value)
    {
	this.value = value;
    }

    /**
     * Overwrites any previous value with a ProfileBody decoded in the field order of
     * ProfileBodyHelper.read.
     */
    public void _read(InputStream in)
    {
	value = ProfileBodyHelper.read(in);
    }

    public void _write(OutputStream out)
    {
	ProfileBodyHelper.write(out, value);
    }

    public TypeCode _type()
    {
	return ProfileBodyHelper.type();
    }
}
