/*
 * Moves StrategyProxy references through Anys and CORBA streams and turns generic object
 * references into typed ones. A reference that is already a StrategyProxy is returned as it is.
 * Otherwise a _StrategyProxyStub takes over the reference's delegate, so calls go through the
 * original reference's delegate.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of interface "StrategyProxy"
 *
 */
public final class StrategyProxyHelper
{
    public static void insert (org.omg.CORBA.Any any, StrategyProxy s)
    {
        any.insert_Object (s, type ());
    }

    public static StrategyProxy extract (org.omg.CORBA.Any any)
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
        // The interface TypeCode is built once, on first use, from the singleton ORB and then
        // cached.
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            typeCode_ = orb.create_interface_tc (id (), "StrategyProxy");
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:ooc.com/LoadBalancing/StrategyProxy:1.0";
    }

    public static StrategyProxy read (org.omg.CORBA.portable.InputStream in)
    {
        // A null reference casts without error and is returned as null. A non-null reference that
        // is not a StrategyProxy is wrapped in a stub without any _is_a check.
        org.omg.CORBA.Object obj = in.read_Object ();
        try {
            return (StrategyProxy)obj;
        } catch (ClassCastException ex) {
            org.omg.CORBA.portable.ObjectImpl target = (org.omg.CORBA.portable.ObjectImpl)obj;
            _StrategyProxyStub stub = new _StrategyProxyStub ();
            stub._set_delegate (target._get_delegate ());
            return stub;
        }
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, StrategyProxy s)
    {
        out.write_Object (s);
    }

    public static StrategyProxy narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null) {
            return null;
        }

        try {
            return (StrategyProxy)obj;
        } catch (ClassCastException ex) {
            // _is_a asks the object whether it supports this repository id; an object that does
            // not raises BAD_PARAM rather than returning null.
            if (obj._is_a (id())) {
              _StrategyProxyStub stub = new _StrategyProxyStub ();
                stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
                return stub;
            } else {
                throw new org.omg.CORBA.BAD_PARAM ();
            }
        }
    }

    public static StrategyProxy unchecked_narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null) {
            return null;
        }

        // Works like narrow but trusts the caller: there is no _is_a check, so a stub is built
        // even for an object of another type.
        try {
            return (StrategyProxy)obj;
        } catch (ClassCastException ex) {
            _StrategyProxyStub stub = new _StrategyProxyStub ();
                stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
            return stub;
        }
    }
}
