/*
 * Converts PropertyNamesIterator object references to and from streams and Anys, and narrows
 * generic references to the interface. Whenever a reference does not already implement the
 * interface, read, narrow and unchecked_narrow wrap its delegate in a new
 * _PropertyNamesIteratorStub, so later calls go through that stub.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

final public class PropertyNamesIteratorHelper {
    private static TypeCode typeCode_ = null;
    public static void insert(Any any, PropertyNamesIterator that) {
        // The reference is stored in the Any with the interface TypeCode; nothing is marshaled by
        // hand.
        any.insert_Object(that, type());
    }

    public static PropertyNamesIterator extract(Any any) {
        if (any.type().equivalent(type())) {
            return narrow(any.extract_Object());
        } else {
            throw new BAD_OPERATION();
        }
    }

    public static TypeCode type() {
        if (typeCode_ == null) {
            typeCode_ = ORB.init().create_interface_tc(id(), "PropertyNamesIterator");
        }
        return typeCode_;
    }

    public static String id() {
        return "IDL:omg.org/CosPropertyService/PropertyNamesIterator:1.0";
    }

    public static PropertyNamesIterator read(InputStream is) {
        org.omg.CORBA.Object result = is.read_Object();
        try {
            // A reference that already implements the interface is returned as is; any other is
            // rewrapped below without checking its type.
            return (PropertyNamesIterator) result;
        } catch (ClassCastException e) {
            ObjectImpl obj = (ObjectImpl) result;
            _PropertyNamesIteratorStub stub = new _PropertyNamesIteratorStub();
            stub._set_delegate(obj._get_delegate());
            return stub;
        }
    }

    public static void write(OutputStream os, PropertyNamesIterator that) {
        os.write_Object(that);
    }

    public static PropertyNamesIterator narrow(org.omg.CORBA.Object obj) {
        if (obj != null) {
            try {
                return (PropertyNamesIterator) obj;
            } catch (ClassCastException ce) {
                // _is_a may consult the target object itself; a reference that does not support
                // this repository id ends in BAD_PARAM instead of a stub.
                if (obj._is_a(id())) {
                    ObjectImpl objimpl = (ObjectImpl) obj;
                    _PropertyNamesIteratorStub stub = new _PropertyNamesIteratorStub();
                    stub._set_delegate(objimpl._get_delegate());
                    return (PropertyNamesIterator) stub;
                } else {
                    throw new BAD_PARAM();
                }
            }
        }
        // A null reference narrows to null instead of throwing.
        return null;
    }

    public static PropertyNamesIterator unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj != null) {
            try {
                return (PropertyNamesIterator) obj;
            } catch (ClassCastException ce) {
                // No _is_a check here: every non-null reference is wrapped, which avoids a call
                // that may be remote.
                ObjectImpl objimpl = (ObjectImpl) obj;
                _PropertyNamesIteratorStub stub = new _PropertyNamesIteratorStub();
                stub._set_delegate(objimpl._get_delegate());
                return (PropertyNamesIterator) stub;
            }
        }
        return null;
    }
}
