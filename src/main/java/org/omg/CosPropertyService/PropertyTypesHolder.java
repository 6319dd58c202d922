/*
 * Carries a TypeCode[] through the ORB's Streamable calls, with PropertyTypesHelper doing all the
 * encoding and type lookup.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyTypesHolder implements Streamable {
    /**
     * Holds the array itself, not a copy of it.
     */
    public org.omg.CORBA.TypeCode[] value;

    public PropertyTypesHolder() {
    }

    public PropertyTypesHolder(final org.omg.CORBA.TypeCode[] initial) {
        value = initial;
    }

    /**
     * Replaces value with a newly allocated array sized by the count on the stream.
     */
    public void _read(InputStream is) {
        value = PropertyTypesHelper.read(is);
    }

    public void _write(OutputStream os) {
        PropertyTypesHelper.write(os, value);
    }

    public TypeCode _type() {
        return PropertyTypesHelper.type();
    }
}
