/*
 * Converts GroupFactory references to and from streams, Anys and plain CORBA objects. When a
 * reference is not already a GroupFactory in Java, read, narrow and unchecked_narrow wrap its
 * delegate in a new _GroupFactoryStub, so the stub shares the original reference's delegate. Only
 * narrow checks the type with _is_a first. The interface TypeCode is built once from the singleton
 * ORB.
 */
package com.veltania.LoadBalancing;

public final class GroupFactoryHelper
{
    public static void
    insert(org.omg.CORBA.Any any, GroupFactory value)
    {
	any.insert_Object(value, type());
    }

    public static GroupFactory
    extract(org.omg.CORBA.Any any)
    {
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
	if(typeCode_ == null)
	{
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_interface_tc(id(), "GroupFactory");
	}
	return typeCode_;
    }

    //
    // Get the repository ID
    //
    public static String
    id()
    {
	return "IDL:ooc.com/LoadBalancing/GroupFactory:1.0";
    }

    //
    // Read GroupFactory
    //
    public static GroupFactory
    read(org.omg.CORBA.portable.InputStream in)
    {
	org.omg.CORBA.Object obj = in.read_Object();
	GroupFactory result = null;

	try
	{
	    // A nil reference read from the stream casts to null without error and is returned as
	    // null.
	    result = (GroupFactory) obj;
	}
	catch(java.lang.ClassCastException ex)
	{
	    // This fallback needs obj to be an ObjectImpl, since only its delegate is carried over to
	    // the stub.
	    org.omg.CORBA.portable.ObjectImpl obj_impl = 
		(org.omg.CORBA.portable.ObjectImpl) obj;
	    _GroupFactoryStub stub = new _GroupFactoryStub();
	    stub._set_delegate(obj_impl._get_delegate());
	    result = stub;
	}

	return result;
    }

    //
    // Write GroupFactory
    //
    public static void
    write(org.omg.CORBA.portable.OutputStream out, GroupFactory value)
    {
	out.write_Object(value);
    }

    //
    // Narrow CORBA::Object to GroupFactory
    //
    public static GroupFactory
    narrow(org.omg.CORBA.Object obj)
    {
	GroupFactory result = null;
	
	// A null reference narrows to null without calling _is_a.
	if(obj == null)
	    return result;

	try
	{
	    result = (GroupFactory) obj;
	}
	catch(java.lang.ClassCastException ex)
	{
	    // _is_a may ask the target object whether it supports the GroupFactory ID; a negative
	    // answer throws BAD_PARAM.
	    if(obj._is_a(id()))
	    {
		_GroupFactoryStub stub = new _GroupFactoryStub();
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
    // Unchecked Narrow CORBA::Object to GroupFactory
    //
    public static GroupFactory
    unchecked_narrow(org.omg.CORBA.Object obj)
    {
	GroupFactory result = null;
	
	if(obj == null)
	    return result;

	try
	{
	    result = (GroupFactory) obj;
	}
	catch(java.lang.ClassCastException ex)
	{
	    // The stub is built whatever the object's actual type, because no _is_a check is made
	    // here.
	    _GroupFactoryStub stub = new _GroupFactoryStub();
	    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
	    result = stub;
	}

	return result;
    }

}
