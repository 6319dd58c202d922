package com.veltania.LoadBalancing;

/**
 * Streamable holder for a GroupFactory reference that hands reading, writing and the TypeCode to
 * GroupFactoryHelper.
 */
public final class GroupFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    public GroupFactory value;

    //
    // Constructors
    //
    public GroupFactoryHolder()
    {
    }

    public GroupFactoryHolder(GroupFactory _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	value = GroupFactoryHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	GroupFactoryHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return GroupFactoryHelper.type();
    }
}
