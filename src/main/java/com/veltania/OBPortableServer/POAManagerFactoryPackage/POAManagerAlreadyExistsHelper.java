/*
 * Marshals POAManagerAlreadyExists to and from CDR streams and Anys, and supplies its TypeCode.
 * The exception has no members, so its wire form is only the repository id string. read checks
 * that id and throws MARSHAL if it differs. insert and extract go through write and read.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

final public class POAManagerAlreadyExistsHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;
    
    public static void insert(org.omg.CORBA.Any any,
			      POAManagerAlreadyExists x) {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out, x);
	// Reads the written bytes back into the Any, so the Any ends up holding the value together
	// with this type's TypeCode.
	any.read_value(out.create_input_stream(), type());
    }
 
    public static POAManagerAlreadyExists extract(org.omg.CORBA.Any any) {
	// An Any whose TypeCode is not equivalent is rejected with BAD_OPERATION instead of being
	// misread.
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	else
	    throw new org.omg.CORBA.BAD_OPERATION();
    }

    public static org.omg.CORBA.TypeCode type() {
        // Built on the first call from the singleton ORB returned by a no-argument ORB.init(),
        // then cached in typeCode_ and reused.
        if (typeCode_ == null) {
	    org.omg.CORBA.ORB orb_ = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members_ = new org.omg.CORBA.StructMember[0];
            typeCode_ = orb_.create_exception_tc(id(), "POAManagerAlreadyExists", members_);
        }
	return typeCode_;
    }

    public static String id() {
	return "IDL:ooc.com/OBPortableServer/POAManagerFactory/POAManagerAlreadyExists:1.0";
    }

    public static POAManagerAlreadyExists read(org.omg.CORBA.portable.InputStream in) {
	if (!id().equals(in.read_string()))
	    throw new org.omg.CORBA.MARSHAL();
	return new POAManagerAlreadyExists();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
			     POAManagerAlreadyExists x) {
	out.write_string(id());
    }
}
