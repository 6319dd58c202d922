package com.veltania.OBPortableInterceptor;

//
// IDL:ooc.com/OBPortableInterceptor/IORInfo:1.0
//
final public class IORInfoHelper
{
    public static String
    id()
    {
        return "IDL:ooc.com/OBPortableInterceptor/IORInfo:1.0";
    }

    //
    // An engine's IORInfo that is not the extension raises BAD_PARAM
    //
    public static IORInfo
    narrow(org.omg.PortableInterceptor.IORInfo val)
    {
        if(val == null || val instanceof IORInfo)
            return (IORInfo)val;

        throw new org.omg.CORBA.BAD_PARAM();
    }
}
