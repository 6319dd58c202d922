/*
 * Carries an UnsupportedMode through the ORB's Streamable calls, with UnsupportedModeHelper doing
 * the encoding and type lookup.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UnsupportedModeHolder implements Streamable {
    public org.omg.CosPropertyService.UnsupportedMode value;

    public UnsupportedModeHolder() {
    }

    public UnsupportedModeHolder(final org.omg.CosPropertyService.UnsupportedMode initial) {
        value = initial;
    }

    /**
     * Replaces value with a new exception once the id on the stream has been matched.
     */
    public void _read(InputStream is) {
        value = UnsupportedModeHelper.read(is);
    }

    /**
     * Only the repository id is written, so a null value is encoded too.
     */
    public void _write(OutputStream os) {
        UnsupportedModeHelper.write(os, value);
    }

    public TypeCode _type() {
        return UnsupportedModeHelper.type();
    }
}
