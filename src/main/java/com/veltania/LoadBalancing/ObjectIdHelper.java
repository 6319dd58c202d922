/*
 * Marshals an object id held as a byte array to and from CORBA streams and Anys. insert writes to
 * a new output stream and loads the Any under type(), and extract checks TypeCode equivalence
 * before reading. The TypeCode is an alias of an unbounded octet sequence, built on first use and
 * cached. On the wire the id is a ulong length followed by the raw octets.
 */
package com.veltania.LoadBalancing;

public final class ObjectIdHelper
{
    public static void
    insert(org.omg.CORBA.Any any, byte[] value)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static byte[]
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
	    typeCode_ = orb.create_alias_tc(id(), "ObjectId", 
		orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)));
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/ObjectId:1.0";
    }

    //
    // Read ObjectId
    //
    public static byte[]
    read(org.omg.CORBA.portable.InputStream in)
    {
	// A prefix above 2^31-1 reads as negative and is rejected with MARSHAL before allocating.
	int len = in.read_ulong();
	if(len < 0)
	    throw new org.omg.CORBA.MARSHAL();
	byte[] _ob_v = new byte[len];
	// Bulk read: a prefix of 3 consumes exactly the next 3 octets into the array.
	in.read_octet_array(_ob_v, 0, len);
	return _ob_v;
    }

    //
    // Write ObjectId
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, byte[] value)
    {
	// A null array fails on value.length before anything is written.
	out.write_ulong(value.length);
	out.write_octet_array(value, 0, value.length);
    }

}
