/*
 * Converts Property structs between Java objects, CDR streams and Anys. Fields go on the wire in
 * declaration order, the name through PropertyNameHelper and then the value as an any, and read
 * must take them in the same order.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, Property v) {
        OutputStream out = any.create_output_stream();
        write(out, v);
        // The struct is written to a scratch output stream and read back, so the Any holds its
        // encoded form under this type code.
        any.read_value(out.create_input_stream(), type());
    }

    public static Property extract(Any any) {
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            ORB orb = ORB.init();
            StructMember[] members = new StructMember[2];
            members[0] = new StructMember("property_name", PropertyNameHelper.type(), null);
            // The value member uses the generic any type code, so each property value carries its
            // own type code on the wire.
            members[1] = new StructMember("property_value", orb.get_primitive_tc(TCKind.tk_any), null);
            typeCode_ = orb.create_struct_tc(id(), "Property", members);
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/Property:1.0";
    }

    public static Property read(InputStream is) {
        Property v = new Property();
        v.property_name = PropertyNameHelper.read(is);
        v.property_value = is.read_any();
        return v;
    }

    public static void write(OutputStream os, Property v) {
        PropertyNameHelper.write(os, v.property_name);
        os.write_any(v.property_value);
    }
}
