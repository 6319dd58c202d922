/*
 * Marshals ProfileBody values to and from streams and Anys, and builds the struct TypeCode that
 * describes them. read and write handle the five fields in one fixed order, and that order must
 * match the TypeCode's members, because insert writes a value and reads it back into the Any under
 * type(). The TypeCode is built on first use and cached in a static field.
 */
package com.veltania.FSSLIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IIOP.VersionHelper;
import org.omg.IOP.TaggedComponentSeqHelper;

//
// The profile body of tag 20 (FSSL profile)
//
public final class ProfileBodyHelper
{
    //
    // IDL:ooc.com/FSSLIOP/ProfileBody:1.0
    //
    private static TypeCode typeCode_;

    public static void insert(Any any, com.veltania.FSSLIOP.ProfileBody value)
    {
	    // Copies the value into the Any by marshalling it to the Any's own stream and reading that
	    // back with this struct's TypeCode.
	    OutputStream out = any.create_output_stream();
	    write(out, value);
	    any.read_value(out.create_input_stream(), type());
    }

    public static com.veltania.FSSLIOP.ProfileBody extract(Any any)
    {
	    // An Any that holds any other type is rejected with BAD_OPERATION before anything is
	    // unmarshalled.
	    if (!any.type().equivalent(type()))
	        throw new BAD_OPERATION();
	    return read(any.create_input_stream());
    }
    
    public static TypeCode type()
    {
	    if (typeCode_ == null)
        {
	        ORB orb = ORB.init();
	        StructMember members__[] = new StructMember[5];

            // fssliop_version
	        members__[0] = new StructMember();
	        members__[0].name = "fssliop_version";
	        members__[0].type = VersionHelper.type();

            // host
	        members__[1] = new StructMember();
	        members__[1].name = "host";
	        members__[1].type = orb.get_primitive_tc(TCKind.tk_string);

            // port
	        members__[2] = new StructMember();
	        members__[2].name = "port";
	        members__[2].type = orb.get_primitive_tc(TCKind.tk_ushort);

            // object_key
	        members__[3] = new StructMember();
	        members__[3].name = "object_key";
	        // A bound of 0 makes the octet sequence unbounded, which matches the length-prefixed
	        // key that read and write use.
	        members__[3].type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet));

            // components
	        members__[4] = new StructMember();
	        members__[4].name = "components";
	        members__[4].type = TaggedComponentSeqHelper.type();

	        typeCode_ = orb.create_struct_tc(id(), "ProfileBody", members__);
	    }
	    return typeCode_;
    }

    public static String id()
    {
	    return "IDL:ooc.com/FSSLIOP/ProfileBody:1.0";
    }

    public static com.veltania.FSSLIOP.ProfileBody read(InputStream in)
    {
	    com.veltania.FSSLIOP.ProfileBody value = new com.veltania.FSSLIOP.ProfileBody();
	    //
	    // Read value
	    //
        value.fssliop_version = VersionHelper.read(in);
        value.host = in.read_string();
        value.port = in.read_ushort();
        // object_key is a ulong count followed by that many octets; for example, a count of 4
        // allocates a 4-byte array and fills it from the stream.
        int tmp0  = in.read_ulong();
        value.object_key = new byte[tmp0];
        in.read_octet_array(value.object_key, 0, tmp0);
        value.components = TaggedComponentSeqHelper.read(in);

	    return value;
    }

    public static void write(OutputStream out, com.veltania.FSSLIOP.ProfileBody value)
    {
	    //
	    // Write value
	    //
	    VersionHelper.write(out, value.fssliop_version);
	    out.write_string(value.host);
	    out.write_ushort(value.port);
        // Each field is dereferenced directly, so a null object_key fails here, and the length is
        // written before the bytes to mirror read.
        int tmp0 = value.object_key.length;
	    out.write_ulong(tmp0);
	    out.write_octet_array(value.object_key, 0, tmp0);
	    TaggedComponentSeqHelper.write(out, value.components);

    }

};
