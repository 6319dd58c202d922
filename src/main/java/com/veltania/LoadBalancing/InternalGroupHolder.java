/*
 * Out-parameter container for an InternalGroup reference, reading and writing the held value
 * through InternalGroupHelper.
 */
package com.veltania.LoadBalancing;

public final class InternalGroupHolder
    implements org.omg.CORBA.portable.Streamable
{
    public InternalGroup value;

    //
    // Constructors
    //
    public InternalGroupHolder()
    {
    }

    public InternalGroupHolder(InternalGroup _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	// Replaces whatever value was held with the reference read from the stream.
	value = InternalGroupHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	// Writes the current value, which may be null if nothing was ever set.
	InternalGroupHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return InternalGroupHelper.type();
    }
}
