/*
 * Converts ProfileBody values to and from CORBA streams and Any values, and builds its struct
 * TypeCode. read and write visit the six fields in the same order, passing the versions to
 * VersionHelper and the two arrays to TaggedComponentSeqHelper and TaggedProfileSeqHelper. insert
 * and extract reuse read and write.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ProfileBodyHelper
{
    //
    // IDL:ooc.com/BiDirIOP/ProfileBody:1.0
    //
    private static TypeCode typeCode_;

    public static void insert(Any any, com.veltania.BiDirIOP.ProfileBody value)
    {
	    OutputStream out = any.create_output_stream();
	    write(out, value);
	    // Marshals into a temporary stream, then loads those bytes into the Any tagged with this
	    // struct's TypeCode.
	    any.read_value(out.create_input_stream(), type());
    }

    public static com.veltania.BiDirIOP.ProfileBody extract(Any any)
    {
	    // Only an Any whose TypeCode is equivalent to type() is read; anything else raises
	    // BAD_OPERATION.
	    if (!any.type().equivalent(type()))
	        throw new BAD_OPERATION();
	    return read(any.create_input_stream());
    }
    
    public static TypeCode type()
    {
	    // Built on the first call and cached; the nested helpers' type() calls supply the member
	    // TypeCodes for versions and sequences.
	    if (typeCode_ == null)
        {
	        ORB orb = ORB.init();
	        StructMember members__[] = new StructMember[6];

            // bidiriop_version
	        members__[0] = new StructMember();
	        members__[0].name = "bidiriop_version";
	        members__[0].type = VersionHelper.type();

            // giop_version
	        members__[1] = new StructMember();
	        members__[1].name = "giop_version";
	        members__[1].type = VersionHelper.type();

            // peer
	        members__[2] = new StructMember();
	        members__[2].name = "peer";
	        members__[2].type = orb.get_primitive_tc(TCKind.tk_string);

            // object_key
	        members__[3] = new StructMember();
	        members__[3].name = "object_key";
	        // A bound of 0 makes this an unbounded octet sequence, matching the length-prefixed
	        // layout used by read and write.
	        members__[3].type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet));

            // components
	        members__[4] = new StructMember();
	        members__[4].name = "components";
	        members__[4].type = TaggedComponentSeqHelper.type();

            // profiles
	        members__[5] = new StructMember();
	        members__[5].name = "profiles";
	        members__[5].type = TaggedProfileSeqHelper.type();

	        typeCode_ = orb.create_struct_tc(id(), "ProfileBody", members__);
	    }
	    return typeCode_;
    }

    public static String id()
    {
	    return "IDL:ooc.com/BiDirIOP/ProfileBody:1.0";
    }

    public static com.veltania.BiDirIOP.ProfileBody read(InputStream in)
    {
	    com.veltania.BiDirIOP.ProfileBody value = new com.veltania.BiDirIOP.ProfileBody();
	    //
	    // Read value
	    //
        value.bidiriop_version = VersionHelper.read(in);
        value.giop_version = VersionHelper.read(in);
        value.peer = in.read_string();
        // Octet sequence layout: a ulong count, then that many bytes, so a 3-byte key reads as
        // count 3 followed by 3 octets. A count above 2147483647 arrives negative and the array
        // allocation throws.
        int tmp0  = in.read_ulong();
        value.object_key = new byte[tmp0];
        in.read_octet_array(value.object_key, 0, tmp0);
        value.components = TaggedComponentSeqHelper.read(in);
        value.profiles = TaggedProfileSeqHelper.read(in);

	    return value;
    }

    public static void write(OutputStream out, com.veltania.BiDirIOP.ProfileBody value)
    {
	    //
	    // Write value
	    //
	    VersionHelper.write(out, value.bidiriop_version);
	    VersionHelper.write(out, value.giop_version);
	    out.write_string(value.peer);
        // Uses the same count-then-bytes layout that read expects.
        int tmp0 = value.object_key.length;
	    out.write_ulong(tmp0);
	    out.write_octet_array(value.object_key, 0, tmp0);
	    TaggedComponentSeqHelper.write(out, value.components);
	    TaggedProfileSeqHelper.write(out, value.profiles);

    }

};
