/*
 * Carries ConFactoryInfo references through an Any. The TypeCode from type() is built lazily from
 * id() and the name "ConFactoryInfo" through the singleton ORB, then reused. extract checks
 * equivalence against it and narrows the stored object, while read and write throw MARSHAL on
 * every call.
 */
package com.veltania.OCI;

//
// Helper for the local interface ConFactoryInfo: it goes into an Any only as
// an object reference and is never marshalled
//
public final class ConFactoryInfoHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, ConFactoryInfo val)
    {
	any.insert_Object(val, type());
    }

    public static ConFactoryInfo
    extract(org.omg.CORBA.Any any)
    {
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
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "ConFactoryInfo");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OCI/ConFactoryInfo:1.0";
    }

    public static ConFactoryInfo
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, ConFactoryInfo val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static ConFactoryInfo
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    // The cast is the whole test: a null argument is returned as null, and a wrong class turns
	    // ClassCastException into BAD_PARAM.
	    return (ConFactoryInfo)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
