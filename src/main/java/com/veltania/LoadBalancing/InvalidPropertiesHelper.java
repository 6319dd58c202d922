/*
 * Marshals InvalidProperties exceptions to and from streams and Any values, and describes them
 * with an exception TypeCode that holds a single errors member. On the wire the repository ID
 * string comes first, then the error sequence, and read rejects data that does not start with the
 * expected ID.
 */
package com.veltania.LoadBalancing;

public final class InvalidPropertiesHelper
{
    public static void
    insert(org.omg.CORBA.Any any, InvalidProperties value)
    {
	// The Any is filled by writing the exception and then reading those bytes back under this
	// TypeCode.
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static InvalidProperties
    extract(org.omg.CORBA.Any any)
    {
	// Rejects an Any of any other type with BAD_OPERATION.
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
	    // The single member describes the errors field, so this TypeCode matches the wire layout
	    // that read and write use.
	    org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];

	    members[0] = new org.omg.CORBA.StructMember();
	    members[0].name = "errors";
	    members[0].type = PropertyErrorSeqHelper.type();

	    typeCode_ = orb.create_exception_tc(
		id(), "InvalidProperties", members);
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/InvalidProperties:1.0";
    }

    //
    // Read InvalidProperties
    //
    public static InvalidProperties
    read(org.omg.CORBA.portable.InputStream in)
    {
	// Any other leading repository ID string raises MARSHAL before the error sequence is read.
	if(!id().equals(in.read_string()))
	    throw new org.omg.CORBA.MARSHAL();
	InvalidProperties _ob_v = new InvalidProperties();
	_ob_v.errors = PropertyErrorSeqHelper.read(in);
	return _ob_v;
    }

    //
    // Write InvalidProperties
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, InvalidProperties value)
    {
	out.write_string(id());
	// value and value.errors must be set; the sequence helper writes them right after the ID.
	PropertyErrorSeqHelper.write(out, value.errors);
    }

}
