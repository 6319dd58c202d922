/*
 * Carries a ReadOnlyProperty through the ORB's Streamable calls, with ReadOnlyPropertyHelper doing
 * the encoding and type lookup.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ReadOnlyPropertyHolder implements Streamable {
    public org.omg.CosPropertyService.ReadOnlyProperty value;

    public ReadOnlyPropertyHolder() {
    }

    public ReadOnlyPropertyHolder(final org.omg.CosPropertyService.ReadOnlyProperty initial) {
        value = initial;
    }

    /**
     * Replaces value with a new exception once the id on the stream has been matched.
     */
    public void _read(InputStream is) {
        value = ReadOnlyPropertyHelper.read(is);
    }

    /**
     * Only the repository id is written, so a null value is encoded too.
     */
    public void _write(OutputStream os) {
        ReadOnlyPropertyHelper.write(os, value);
    }

    public TypeCode _type() {
        return ReadOnlyPropertyHelper.type();
    }
}
