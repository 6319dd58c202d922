/*
 * Out-parameter container for a LoadAlert reference, read and written through LoadAlertHelper.
 */
package com.veltania.LoadBalancing;

public final class LoadAlertHolder
    implements org.omg.CORBA.portable.Streamable
{
    public LoadAlert value;

    //
    // Constructors
    //
    public LoadAlertHolder()
    {
    }

    public LoadAlertHolder(LoadAlert _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	// Overwrites the held reference with the one read from the stream.
	value = LoadAlertHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	LoadAlertHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return LoadAlertHelper.type();
    }
}
