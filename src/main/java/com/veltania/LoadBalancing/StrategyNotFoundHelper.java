/*
 * Converts StrategyNotFound to and from CORBA streams and Any values. On the wire the exception is
 * only its repository id string, since it has no members. insert and extract both go through write
 * and read.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of exception "StrategyNotFound"
 *
 */
public final class StrategyNotFoundHelper
{
    public static void insert (org.omg.CORBA.Any any, StrategyNotFound s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
        any.read_value (out.create_input_stream (), type ());
    }

    public static StrategyNotFound extract (org.omg.CORBA.Any any)
    {
        if (any.type().equivalent (type())) {
            return read (any.create_input_stream ());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    /**
     * Built lazily on the first type() call and then reused.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null) {
            // The no-argument ORB.init() gives the singleton ORB, used here only as a TypeCode
            // factory.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember [0];
            typeCode_ = orb.create_exception_tc (id (), "StrategyNotFound", members);
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:ooc.com/LoadBalancing/StrategyNotFound:1.0";
    }

    public static StrategyNotFound read (org.omg.CORBA.portable.InputStream in)
    {
        StrategyNotFound s = null;
        // The first string must be this exception's id, and any other id raises MARSHAL. The
        // rebuilt exception carries no reason text.
        if (id().equals (in.read_string())) {
            s = new StrategyNotFound ();
        } else {
            throw new org.omg.CORBA.MARSHAL ();
        }
        return s;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, StrategyNotFound s)
    {
        out.write_string (id());
    }
}
