/*
 * Marshals MemberId, an alias of the IDL string type, so the wire form is just a string while the
 * TypeCode carries the alias repository ID. Any values are filled by writing and reading back, and
 * extract only accepts an Any whose TypeCode is equivalent to the alias.
 */
package com.veltania.LoadBalancing;

public final class MemberIdHelper
{
    public static void
    insert(org.omg.CORBA.Any any, String value)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static String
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
	    // Wrapping the string TypeCode in an alias gives member IDs a distinct repository ID while
	    // leaving their encoding unchanged.
	    typeCode_ = orb.create_alias_tc(id(), "MemberId", 
					    orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/MemberId:1.0";
    }

    //
    // Read MemberId
    //
    public static String
    read(org.omg.CORBA.portable.InputStream in)
    {
	// Reads a plain string, because the alias adds nothing to the wire form.
	return in.read_string();
    }

    //
    // Write MemberId
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, String value)
    {
	// Writes the string directly, exactly as read expects it.
	out.write_string(value);
    }

}
