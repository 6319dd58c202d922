/*
 * Streamable holder for a GroupExists that hands reading, writing and the TypeCode to
 * GroupExistsHelper; value stays null when the no-argument constructor is used.
 */
package com.veltania.LoadBalancing;

public final class GroupExistsHolder
    implements org.omg.CORBA.portable.Streamable
{
    public GroupExists value;

    //
    // Constructors
    //
    public GroupExistsHolder()
    {
    }

    public GroupExistsHolder(GroupExists _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	value = GroupExistsHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	GroupExistsHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return GroupExistsHelper.type();
    }
}
