/*
 * Marshals PropertyMode arrays as an unbounded CDR sequence aliased as PropertyModes: a ulong
 * count, then each element through PropertyModeHelper. insert and extract round-trip an array
 * through an Any, and extract throws BAD_OPERATION for any Any whose TypeCode is not equivalent.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyModesHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, PropertyMode[] s) {
        OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static PropertyMode[] extract(Any any) {
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            ORB orb = ORB.init();
            // A bound of 0 in create_sequence_tc means the sequence has no length limit.
            typeCode_ = orb.create_alias_tc(id(), "PropertyModes",
                                            orb.create_sequence_tc(0, PropertyModeHelper.type()));
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/PropertyModes:1.0";
    }

    public static PropertyMode[] read(InputStream is) {
        int l = is.read_ulong();
        // The array is sized from the count just read, so a count of 0 yields an empty array.
        PropertyMode[] ret = new PropertyMode[l];
        for (int i = 0; i < l; ++i) {
            ret[i] = PropertyModeHelper.read(is);
        }
        return ret;
    }

    public static void write(OutputStream os, PropertyMode[] s) {
        // The count goes first, matching read; the array must not be null, since its length is
        // read here.
        os.write_ulong(s.length);
        for (int i = 0; i < s.length; ++i) {
            PropertyModeHelper.write(os, s[i]);
        }
    }
}
