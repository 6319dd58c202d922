/*
 * Handles AcceptCB references for Any values and narrowing, with a local-interface TypeCode
 * created on the first call to type() and reused afterwards.
 */
package com.veltania.OCI;

//
// Helper for the local interface AcceptCB: it goes into an Any only as
// an object reference and is never marshalled
//
public final class AcceptCBHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, AcceptCB val)
    {
	any.insert_Object(val, type());
    }

    public static AcceptCB
    extract(org.omg.CORBA.Any any)
    {
	// Only an Any typed as AcceptCB is accepted; other contents raise BAD_OPERATION.
	if(any.type().equivalent(type()))
	{
	    return narrow(any.extract_Object());
	}
	throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode
    type()
    {
	if(typeCode_ == null)
	{
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "AcceptCB");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OCI/AcceptCB:1.0";
    }

    public static AcceptCB
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, AcceptCB val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static AcceptCB
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    // Narrow is a cast: null comes back as null, and an object of the wrong class becomes
	    // BAD_PARAM instead of a ClassCastException.
	    return (AcceptCB)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
