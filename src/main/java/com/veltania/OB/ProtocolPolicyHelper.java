/*
 * Moves ProtocolPolicy references in and out of an Any and casts objects to it; the TypeCode is
 * built once and then reused.
 */
package com.veltania.OB;

//
// Helper for the local interface ProtocolPolicy: it goes into an Any only as
// an object reference and is never marshalled
//
public final class ProtocolPolicyHelper
{
    /**
     * Null until the first type() call builds it.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, ProtocolPolicy val)
    {
	any.insert_Object(val, type());
    }

    public static ProtocolPolicy
    extract(org.omg.CORBA.Any any)
    {
	// The type is checked first, so an Any holding anything else raises BAD_OPERATION instead of
	// being narrowed.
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
	    // Built from the singleton ORB that ORB.init() with no arguments returns.
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "ProtocolPolicy");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OB/ProtocolPolicy:1.0";
    }

    public static ProtocolPolicy
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, ProtocolPolicy val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static ProtocolPolicy
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    // A null reference casts to null; an object that is not a ProtocolPolicy raises BAD_PARAM.
	    return (ProtocolPolicy)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
