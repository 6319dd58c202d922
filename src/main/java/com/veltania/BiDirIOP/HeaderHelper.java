/*
 * Converts Header values to and from CORBA streams and Any values, and supplies the matching
 * struct TypeCode. read and write visit the five fields in one fixed order, so bytes written by
 * one are read back by the other. insert and extract go through those same two methods, and
 * extract first checks the Any's TypeCode against type().
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class HeaderHelper
{

    //
    // IDL:ooc.com/BiDirIOP/Header:1.0
    //
    private static TypeCode typeCode_;

    public static void insert(Any any, com.veltania.BiDirIOP.Header value)
    {
	OutputStream out = any.create_output_stream();
	write(out, value);
	// The value is marshalled into a scratch stream first, then loaded into the Any together with
	// this struct's TypeCode so a later extract can match it.
	any.read_value(out.create_input_stream(), type());
    }

    public static com.veltania.BiDirIOP.Header extract(Any any)
    {
	// An Any holding some other type is rejected with BAD_OPERATION instead of being decoded as a
	// Header.
	if (!any.type().equivalent(type()))
	    throw new BAD_OPERATION();
	return read(any.create_input_stream());
    }
    
    public static TypeCode type()
    {
	// Built on the first call and cached in typeCode_, so later calls return the same instance.
	if (typeCode_ == null)
        {
	    ORB orb = ORB.init();
	    StructMember members__[] = new StructMember[5];

        // magic
	    members__[0] = new StructMember();
	    members__[0].name = "magic";
	    members__[0].type = orb.create_array_tc(4, orb.get_primitive_tc(TCKind.tk_octet));

        // bidiriop_version
	    members__[1] = new StructMember();
	    members__[1].name = "bidiriop_version";
	    members__[1].type = VersionHelper.type();

        // flags
	    members__[2] = new StructMember();
	    members__[2].name = "flags";
	    members__[2].type = orb.get_primitive_tc(TCKind.tk_octet);

        // reserved
	    members__[3] = new StructMember();
	    members__[3].name = "reserved";
	    members__[3].type = orb.create_array_tc(5, orb.get_primitive_tc(TCKind.tk_octet));

        // message_size
	    members__[4] = new StructMember();
	    members__[4].name = "message_size";
	    members__[4].type = orb.get_primitive_tc(TCKind.tk_ulong);

	    typeCode_ = orb.create_struct_tc(id(), "Header", members__);
	}
	return typeCode_;
    }

    public static String id()
    {
	return "IDL:ooc.com/BiDirIOP/Header:1.0";
    }

    public static com.veltania.BiDirIOP.Header read(InputStream in)
    {
	com.veltania.BiDirIOP.Header value = new com.veltania.BiDirIOP.Header();
	//
	// Read value
	//
        value.magic = new byte[4];
	in.read_octet_array(value.magic, 0, 4);
        value.bidiriop_version = VersionHelper.read(in);
        value.flags = in.read_octet();
        value.reserved = new byte[5];
	in.read_octet_array(value.reserved, 0, 5);
        // The wire type is ulong but Java keeps it in an int, so a size above 2147483647 reads
        // back as a negative number.
        value.message_size = in.read_ulong();

	return value;
    }

    /**
     * Both length checks throw MARSHAL, but the reserved check runs only after magic, version and
     * flags are already in the stream.
     */
    public static void write(OutputStream out, com.veltania.BiDirIOP.Header value)
    {
	//
	// Write value
	//
        if(value.magic.length != 4)
	    throw new MARSHAL();
	out.write_octet_array(value.magic, 0, 4);
	VersionHelper.write(out, value.bidiriop_version);
	out.write_octet(value.flags);
        if(value.reserved.length != 5)
	    throw new MARSHAL();
	out.write_octet_array(value.reserved, 0, 5);
	out.write_ulong(value.message_size);

    }

};
