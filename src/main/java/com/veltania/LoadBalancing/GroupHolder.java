package com.veltania.LoadBalancing;

/**
 * Streamable holder for a Group reference that hands reading, writing and the TypeCode to
 * GroupHelper; value is null until it is set or read.
 */
public final class GroupHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Group value;

    //
    // Constructors
    //
    public GroupHolder()
    {
    }

    public GroupHolder(Group _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	value = GroupHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	GroupHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return GroupHelper.type();
    }
}
