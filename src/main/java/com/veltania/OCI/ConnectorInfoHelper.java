/*
 * Handles ConnectorInfo references in an Any with a local-interface TypeCode. That TypeCode comes
 * from type(), which builds it once through the singleton ORB from id() and the name
 * "ConnectorInfo" and caches it. extract requires an equivalent type before narrowing, and both
 * stream methods throw MARSHAL.
 */
package com.veltania.OCI;

//
// Helper for the local interface ConnectorInfo: it goes into an Any only as
// an object reference and is never marshalled
//
public final class ConnectorInfoHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, ConnectorInfo val)
    {
	any.insert_Object(val, type());
    }

    public static ConnectorInfo
    extract(org.omg.CORBA.Any any)
    {
	// Fails with BAD_OPERATION rather than narrowing when the Any holds a different type, so the
	// cast below only ever sees an object inserted under this TypeCode.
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
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "ConnectorInfo");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OCI/ConnectorInfo:1.0";
    }

    public static ConnectorInfo
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, ConnectorInfo val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static ConnectorInfo
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    return (ConnectorInfo)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
