package com.veltania.LoadBalancing;

//
// The abstract valuetype PortableInterceptor::ObjectReferenceTemplate, as
// this module's IDL names it
//
public final class ObjectReferenceTemplateHelper
{
    public static void
    insert(org.omg.CORBA.Any any, org.omg.PortableInterceptor.ObjectReferenceTemplate value)
    {
	any.insert_Value(value, type());
    }

    public static org.omg.PortableInterceptor.ObjectReferenceTemplate
    extract(org.omg.CORBA.Any any)
    {
	if(any.type().equivalent(type()))
	    return (org.omg.PortableInterceptor.ObjectReferenceTemplate)any.extract_Value();
	else
	    throw new org.omg.CORBA.BAD_OPERATION();
    }

    // 
    // Get the TypeCode
    //
    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode 
    type()
    {
	if(typeCode_ == null)
	{
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_value_tc(id(), "ObjectReferenceTemplate",
					    org.omg.CORBA.VM_ABSTRACT.value, null,
					    new org.omg.CORBA.ValueMember[0]);
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:omg.org/PortableInterceptor/ObjectReferenceTemplate:1.0";
    }

    //
    // Read ObjectReferenceTemplate
    //
    public static org.omg.PortableInterceptor.ObjectReferenceTemplate
    read(org.omg.CORBA.portable.InputStream in)
    {
	return (org.omg.PortableInterceptor.ObjectReferenceTemplate)
	    ((org.omg.CORBA_2_3.portable.InputStream)in).read_value();
    }

    //
    // Write ObjectReferenceTemplate
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, org.omg.PortableInterceptor.ObjectReferenceTemplate value)
    {
	//
	// Written under the value's own repository id (JacORB would look
	// for an RMI one otherwise)
	//
	String id = value == null ? id() : value._truncatable_ids()[0];
	((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(value, id);
    }

}
