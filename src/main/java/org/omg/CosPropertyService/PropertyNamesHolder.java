/*
 * Carries a String array of property names as an out or inout argument, handing marshaling and the
 * TypeCode to PropertyNamesHelper; value stays null until set or read.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyNamesHolder implements Streamable {
    /**
     * _read replaces the whole array rather than filling it in place.
     */
    public String[] value;

    public PropertyNamesHolder() {
    }

    public PropertyNamesHolder(final String[] initial) {
        value = initial;
    }

    public void _read(InputStream is) {
        value = PropertyNamesHelper.read(is);
    }

    public void _write(OutputStream os) {
        PropertyNamesHelper.write(os, value);
    }

    public TypeCode _type() {
        return PropertyNamesHelper.type();
    }
}
