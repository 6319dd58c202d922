/*
 * Holds an AcceptorInfo for out and inout parameters and passes streaming to AcceptorInfoHelper,
 * whose read and write always throw MARSHAL, so only value and _type() do useful work.
 */
package com.veltania.OCI.BiDir;

public final class AcceptorInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    public AcceptorInfo value;

    public AcceptorInfoHolder()
    {
    }

    public AcceptorInfoHolder(AcceptorInfo initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        value = AcceptorInfoHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        AcceptorInfoHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AcceptorInfoHelper.type();
    }
}
