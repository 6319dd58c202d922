/*
 * Streamable holder that passes a GroupNotFound as an out or inout value. _read, _write and _type
 * all delegate to GroupNotFoundHelper, so the holder adds no marshalling of its own.
 */
package com.veltania.LoadBalancing;

public final class GroupNotFoundHolder
    implements org.omg.CORBA.portable.Streamable
{
    public GroupNotFound value;

    //
    // Constructors
    //
    public GroupNotFoundHolder()
    {
    }

    public GroupNotFoundHolder(GroupNotFound _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	// Replaces value with a new exception instead of filling the existing one.
	value = GroupNotFoundHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	GroupNotFoundHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return GroupNotFoundHelper.type();
    }
}
