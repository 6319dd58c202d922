/*
 * Puts ConFactory references into an Any and takes them out again, tagging them with a
 * local-interface TypeCode. type() creates that TypeCode on its first call and returns the cached
 * instance afterwards. read and write exist for the helper pattern but always throw MARSHAL.
 */
package com.veltania.OCI;

//
// Helper for the local interface ConFactory: it goes into an Any only as
// an object reference and is never marshalled
//
public final class ConFactoryHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void
    insert(org.omg.CORBA.Any any, ConFactory val)
    {
	any.insert_Object(val, type());
    }

    public static ConFactory
    extract(org.omg.CORBA.Any any)
    {
	// The type check comes first, so an Any holding any other type fails with BAD_OPERATION before
	// narrow is reached.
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
	    typeCode_ = org.omg.CORBA.ORB.init().create_local_interface_tc(id(), "ConFactory");
	}
	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OCI/ConFactory:1.0";
    }

    public static ConFactory
    read(org.omg.CORBA.portable.InputStream in)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, ConFactory val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static ConFactory
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    return (ConFactory)obj;
	}
	catch(ClassCastException ex)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
