/*
 * Carries a PropertySet reference through the ORB's Streamable calls, passing each read, write and
 * type request on to PropertySetHelper.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertySetHolder implements Streamable {
    /**
     * Replaced by _read; _write sends whatever reference it holds, including null.
     */
    public org.omg.CosPropertyService.PropertySet value;

    public PropertySetHolder() {
    }

    public PropertySetHolder(final org.omg.CosPropertyService.PropertySet initial) {
        value = initial;
    }

    /**
     * Overwrites value with a reference read from the stream, which may be a new stub.
     */
    public void _read(InputStream is) {
        value = PropertySetHelper.read(is);
    }

    public void _write(OutputStream os) {
        PropertySetHelper.write(os, value);
    }

    public TypeCode _type() {
        return PropertySetHelper.type();
    }
}
