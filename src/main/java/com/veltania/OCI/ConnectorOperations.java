/*
 * Declares a connector's id, tag, plain and timed connect yielding a Transport, IOR profile
 * selection, equality and info.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Connector:1.0
//
public interface ConnectorOperations
{
    String id();

    int tag();

    Transport connect();

    Transport connect_timeout(int timeout);

    ProfileInfo[] get_usable_profiles(org.omg.IOP.IOR ior,
                                      org.omg.CORBA.Policy[] policies);

    boolean equal(Connector con);

    ConnectorInfo get_info();
}
