/*
 * Marshals PropertyModeType as a CDR enum: the mode travels as its int value in a ulong, and a
 * lazily built enum TypeCode tags it inside an Any. insert writes through the Any's own stream and
 * reads the bytes back under that TypeCode.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyModeTypeHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, PropertyModeType v) {
        OutputStream out = any.create_output_stream();
        write(out, v);
        any.read_value(out.create_input_stream(), type());
    }

    public static PropertyModeType extract(Any any) {
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            // Members are matched by position, so this order must follow the int values in
            // PropertyModeType, with normal at 0 and undefined at 4.
            String[] members = { "normal", "read_only", "fixed_normal", "fixed_readonly", "undefined" };
            typeCode_ = ORB.init().create_enum_tc(id(), "PropertyModeType", members);
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/PropertyModeType:1.0";
    }

    public static PropertyModeType read(InputStream is) {
        // An out-of-range index from the stream, such as 7, makes from_int throw BAD_PARAM.
        return PropertyModeType.from_int(is.read_ulong());
    }

    public static void write(OutputStream os, PropertyModeType v) {
        os.write_ulong(v.value());
    }
}
