/*
 * Packs IIOP acceptor info into a CORBA Any and takes it back out, using a type code built once
 * for the local interface. Local objects cannot be marshalled, so read and write only raise
 * MARSHAL.
 */
package com.veltania.OCI.IIOP;

public final class AcceptorInfoHelper {
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	public static void insert(org.omg.CORBA.Any any, AcceptorInfo t) {
		any.insert_Object(t, type());
	}

	public static AcceptorInfo extract(org.omg.CORBA.Any any) {
		// Extract narrows only when the Any's type code is equivalent to this one and raises
		// BAD_OPERATION otherwise.
		if (any.type().equivalent(type()))
			return narrow(any.extract_Object());
		throw new org.omg.CORBA.BAD_OPERATION();
	}

	public static org.omg.CORBA.TypeCode type() {
		// The type code is created from the singleton ORB on first use and cached for later calls.
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			typeCode_ = orb.create_local_interface_tc(id(), "AcceptorInfo");
		}
		return typeCode_;
	}

	public static String id() {
		return "IDL:ooc.com/OCI/IIOP/AcceptorInfo:1.0";
	}

	public static AcceptorInfo read(org.omg.CORBA.portable.InputStream _is) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _os,
			AcceptorInfo _val) {
		throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * The info of an acceptor of another protocol narrows to null, so callers can pick the IIOP
	 * acceptors out of a list.
	 */
	public static AcceptorInfo narrow(org.omg.CORBA.Object obj) {
		if (obj instanceof AcceptorInfo)
			return (AcceptorInfo) obj;
		return null;
	}
}
