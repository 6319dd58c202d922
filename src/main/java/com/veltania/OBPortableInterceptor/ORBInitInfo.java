package com.veltania.OBPortableInterceptor;

//
// IDL:ooc.com/OBPortableInterceptor/ORBInitInfo:1.0
//
public interface ORBInitInfo extends ORBInitInfoOperations,
                                     org.omg.PortableInterceptor.ORBInitInfo
{
}
