/*
 * Streamable holder for a TaggedComponent array in the CORBA holder form; each method delegates to
 * TaggedComponentSeqHelper.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;
import org.omg.IOP.TaggedComponent;

public final class TaggedComponentSeqHolder
    implements Streamable
{
    public TaggedComponent[] value;

    public TaggedComponentSeqHolder()
    {
    }

    public TaggedComponentSeqHolder(TaggedComponent[] value)
    {
	this.value = value;
    }

    /**
     * Replaces value with a new array decoded from the count-prefixed sequence.
     */
    public void _read(InputStream in)
    {
	value = TaggedComponentSeqHelper.read(in);
    }

    public void _write(OutputStream out)
    {
	TaggedComponentSeqHelper.write(out, value);
    }

    public TypeCode _type()
    {
	return TaggedComponentSeqHelper.type();
    }
}
