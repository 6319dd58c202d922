/*
 * Marshals the AcceptorConfig struct and moves it in and out of Any values; insert and extract
 * both go through write and read, and type() builds the struct TypeCode once and reuses it
 * afterwards.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

final public class AcceptorConfigHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void insert(org.omg.CORBA.Any any, AcceptorConfig x) {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, x);
	// The value is written to a scratch stream and read back into the Any under the struct
	// TypeCode, so the Any holds what write produced.
	any.read_value(out.create_input_stream(), type());
    }

    public static AcceptorConfig extract(org.omg.CORBA.Any any) {
	// Extraction only proceeds when the Any's TypeCode is equivalent to this struct's; other
	// contents raise BAD_OPERATION.
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	else
	    throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode type() {
        if (typeCode_ == null) {
	    org.omg.CORBA.ORB orb_ = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members_ = new org.omg.CORBA.StructMember[2];
            members_[0] = new org.omg.CORBA.StructMember("id", orb_.get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null);
            members_[1] = new org.omg.CORBA.StructMember("params", org.omg.CORBA.StringSeqHelper.type(), null);
            typeCode_ = orb_.create_struct_tc(id(), "AcceptorConfig", members_);
        }
	return typeCode_;
    }

    public static String id() {
	return "IDL:ooc.com/OBPortableServer/POAManagerFactory/AcceptorConfig:1.0";
    }

    public static AcceptorConfig read(org.omg.CORBA.portable.InputStream in) {
	AcceptorConfig x = new AcceptorConfig();
	x.id = in.read_string();
	x.params = org.omg.CORBA.StringSeqHelper.read(in);
	return x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
			     AcceptorConfig x) {
	// Member order is id then params in write, read and the TypeCode alike; changing one means
	// changing all three.
	out.write_string(x.id);
	org.omg.CORBA.StringSeqHelper.write(out, x.params);
    }
}
