/*
 * Gives the repository id of the ORBInitInfo extension and narrows an engine ORBInitInfo to it.
 */
package com.veltania.OBPortableInterceptor;

//
// IDL:ooc.com/OBPortableInterceptor/ORBInitInfo:1.0
//
final public class ORBInitInfoHelper
{
    public static String
    id()
    {
        return "IDL:ooc.com/OBPortableInterceptor/ORBInitInfo:1.0";
    }

    //
    // Gives the engine's ORBInitInfo the product's extension
    //
    public static ORBInitInfo
    narrow(org.omg.PortableInterceptor.ORBInitInfo val)
    {
        if(val == null || val instanceof ORBInitInfo)
            return (ORBInitInfo)val;

        // Each call makes a new wrapper, so two narrows of one engine info give different objects
        // over the same info.
        return new ORBInitInfo_impl(val);
    }
}
