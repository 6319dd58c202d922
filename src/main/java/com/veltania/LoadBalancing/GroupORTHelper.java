/*
 * Marshals GroupORT as a valuetype. read and write cast to the CORBA 2.3 portable streams, so any
 * stream passed in must be one of those. Any insertion and extraction use the Any value API
 * directly. type() builds a value TypeCode that lists the four state members in the order GroupORT
 * writes them.
 */
package com.veltania.LoadBalancing;

//
// IDL:ooc.com/LoadBalancing/GroupORT:1.0
//
public final class GroupORTHelper
{
    public static void
    insert(org.omg.CORBA.Any any, GroupORT value)
    {
	any.insert_Value(value, type());
    }

    public static GroupORT
    extract(org.omg.CORBA.Any any)
    {
	if(any.type().equivalent(type()))
	    return (GroupORT)any.extract_Value();
	else
	    throw new org.omg.CORBA.BAD_OPERATION();
    }

    // 
    // Get the TypeCode
    //
    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode 
    type()
    {
	if(typeCode_ == null)
	{
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    String[] names = { "group", "server", "orb", "adapter" };
	    String[] ids =
	    {
		GroupHelper.id(),
		org.omg.PortableInterceptor.ServerIdHelper.id(),
		org.omg.PortableInterceptor.ORBIdHelper.id(),
		org.omg.PortableInterceptor.AdapterNameHelper.id()
	    };
	    org.omg.CORBA.TypeCode[] types =
	    {
		GroupHelper.type(),
		org.omg.PortableInterceptor.ServerIdHelper.type(),
		org.omg.PortableInterceptor.ORBIdHelper.type(),
		org.omg.PortableInterceptor.AdapterNameHelper.type()
	    };
	    org.omg.CORBA.ValueMember[] members =
		new org.omg.CORBA.ValueMember[names.length];
	    // The names, ids and types arrays are matched by index. Each member is public, is declared
	    // in this value type at version 1.0 and has no IDLType object.
	    for(int i = 0; i < names.length; i++)
		members[i] = new org.omg.CORBA.ValueMember(names[i], ids[i], id(),
		    "1.0", types[i], null, org.omg.CORBA.PUBLIC_MEMBER.value);
	    // VM_NONE with a null concrete base marks a plain value type that derives from no other
	    // value.
	    typeCode_ = orb.create_value_tc(id(), "GroupORT",
					    org.omg.CORBA.VM_NONE.value, null,
					    members);
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/GroupORT:1.0";
    }

    //
    // Read GroupORT
    //
    public static GroupORT
    read(org.omg.CORBA.portable.InputStream in)
    {
	// The ORB uses the repository ID to choose the value factory that builds the returned object.
	return (GroupORT)((org.omg.CORBA_2_3.portable.InputStream)in).read_value(id());
    }

    //
    // Write GroupORT
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, GroupORT value)
    {
	((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, id());
    }

}
