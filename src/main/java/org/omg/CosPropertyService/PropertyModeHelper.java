/*
 * Converts PropertyMode structs between Java objects, CDR streams and Anys: the name is written
 * through PropertyNameHelper, then the mode through PropertyModeTypeHelper, and read takes them
 * back in that order.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyModeHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, PropertyMode v) {
        OutputStream out = any.create_output_stream();
        write(out, v);
        any.read_value(out.create_input_stream(), type());
    }

    public static PropertyMode extract(Any any) {
        if (any.type().equivalent(type())) {
            // BAD_OPERATION is thrown when the Any holds another type, before any of its bytes are
            // read.
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            ORB orb = ORB.init();
            StructMember[] members = new StructMember[2];
            // The struct type code nests both members' helper type codes, so the first call also
            // builds theirs if they are not yet cached.
            members[0] = new StructMember("property_name", PropertyNameHelper.type(), null);
            members[1] = new StructMember("property_mode", PropertyModeTypeHelper.type(), null);
            typeCode_ = orb.create_struct_tc(id(), "PropertyMode", members);
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/PropertyMode:1.0";
    }

    public static PropertyMode read(InputStream is) {
        PropertyMode v = new PropertyMode();
        v.property_name = PropertyNameHelper.read(is);
        v.property_mode = PropertyModeTypeHelper.read(is);
        return v;
    }

    public static void write(OutputStream os, PropertyMode v) {
        // This order must stay the same as in read, since the stream carries no field names.
        PropertyNameHelper.write(os, v.property_name);
        PropertyModeTypeHelper.write(os, v.property_mode);
    }
}
