/*
 * Converts BindingListener references to and from Anys and CDR streams, and narrows generic object
 * references to this interface. A reference that is not already a BindingListener is wrapped in a
 * _BindingListenerStub that shares the original delegate. narrow first checks the type remotely
 * with _is_a, while read and unchecked_narrow skip that check. type builds the interface TypeCode
 * on first use and then reuses it.
 */
package com.veltania.CosNaming;

/**
 *
 * Generated from IDL definition of interface "BindingListener"
 *
 */
public final class BindingListenerHelper
{
    public static void insert (org.omg.CORBA.Any any, BindingListener s)
    {
        any.insert_Object (s, type ());
    }

    public static BindingListener extract (org.omg.CORBA.Any any)
    {
        if (any.type().equivalent (type())) {
            return narrow (any.extract_Object ());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null) {
            // Built from the singleton ORB, so no application ORB is needed.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            typeCode_ = orb.create_interface_tc (id (), "BindingListener");
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:ooc.com/CosNaming/BindingListener:1.0";
    }

    public static BindingListener read (org.omg.CORBA.portable.InputStream in)
    {
        org.omg.CORBA.Object obj = in.read_Object ();
        try {
            return (BindingListener)obj;
        } catch (ClassCastException ex) {
            // The stub reuses the reference's delegate, so calls go to the same target without any
            // type check.
            org.omg.CORBA.portable.ObjectImpl target = (org.omg.CORBA.portable.ObjectImpl)obj;
            _BindingListenerStub stub = new _BindingListenerStub ();
            stub._set_delegate (target._get_delegate ());
            return stub;
        }
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, BindingListener s)
    {
        out.write_Object (s);
    }

    public static BindingListener narrow (org.omg.CORBA.Object obj)
    {
        // A null reference narrows to null instead of failing.
        if (obj == null) {
            return null;
        }

        try {
            return (BindingListener)obj;
        } catch (ClassCastException ex) {
            // _is_a may contact the object; a reference of another type raises BAD_PARAM.
            if (obj._is_a (id())) {
                _BindingListenerStub stub = new _BindingListenerStub ();
                stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
                return stub;
            } else {
                throw new org.omg.CORBA.BAD_PARAM ();
            }
        }
    }

    public static BindingListener unchecked_narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null) {
            return null;
        }

        try {
            return (BindingListener)obj;
        } catch (ClassCastException ex) {
            _BindingListenerStub stub = new _BindingListenerStub ();
            stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
            return stub;
        }
    }
}
