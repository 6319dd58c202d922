/*
 * Moves URLScheme references in and out of an Any and casts objects to it, reusing one lazily made
 * TypeCode.
 */
package com.veltania.OB;

//
// Helper for the local interface URLScheme: it goes into an Any only as
// an object reference and is never marshalled
//
public final class URLSchemeHelper
{
    /**
     * Made by the first type() call and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, URLScheme val)
    {
	any.insert_Object(val, type());
    }

    public static URLScheme
    extract(org.omg.CORBA.Any any)
    {
	// A different TypeCode in the Any raises BAD_OPERATION before any narrowing.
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
	    // Made by the singleton ORB that ORB.init() without arguments returns.
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "URLScheme");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OB/URLScheme:1.0";
    }

    public static URLScheme
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, URLScheme val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static URLScheme
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    // A null reference gives null; a non-URLScheme object raises BAD_PARAM.
	    return (URLScheme)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
