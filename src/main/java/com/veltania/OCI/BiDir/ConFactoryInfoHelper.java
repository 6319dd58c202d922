/*
 * Static helpers that insert ConFactoryInfo objects into an Any, extract them again, and narrow
 * plain CORBA objects to this type. The type code is a local-interface type code created from a
 * default ORB. Because the interface is local, read and write always throw MARSHAL, so values of
 * this type cannot be sent through a stream.
 */
package com.veltania.OCI.BiDir;

public final class ConFactoryInfoHelper
{
    public static void
    insert(org.omg.CORBA.Any a, ConFactoryInfo val)
    {
	a.insert_Object(val, type());
    }

    public static ConFactoryInfo
    extract(org.omg.CORBA.Any a)
    {
	if(a.type().equivalent(type()))
	{
	    return narrow(a.extract_Object());
	}
	else
	{
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
    }

    private static org.omg.CORBA.TypeCode typeCode_;
    
    public static org.omg.CORBA.TypeCode
    type()
    {
	// Created on the first call and cached in the static field for later calls.
	if(typeCode_ == null)
	{
	    org.omg.CORBA_2_4.ORB orb = 
		(org.omg.CORBA_2_4.ORB)org.omg.CORBA.ORB.init();
	    typeCode_ = orb.create_local_interface_tc(id(), "ConFactoryInfo");
	}

	return typeCode_;
    }

    public static String
    id()
    {
	return "IDL:ooc.com/OCI/BiDir/ConFactoryInfo:1.0";
    }

    public static ConFactoryInfo
    read(org.omg.CORBA.portable.InputStream inp)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream out, ConFactoryInfo val)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static ConFactoryInfo
    narrow(org.omg.CORBA.Object obj)
    {
	try
	{
	    return (ConFactoryInfo)obj;
	}
	catch(ClassCastException e)
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }
}
