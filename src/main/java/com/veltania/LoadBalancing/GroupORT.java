package com.veltania.LoadBalancing;

//
// IDL:ooc.com/LoadBalancing/GroupORT:1.0
//
// The object-reference template of a load-balancing group: the references
// it makes reach the group, which forwards each request to a member
//
public abstract class GroupORT
    implements org.omg.CORBA.portable.StreamableValue,
	       org.omg.PortableInterceptor.ObjectReferenceTemplate
{
    //
    // State members
    //
    public Group group;
    public String server;
    public String orb;
    public String[] adapter;

    private static String[] _OB_truncatableIds_ =
    {
	GroupORTHelper.id()
    };

    public String[]
    _truncatable_ids()
    {
	return _OB_truncatableIds_;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	group = GroupHelper.read(in);
	server = in.read_string();
	orb = in.read_string();
	adapter = org.omg.PortableInterceptor.AdapterNameHelper.read(in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	GroupHelper.write(out, group);
	out.write_string(server);
	out.write_string(orb);
	org.omg.PortableInterceptor.AdapterNameHelper.write(out, adapter);
    }

    public org.omg.CORBA.TypeCode
    _type()
    {
	return GroupORTHelper.type();
    }
}
