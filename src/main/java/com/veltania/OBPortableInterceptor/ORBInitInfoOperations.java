package com.veltania.OBPortableInterceptor;

//
// IDL:ooc.com/OBPortableInterceptor/ORBInitInfo:1.0
//
public interface ORBInitInfoOperations
    extends org.omg.PortableInterceptor.ORBInitInfoOperations
{
    //
    // The ORB being initialised
    //
    org.omg.CORBA.ORB orb();
}
