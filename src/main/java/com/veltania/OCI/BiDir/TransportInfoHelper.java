/*
 * Static helper for the BiDir TransportInfo local interface: gives its repository id and a cached
 * TypeCode, moves references in and out of an Any, and narrows by Java cast. Since the TypeCode
 * describes a local interface, read and write always throw MARSHAL instead of marshaling.
 */
package com.veltania.OCI.BiDir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA_2_4.ORB;

public final class
TransportInfoHelper
{
    //
    // void
    // insert(Any any,
    //        TransportInfo val)
    // pre: -
    // post: -
    //
    public static void
    insert(Any any,
	   TransportInfo val)
    {
	any.insert_Object(val, type());
    }
    
    
    
    
    //
    // TransportInfo
    // extract(org.omg.CORBA.Any any)
    // pre: -
    // post: -
    //
    public static TransportInfo
    extract(Any any)
    {
	// An Any holding any other type makes extract throw BAD_OPERATION.
	if(any.type().equivalent(type()))
	{
	    return narrow(any.extract_Object());
	}
	else
	{
	    throw new BAD_OPERATION();
	}
    }
    
    
    
    
    //
    // TypeCode
    // type()
    // pre: -
    // post: -
    //
    public static TypeCode
    type()
    {
	// Built on the first call from the singleton ORB, cast to the CORBA 2.4 ORB for
	// create_local_interface_tc, then reused by later calls.
	if(typeCode_ == null)
	{
	    typeCode_ = ((ORB)org.omg.CORBA.ORB.init()).
			create_local_interface_tc(id(), "TransportInfo");
	}
	
	return typeCode_;
    }
    
    
    
    
    //
    // String
    // id()
    // pre: -
    // post: -
    //
    public static String
    id()
    {
	return "IDL:ooc.com/OCI/BiDir/TransportInfo:1.0";
    }
    
    
    
    
    //
    // TransportInfo
    // read(InputStream in)
    // pre: -
    // post: -
    //
    public static TransportInfo
    read(InputStream in)
    {
	throw new MARSHAL();
    }
    

    
    
    //
    // void
    // write(OutputStream out,
    //       TransportInfo val)
    // pre: -
    // post : -
    //
    public static void
    write(OutputStream out,
	  TransportInfo val)
    {
	throw new MARSHAL();
    }
    

    
    
    //
    // TransportInfo
    // narrow(org.omg.CORBA.Object val)
    // pre: -
    // post: -
    //
    public static TransportInfo
    narrow(org.omg.CORBA.Object val)
    {
	try
	{
	    // A null argument casts to null and is returned as is; an object of another type gives
	    // BAD_PARAM.
	    return (TransportInfo)val;
	}
	catch (ClassCastException ex)
	{
	    throw new BAD_PARAM();
	}
    }
    
    
    
    
    private static TypeCode typeCode_;
}
