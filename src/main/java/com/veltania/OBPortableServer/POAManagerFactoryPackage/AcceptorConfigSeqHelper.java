/*
 * Marshals a sequence of AcceptorConfig structs as a count followed by each struct through
 * AcceptorConfigHelper, and wraps such arrays in Any values under a cached alias TypeCode.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

final public class AcceptorConfigSeqHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void insert(org.omg.CORBA.Any any, AcceptorConfig[] x) {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, x);
	any.read_value(out.create_input_stream(), type());
    }

    public static AcceptorConfig[] extract(org.omg.CORBA.Any any) {
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	else
	    throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode type() {
        if (typeCode_ == null) {
	    org.omg.CORBA.ORB orb_ = org.omg.CORBA.ORB.init();
            // Bound 0 makes the sequence unbounded, and the alias gives it the AcceptorConfigSeq
            // repository id.
            typeCode_ = orb_.create_alias_tc(id(), "AcceptorConfigSeq",
                orb_.create_sequence_tc(0, AcceptorConfigHelper.type()));
        }
	return typeCode_;
    }

    public static String id() {
	return "IDL:ooc.com/OBPortableServer/POAManagerFactory/AcceptorConfigSeq:1.0";
    }

    public static AcceptorConfig[] read(org.omg.CORBA.portable.InputStream in) {
	// The leading ulong count sizes the array, then that many structs are read in order; a count
	// of 0 gives an empty array.
	AcceptorConfig[] x = new AcceptorConfig[in.read_ulong()];
	for (int i = 0; i < x.length; i++)
	    x[i] = AcceptorConfigHelper.read(in);
	return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
			     AcceptorConfig[] x) {
	out.write_ulong(x.length);
	for (int i = 0; i < x.length; i++)
	    AcceptorConfigHelper.write(out, x[i]);
    }
}
