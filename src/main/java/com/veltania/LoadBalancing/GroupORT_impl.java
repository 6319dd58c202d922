package com.veltania.LoadBalancing;

//
// IDL:ooc.com/LoadBalancing/GroupORT:1.0
//
public class GroupORT_impl extends GroupORT
{
    public
    GroupORT_impl()
    {
    }

    //
    // The group's template for the adapter the member template describes
    //
    public
    GroupORT_impl(Group group,
		  org.omg.PortableInterceptor.ObjectReferenceTemplate member)
    {
	this.group = group;
	server = member.server_id();
	orb = member.orb_id();
	adapter = member.adapter_name();
    }

    public String
    server_id()
    {
	return server;
    }

    public String
    orb_id()
    {
	return orb;
    }

    public String[]
    adapter_name()
    {
	return adapter;
    }

    //
    // The group reference for an object id
    //
    public org.omg.CORBA.Object
    make_object(String repository_id, byte[] id)
    {
	return group.get_ior(repository_id, id);
    }
}
