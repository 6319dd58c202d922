/*
 * Provides the TypeCode, repository id, Any transfer and narrowing for AccFactoryInfo references,
 * building the TypeCode lazily from the default ORB and caching it in typeCode_.
 */
package com.veltania.OCI;

//
// Helper for the local interface AccFactoryInfo: it goes into an Any only as
// an object reference and is never marshalled
//
public final class AccFactoryInfoHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, AccFactoryInfo val)
    {
	any.insert_Object(val, type());
    }

    public static AccFactoryInfo
    extract(org.omg.CORBA.Any any)
    {
	// An Any holding any other TypeCode is rejected with BAD_OPERATION before the object is
	// extracted.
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
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "AccFactoryInfo");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OCI/AccFactoryInfo:1.0";
    }

    public static AccFactoryInfo
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, AccFactoryInfo val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static AccFactoryInfo
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    // Narrowing is only a Java cast, so null stays null and an object not implementing
	    // AccFactoryInfo raises BAD_PARAM.
	    return (AccFactoryInfo)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
