/*
 * Converts ExceptionReason to and from CDR streams and Anys. An enum value travels as an unsigned
 * long equal to value(), and read maps it back through from_int, so an unknown number fails with
 * BAD_PARAM.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class ExceptionReasonHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, ExceptionReason v) {
        OutputStream out = any.create_output_stream();
        write(out, v);
        any.read_value(out.create_input_stream(), type());
    }

    public static ExceptionReason extract(Any any) {
        // Throws BAD_OPERATION when the Any's type is not equivalent to this enum's type code.
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            // The order must match the integer values, since an enum type code identifies each
            // enumerator by its position: index 2 names property_not_found.
            String[] members = { "invalid_property_name", "conflicting_property", "property_not_found", "unsupported_type_code", "unsupported_property", "unsupported_mode", "fixed_property", "read_only_property" };
            typeCode_ = ORB.init().create_enum_tc(id(), "ExceptionReason", members);
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/ExceptionReason:1.0";
    }

    public static ExceptionReason read(InputStream is) {
        return ExceptionReason.from_int(is.read_ulong());
    }

    public static void write(OutputStream os, ExceptionReason v) {
        os.write_ulong(v.value());
    }
}
