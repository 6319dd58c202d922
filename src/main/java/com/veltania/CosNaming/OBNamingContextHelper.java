package com.veltania.CosNaming;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class provides operations on a OBNamingContext. The
 * helper classes are used in other operations like the normal CORBA
 * helper classes.
 **/

public final class OBNamingContextHelper
{
    private static TypeCode typeCode_;

    /**
     * This operation inserts a OBNamingContext into an Any.
     **/

    public static void insert(Any any, OBNamingContext val)
    {
	any.insert_Object(val, type());
    }

    /**
     * This operation extracts a OBNamingContext out of an Any.
     **/

    public static OBNamingContext extract(Any any)
    {
	if(!any.type().equivalent(type()))
	    throw new BAD_OPERATION();
	return OBNamingContextHelper.narrow(any.extract_Object());
    }

    /**
     * This operation returns the TypeCode of OBNamingContext.
     **/

    public static TypeCode type()
    {
	if(typeCode_ == null)
	    typeCode_ = 
		ORB.init().create_interface_tc(id(), "OBNamingContext");
	return typeCode_;
    }

    /**
     * This operation returns the Repository Id of interface 
     * OBNamingContext.
     **/

    public static java.lang.String id()
    {
	return "IDL:ooc.com/CosNaming/OBNamingContext:1.0";
    }

    /**
     * This operation reads a OBNamingContext from an InputStream.
     **/

    public static OBNamingContext read(InputStream istream)
    {
	org.omg.CORBA.Object obj = istream.read_Object();
	try
	    {
		return (OBNamingContext)obj;
	    }
	catch(ClassCastException ex)
	    {
		//
		// Not an OBNamingContext; wrap its delegate in a stub.
		//
		org.omg.CORBA.portable.ObjectImpl tmp =
		    (org.omg.CORBA.portable.ObjectImpl)obj;
		_OBNamingContextStub nstub = new _OBNamingContextStub();
		nstub._set_delegate(tmp._get_delegate());
		return nstub;
	    }
    }

    /**
     * This operation writes a OBNamingContext to an OutputStream.
     **/

    public static void write(OutputStream ostream, 
			     OBNamingContext val)
    {
	ostream.write_Object(val);
    }

    /**
     * This operation narrows from a CORBA::Object to a
     * OBNamingContext.
     **/

    public static OBNamingContext narrow(org.omg.CORBA.Object obj)
    {
	if (obj != null)
	    {
		try
		    {
			return (OBNamingContext)obj;
		    }
		catch(ClassCastException ex)
		    {
			if (obj._is_a(id()))
			    {
				_OBNamingContextStub stub;
				stub = new _OBNamingContextStub();
				stub._set_delegate(((ObjectImpl)obj)._get_delegate());
				return stub;
			    }
			else
			    {
				throw new BAD_PARAM();
			    }
		    }
	    }
	else
	    {
		return null;
	    }
    }
    public static OBNamingContext unchecked_narrow(org.omg.CORBA.Object obj)
    {
	if (obj != null)
	    {
		try
		    {
			return (OBNamingContext)obj;
		    }
		catch(ClassCastException ex)
		    {
			_OBNamingContextStub stub;
			stub = new _OBNamingContextStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		    }
	    }
	else
	    {
		return null;
	    }
    }
}
