/*
 * Moves OBPortableServer POA managers in and out of Any values as object references and narrows
 * plain objects to that type; being local, they are never marshalled, so read and write always
 * throw MARSHAL.
 */
package com.veltania.OBPortableServer;

final public class POAManagerHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void insert(org.omg.CORBA.Any any, POAManager val) {
	any.insert_Object(val, type());
    }

    public static POAManager extract(org.omg.CORBA.Any any) {
	// Extraction goes through narrow, so a standard POA manager stored under this TypeCode comes
	// back wrapped.
	if (any.type().equivalent(type()))
	    return narrow(any.extract_Object());
	else
	    throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode type() {
	if (typeCode_ == null) {
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_local_interface_tc(id(), "POAManager");
	}
	return typeCode_;
    }

    public static String id() {
	return "IDL:ooc.com/OBPortableServer/POAManager:1.0";
    }

    public static POAManager read(org.omg.CORBA.portable.InputStream in) {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
			     POAManager val) {
	throw new org.omg.CORBA.MARSHAL();
    }

    //
    // The engine's POA managers are standard ones: narrowing one of them
    // gives a POAManager that hands on to it.
    //
    public static POAManager narrow(org.omg.CORBA.Object obj) {
	if (obj == null || obj instanceof POAManager)
	    return (POAManager)obj;
	// Each call builds a new wrapper, so two narrows of one manager give distinct objects sharing
	// one delegate.
	if (obj instanceof org.omg.PortableServer.POAManager)
	    return new POAManager_impl((org.omg.PortableServer.POAManager)obj);
	throw new org.omg.CORBA.BAD_PARAM();
    }
}
