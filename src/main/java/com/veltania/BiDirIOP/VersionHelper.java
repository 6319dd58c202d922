/*
 * Marshals the two-octet Version struct to and from CORBA streams and Any values, and builds its
 * struct TypeCode. HeaderHelper and ProfileBodyHelper call its read, write and type() for each
 * Version field they carry.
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

public final class VersionHelper
{

    //
    // IDL:ooc.com/BiDirIOP/Version:1.0
    //
    private static TypeCode typeCode_;

    public static void insert(Any any, com.veltania.BiDirIOP.Version value)
    {
	OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static com.veltania.BiDirIOP.Version extract(Any any)
    {
	if (!any.type().equivalent(type()))
	    throw new BAD_OPERATION();
	return read(any.create_input_stream());
    }
    
    public static TypeCode type()
    {
	// Created on the first call, then cached in typeCode_.
	if (typeCode_ == null)
	{
	    ORB orb = ORB.init();
	    StructMember members__[] = new StructMember[2];

            // major
	    members__[0] = new StructMember();
	    members__[0].name = "major";
	    members__[0].type = orb.get_primitive_tc(TCKind.tk_octet);

            // minor
	    members__[1] = new StructMember();
	    members__[1].name = "minor";
	    members__[1].type = orb.get_primitive_tc(TCKind.tk_octet);

	    // The member order, major then minor, matches the byte order used by read and write.
	    typeCode_ = orb.create_struct_tc(id(), "Version", members__);
	}
	return typeCode_;
    }

    public static String id()
    {
	return "IDL:ooc.com/BiDirIOP/Version:1.0";
    }

    /**
     * Reads two octets in order, so bytes 1 then 2 give major 1 and minor 2.
     */
    public static com.veltania.BiDirIOP.Version read(InputStream in)
    {
	com.veltania.BiDirIOP.Version value = new com.veltania.BiDirIOP.Version();
	//
	// Read value
	//
        value.major = in.read_octet();
        value.minor = in.read_octet();

	return value;
    }

    /**
     * Writes major, then minor, as single octets: two bytes in all.
     */
    public static void write(OutputStream out, com.veltania.BiDirIOP.Version value)
    {
	//
	// Write value
	//
	out.write_octet(value.major);
	out.write_octet(value.minor);

    }

};
