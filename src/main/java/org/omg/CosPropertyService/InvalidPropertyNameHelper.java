/*
 * Handles InvalidPropertyName for CDR streams and Anys. write emits the repository ID only, read
 * accepts exactly that ID and returns a new exception, and extract first requires the Any's type
 * to be equivalent to type(), throwing BAD_OPERATION otherwise.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

final public class InvalidPropertyNameHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, InvalidPropertyName s) {
        OutputStream out = any.create_output_stream();
        write(out, s);
        // The value reaches the Any as a stream: it is written out, then read back under this type
        // code.
        any.read_value(out.create_input_stream(), type());
    }

    public static InvalidPropertyName extract(Any any) {
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            ORB orb = ORB.init();
            StructMember[] members = {
            };

            // The member array is empty because the exception has no fields; the result is cached
            // for later calls.
            typeCode_ = (TypeCode)orb.create_exception_tc(id(), "InvalidPropertyName", members);
        }

        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/InvalidPropertyName:1.0";
    }

    public static InvalidPropertyName read(InputStream is) {
        InvalidPropertyName ret;
        if(!id().equals(is.read_string())) {
            throw new MARSHAL();
        }
        ret = new InvalidPropertyName();

        return ret;
    }

    public static void write(OutputStream os, InvalidPropertyName s) {
        os.write_string(id());
    }
}
