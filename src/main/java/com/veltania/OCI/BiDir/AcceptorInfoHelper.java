/*
 * Supplies the CORBA helper operations for the local AcceptorInfo interface: its repository id, a
 * TypeCode for a local interface that is built through the default ORB on first use and then
 * cached, insertion into and extraction from an Any, and narrowing by Java cast. Local objects
 * cannot be marshaled, so read and write always throw MARSHAL.
 */
package com.veltania.OCI.BiDir;

public final class AcceptorInfoHelper {
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	public static void insert(org.omg.CORBA.Any any, AcceptorInfo t) {
		any.insert_Object(t, type());
	}

	public static AcceptorInfo extract(org.omg.CORBA.Any any) {
		// Extraction requires an equivalent TypeCode and otherwise throws BAD_OPERATION.
		if (any.type().equivalent(type()))
			return narrow(any.extract_Object());
		throw new org.omg.CORBA.BAD_OPERATION();
	}

	public static org.omg.CORBA.TypeCode type() {
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			typeCode_ = ((org.omg.CORBA_2_4.ORB) orb).create_local_interface_tc(
					id(), "AcceptorInfo");
		}
		return typeCode_;
	}

	public static String id() {
		return "IDL:ooc.com/OCI/BiDir/AcceptorInfo:1.0";
	}

	public static AcceptorInfo read(org.omg.CORBA.portable.InputStream _is) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _os,
			AcceptorInfo _val) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static AcceptorInfo narrow(org.omg.CORBA.Object obj) {
		try {
			// A failed cast becomes BAD_PARAM, and null passes through as null.
			return (AcceptorInfo) obj;
		} catch (java.lang.ClassCastException ex) {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
}
