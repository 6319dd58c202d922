/*
 * Holds an AccFactoryInfo for out and inout parameters and passes streaming to
 * AccFactoryInfoHelper, whose read and write always throw MARSHAL, so only the value field and
 * _type() do useful work.
 */
package com.veltania.OCI.BiDir;

public final class AccFactoryInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    public AccFactoryInfo value;

    public AccFactoryInfoHolder()
    {
    }

    public AccFactoryInfoHolder(AccFactoryInfo initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        value = AccFactoryInfoHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        AccFactoryInfoHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AccFactoryInfoHelper.type();
    }
}
