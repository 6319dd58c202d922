/*
 * Fixed info for the UDP acceptor factory: id "udp", the plug-in's UDP tag and a constant
 * description.
 */
package com.veltania.OCI.UDP;

public class AccFactoryInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.AccFactoryInfo
{
    public String
    id()
    {
        return "udp";
    }

    public int
    tag()
    {
        return Plugin_impl.TAG_UDP;
    }

    public String
    describe()
    {
        return "udp acceptor factory";
    }
}
