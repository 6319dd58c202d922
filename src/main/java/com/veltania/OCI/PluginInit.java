package com.veltania.OCI;

//
// Entry point of a transport plug-in: the host finds the class by
// name, checks the version and lets the plug-in take its options
// out of the arguments
//
public interface PluginInit
{
    void version(org.omg.CORBA.ORB orb, String version);

    Plugin init(org.omg.CORBA.ORB orb, org.omg.CORBA.StringSeqHolder args);
}
