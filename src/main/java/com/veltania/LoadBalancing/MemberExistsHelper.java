/*
 * Marshals MemberExists exceptions, which carry no fields, so the wire form is only the repository
 * ID string. read checks that ID and raises MARSHAL on a mismatch; insert and extract go through
 * the same stream form under the exception TypeCode.
 */
package com.veltania.LoadBalancing;

public final class MemberExistsHelper
{
    public static void
    insert(org.omg.CORBA.Any any, MemberExists value)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, value);
	// The Any is filled by writing and then reading back under this TypeCode.
	any.read_value(out.create_input_stream(), type());
    }

    public static MemberExists
    extract(org.omg.CORBA.Any any)
    {
	if(any.type().equivalent(type()))
	    return read(any.create_input_stream());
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
	    // The array is empty because the exception has no data members.
	    org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
	    typeCode_ = orb.create_exception_tc(
		id(), "MemberExists", members);
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/MemberExists:1.0";
    }

    //
    // Read MemberExists
    //
    public static MemberExists
    read(org.omg.CORBA.portable.InputStream in)
    {
	// The only content is the ID, so a match yields a fresh exception with no reason text.
	if(!id().equals(in.read_string()))
	    throw new org.omg.CORBA.MARSHAL();
	return new MemberExists();
    }

    //
    // Write MemberExists
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, MemberExists value)
    {
	// The value argument is not read, since there are no fields to write.
	out.write_string(id());
    }

}
