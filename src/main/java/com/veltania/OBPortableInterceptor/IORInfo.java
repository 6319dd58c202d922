package com.veltania.OBPortableInterceptor;

//
// IDL:ooc.com/OBPortableInterceptor/IORInfo:1.0
//
public interface IORInfo extends IORInfoOperations,
                                 org.omg.PortableInterceptor.IORInfo
{
}
