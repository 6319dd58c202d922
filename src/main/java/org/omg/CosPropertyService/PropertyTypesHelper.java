/*
 * Marshals the PropertyTypes sequence, a Java TypeCode[], as a length followed by each TypeCode.
 * insert and extract go through a temporary stream so the Any holds the encoded form under the
 * alias TypeCode that type() builds once.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyTypesHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, TypeCode[] s) {
        // Writes the array to a scratch stream, then lets the Any read it back tagged with type(),
        // so the Any does not depend on the caller's array.
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static TypeCode[] extract(Any any) {
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            ORB orb = ORB.init();
            // The alias wraps a sequence whose bound of 0 means unbounded, with TypeCode elements.
            typeCode_ = orb.create_alias_tc(id(), "PropertyTypes",
                                            orb.create_sequence_tc(0,orb.get_primitive_tc(TCKind.tk_TypeCode)));
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/PropertyTypes:1.0";
    }

    public static TypeCode[] read(InputStream is) {
        TypeCode[] ret;
        // The element count comes first, e.g. 2 followed by two encoded TypeCodes gives a
        // two-element array.
        int l = is.read_ulong();
        ret = new TypeCode[l];
        for (int i = 0; i < l; ++i) {
            ret[i] = is.read_TypeCode();
        }
        return ret;
    }

    public static void write(OutputStream os, TypeCode[] s) {
        int l;
        // A null array throws NullPointerException here, before anything is written.
        l = s.length;
        os.write_ulong(l);
        for (int i = 0; i < l; ++i) {
            os.write_TypeCode(s[i]);
        }
    }
}
