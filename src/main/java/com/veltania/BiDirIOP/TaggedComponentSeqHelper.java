/*
 * Marshals TaggedComponent arrays as an aliased unbounded sequence: a ulong element count followed
 * by each element through TaggedComponentHelper. insert and extract wrap the same read and write
 * around an Any, and type() caches the alias TypeCode.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedComponentHelper;

public final class TaggedComponentSeqHelper
{

    //
    // IDL:ooc.com/BiDirIOP/TaggedComponentSeq:1.0
    //
    private static TypeCode typeCode_;

    public static void insert(Any any, TaggedComponent[] value)
    {
	OutputStream out = any.create_output_stream();
	write(out, value);
	any.read_value(out.create_input_stream(), type());
    }

    public static TaggedComponent[] extract(Any any)
    {
	if (!any.type().equivalent(type()))
	    throw new BAD_OPERATION();
	return read(any.create_input_stream());
    }
    
    public static TypeCode type()
    {
	if (typeCode_ == null)
	{
	    ORB orb = ORB.init();
	    // An alias named by id() over a sequence with bound 0, meaning no length limit; built once
	    // and cached.
	    typeCode_ = orb.create_alias_tc(id(), "TaggedComponentSeq", 
					    orb.create_sequence_tc(0, TaggedComponentHelper.type()));
	}
	return typeCode_;
    }

    public static String id()
    {
	return "IDL:ooc.com/BiDirIOP/TaggedComponentSeq:1.0";
    }

    public static TaggedComponent[] read(InputStream in)
    {
        TaggedComponent[] value;
	// The count is read first and sizes the array, so a count of 2 yields a two-element array
	// filled by two TaggedComponentHelper.read calls; a count of 0 gives an empty array.
	int len0 = in.read_ulong();
        value = new TaggedComponent[len0];

	for(int i0 = 0;  i0 < len0; i0++)
        {
            value[i0] = TaggedComponentHelper.read(in);

        }
	return value;
    }
    
    public static void write(OutputStream out, TaggedComponent[] value)
    {
        int len0 = value.length;
	out.write_ulong(len0);
	for(int i0 = 0; i0 < len0; i0++)
        {
            TaggedComponentHelper.write(out, value[i0]);

        }
    }

};
