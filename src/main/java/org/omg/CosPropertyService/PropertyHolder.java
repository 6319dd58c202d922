/*
 * Holder for passing a Property as an out or inout parameter, such as next_one's; _read, _write
 * and _type delegate to PropertyHelper.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyHolder implements Streamable {
    public Property value;

    /**
     * value stays null until it is set or read.
     */
    public PropertyHolder() {
    }

    public PropertyHolder(final Property initial) {
        value = initial;
    }

    public void _read(InputStream is) {
        value = PropertyHelper.read(is);
    }

    public void _write(OutputStream os) {
        PropertyHelper.write(os, value);
    }

    public TypeCode _type() {
        return PropertyHelper.type();
    }
}
