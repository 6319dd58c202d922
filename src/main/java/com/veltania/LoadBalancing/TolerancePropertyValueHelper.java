/*
 * Marshals the TolerancePropertyValue alias, which is an IDL unsigned long held in a Java int.
 * insert writes the value into a stream and loads it back into the Any with the alias TypeCode, so
 * the Any is typed as the alias rather than as a bare ulong.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of alias "TolerancePropertyValue"
 *
 */
public final class TolerancePropertyValueHelper
{
    public static void insert (org.omg.CORBA.Any any, int s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
        any.read_value (out.create_input_stream (), type ());
    }

    public static int extract (org.omg.CORBA.Any any)
    {
        if (any.type().equivalent (type())) {
            return read (any.create_input_stream ());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            // The alias TypeCode wraps the primitive ulong TypeCode; it is built once and cached.
            typeCode_ = orb.create_alias_tc (id (), "TolerancePropertyValue", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong));
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:ooc.com/LoadBalancing/TolerancePropertyValue:1.0";
    }

    public static int read (org.omg.CORBA.portable.InputStream in)
    {
        // No range check is made, so values above 2147483647 come back as negative ints.
        return in.read_ulong();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, int s)
    {
        out.write_ulong (s);
    }
}
