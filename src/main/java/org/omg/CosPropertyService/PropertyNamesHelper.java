/*
 * Marshals String arrays of property names as an unbounded CDR sequence aliased as PropertyNames:
 * a ulong count, then each name as a string through PropertyNameHelper. insert and extract
 * round-trip an array through an Any, and extract throws BAD_OPERATION when the TypeCode is not
 * equivalent.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyNamesHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, String[] s) {
        OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static String[] extract(Any any) {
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
            typeCode_ = orb.create_alias_tc(id(), "PropertyNames",
                                            orb.create_sequence_tc(0, PropertyNameHelper.type()));
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/PropertyNames:1.0";
    }

    public static String[] read(InputStream is) {
        int l = is.read_ulong();
        // Sized from the count just read, so a count of 0 yields an empty array.
        String[] ret = new String[l];
        for (int i = 0; i < l; ++i) {
            ret[i] = PropertyNameHelper.read(is);
        }
        return ret;
    }

    public static void write(OutputStream os, String[] s) {
        // Count first, matching read; the array must not be null, since its length is read here.
        os.write_ulong(s.length);
        for (int i = 0; i < s.length; ++i) {
            PropertyNameHelper.write(os, s[i]);
        }
    }
}
