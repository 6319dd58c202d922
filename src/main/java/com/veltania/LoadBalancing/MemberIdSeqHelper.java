/*
 * Marshals an array of member id strings to and from CORBA streams and Anys. insert writes the
 * array to a new output stream and loads the Any from it under type(), and extract checks that
 * TypeCode before reading back. The TypeCode, an alias of an unbounded sequence of
 * MemberIdHelper's type, is built on first use and then cached.
 */
package com.veltania.LoadBalancing;

public final class MemberIdSeqHelper
{
    public static void
    insert(org.omg.CORBA.Any any, String[] value)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static String[]
    extract(org.omg.CORBA.Any any)
    {
	// TypeCodes that are equivalent, not only identical, are accepted; any other content raises
	// BAD_OPERATION.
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
	    // Uses the singleton ORB from the no-argument ORB.init(); sequence bound 0 means
	    // unbounded.
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_alias_tc(id(), "MemberIdSeq", 
					    orb.create_sequence_tc(0, MemberIdHelper.type()));
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/MemberIdSeq:1.0";
    }

    //
    // Read MemberIdSeq
    //
    public static String[]
    read(org.omg.CORBA.portable.InputStream in)
    {
	// The ulong length lands in a Java int, so a prefix above 2^31-1 reads as negative and is
	// rejected with MARSHAL before any array is allocated.
	int len = in.read_ulong();
	if(len < 0)
	    throw new org.omg.CORBA.MARSHAL();
	String[] _ob_v = new String[len];
	for(int i = 0; i < len; i++)
	    _ob_v[i] = MemberIdHelper.read(in);
	return _ob_v;
    }

    //
    // Write MemberIdSeq
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, String[] value)
    {
	// Length first, then each element in order, matching read; a null array fails on value.length.
	out.write_ulong(value.length);
	for(int i = 0; i < value.length; i++)
	    MemberIdHelper.write(out, value[i]);
    }

}
