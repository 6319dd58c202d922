/*
 * Streamable holder for a ConFactoryInfo passed as an out or inout parameter. _read and _write go
 * through ConFactoryInfoHelper, whose read and write throw MARSHAL, so only value and _type are
 * usable.
 */
package com.veltania.OCI.BiDir;

public final class ConFactoryInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConFactoryInfo value;

    public 
    ConFactoryInfoHolder()
    {
    }

    public 
    ConFactoryInfoHolder(ConFactoryInfo __value)
    {
        value = __value;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream __in)
    {
	value = ConFactoryInfoHelper.read(__in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream __out)
    {
	ConFactoryInfoHelper.write(__out, value);
    }

    public org.omg.CORBA.TypeCode
    _type()
    {
	return ConFactoryInfoHelper.type();
    }
}
