/*
 * Carries a PropertyMode array as an out or inout argument, handing marshaling and the TypeCode to
 * PropertyModesHelper; value stays null until it is set or read.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyModesHolder implements Streamable {
    /**
     * _read replaces the whole array rather than filling it in place.
     */
    public PropertyMode[] value;

    public PropertyModesHolder() {
    }

    public PropertyModesHolder(final PropertyMode[] initial) {
        value = initial;
    }

    public void _read(InputStream is) {
        value = PropertyModesHelper.read(is);
    }

    public void _write(OutputStream os) {
        PropertyModesHelper.write(os, value);
    }

    public TypeCode _type() {
        return PropertyModesHelper.type();
    }
}
