/*
 * Streamable holder for a ConnectorInfo passed as an out or inout parameter. _read and _write
 * delegate to ConnectorInfoHelper, which throws MARSHAL, so only value and _type are usable.
 */
package com.veltania.OCI.BiDir;

public final class ConnectorInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConnectorInfo value;

    public 
    ConnectorInfoHolder()
    {
    }

    public 
    ConnectorInfoHolder(ConnectorInfo __value)
    {
        value = __value;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream __in)
    {
	value = ConnectorInfoHelper.read(__in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream __out)
    {
	ConnectorInfoHelper.write(__out, value);
    }

    public org.omg.CORBA.TypeCode
    _type()
    {
	return ConnectorInfoHelper.type();
    }
}
