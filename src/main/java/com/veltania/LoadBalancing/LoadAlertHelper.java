/*
 * Converts LoadAlert references to and from CORBA Any values and marshal streams, and narrows
 * plain object references to LoadAlert. A direct Java cast is tried first; otherwise the
 * reference's delegate is wrapped in a _LoadAlertStub. type() builds the interface TypeCode lazily
 * and caches it in typeCode_.
 */
package com.veltania.LoadBalancing;

public final class LoadAlertHelper
{
    public static void
    insert(org.omg.CORBA.Any any, LoadAlert value)
    {
	// Tags the reference with the LoadAlert TypeCode so that extract accepts it later.
	any.insert_Object(value, type());
    }

    public static LoadAlert
    extract(org.omg.CORBA.Any any)
    {
	// An Any of any other TypeCode raises BAD_OPERATION.
	if(any.type().equivalent(type()))
	    return narrow(any.extract_Object());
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
	// Built once through the singleton ORB and reused afterwards.
	if(typeCode_ == null)
	{
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_interface_tc(id(), "LoadAlert");
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/LoadAlert:1.0";
    }

    //
    // Read LoadAlert
    //
    public static LoadAlert
    read(org.omg.CORBA.portable.InputStream in)
    {
	org.omg.CORBA.Object obj = in.read_Object();
	LoadAlert result = null;

	// A null reference, or one that already implements LoadAlert, passes the cast as is.
	try
	{
	    result = (LoadAlert) obj;
	}
	catch(java.lang.ClassCastException ex)
	{
	    // Unmarshalled references are wrapped without an _is_a check; the stub forwards calls
	    // through the same delegate.
	    org.omg.CORBA.portable.ObjectImpl obj_impl = 
		(org.omg.CORBA.portable.ObjectImpl) obj;
	    _LoadAlertStub stub = new _LoadAlertStub();
	    stub._set_delegate(obj_impl._get_delegate());
	    result = stub;
	}

	return result;
    }

    //
    // Write LoadAlert
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, LoadAlert value)
    {
	out.write_Object(value);
    }

    //
    // Narrow CORBA::Object to LoadAlert
    //
    public static LoadAlert
    narrow(org.omg.CORBA.Object obj)
    {
	LoadAlert result = null;
	
	// Null narrows to null.
	if(obj == null)
	    return result;

	try
	{
	    result = (LoadAlert) obj;
	}
	catch(java.lang.ClassCastException ex)
	{
	    // The object must confirm that it supports the LoadAlert repository ID; otherwise
	    // BAD_PARAM is raised.
	    if(obj._is_a(id()))
	    {
		_LoadAlertStub stub = new _LoadAlertStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
		result = stub;
	    }
	    else
	    {
		throw new org.omg.CORBA.BAD_PARAM();
	    }
	}

	return result;
    }

    //
    // Unchecked Narrow CORBA::Object to LoadAlert
    //
    public static LoadAlert
    unchecked_narrow(org.omg.CORBA.Object obj)
    {
	LoadAlert result = null;
	
	if(obj == null)
	    return result;

	try
	{
	    result = (LoadAlert) obj;
	}
	catch(java.lang.ClassCastException ex)
	{
	    // Wraps the delegate without checking the type, so a mismatch only appears when an
	    // operation is called.
	    _LoadAlertStub stub = new _LoadAlertStub();
	    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
	    result = stub;
	}

	return result;
    }

}
