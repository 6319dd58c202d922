/*
 * Carries a PropertyNamesIterator reference as an out or inout argument, handing marshaling and
 * the TypeCode to PropertyNamesIteratorHelper; value stays null until set or read.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyNamesIteratorHolder implements Streamable {
    /**
     * Replaced by _read with the reference from the stream.
     */
    public PropertyNamesIterator value;

    public PropertyNamesIteratorHolder() {
    }

    public PropertyNamesIteratorHolder(final PropertyNamesIterator initial) {
        value = initial;
    }

    public void _read(InputStream is) {
        value = PropertyNamesIteratorHelper.read(is);
    }

    public void _write(OutputStream os) {
        PropertyNamesIteratorHelper.write(os, value);
    }

    public TypeCode _type() {
        return PropertyNamesIteratorHelper.type();
    }
}
