/*
 * Streamable holder for a TaggedProfile array in the CORBA holder form; reads, writes and type
 * lookups all go through TaggedProfileSeqHelper.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;
import org.omg.IOP.TaggedProfile;

public final class TaggedProfileSeqHolder
    implements Streamable
{
    public TaggedProfile[] value;

    public TaggedProfileSeqHolder()
    {
    }

    public TaggedProfileSeqHolder(TaggedProfile[] value)
    {
	this.value = value;
    }

    /**
     * Any previous array is dropped and replaced by the newly read one.
     */
    public void _read(InputStream in)
    {
	value = TaggedProfileSeqHelper.read(in);
    }

    public void _write(OutputStream out)
    {
	TaggedProfileSeqHelper.write(out, value);
    }

    public TypeCode _type()
    {
	return TaggedProfileSeqHelper.type();
    }
}
