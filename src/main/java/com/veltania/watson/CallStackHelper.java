/*
 * Marshals the CallStack type, an alias of an unbounded sequence of strings, to and from CDR
 * streams and Any values, and supplies its TypeCode and repository id.
 */
package com.veltania.watson;

public final class CallStackHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    /**
     * The strings are written to a stream and read back into the Any with the alias TypeCode, so
     * the Any carries both value and type.
     */
    public static void insert(org.omg.CORBA.Any any, String[] value)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static String[] extract(org.omg.CORBA.Any any)
    {
	// equivalent ignores aliases, so an Any typed as an unbounded string sequence is accepted;
	// other types raise BAD_OPERATION.
	if (any.type().equivalent(type()))
	{
	    return read(any.create_input_stream());
	}
	else
	{
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
    }

    public static org.omg.CORBA.TypeCode type()
    {
	// Built lazily on first use with the singleton ORB, which can create TypeCodes.
	if (typeCode_ == null)
	{
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_alias_tc(id(), "CallStack", 
		    orb.create_sequence_tc(0,
			    orb.get_primitive_tc(
				    org.omg.CORBA.TCKind.tk_string)));
	}

	return typeCode_;
    }

    public static String id()
    {
	return "IDL:ooc.com/watson/CallStack:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream in)
    {
	int len0 = in.read_ulong();
	// The length is an unsigned 32-bit count read into an int, so a count above 2^31-1 arrives
	// negative and is rejected with MARSHAL.
	if (len0 < 0)
	    throw new org.omg.CORBA.MARSHAL();

	java.util.ArrayList<String> list = new java.util.ArrayList<String>();

	for (int i0 = 0; i0 < len0; i0++)
	    list.add(in.read_string());

	String[] value = new String[list.size()];
	return list.toArray(value);
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, String[] value)
    {
	int len0 = value.length;
	// Layout is the element count followed by each string in order.
	out.write_ulong(len0);

	for (int i0 = 0; i0 < len0; i0++)
	    out.write_string(value[i0]);
    }
}
