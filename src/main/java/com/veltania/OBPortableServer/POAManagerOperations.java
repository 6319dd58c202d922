package com.veltania.OBPortableServer;

/**
 * Local interface OBPortableServer::POAManager: the standard POA manager
 * plus the acceptors it listens with.
 */
public interface POAManagerOperations
    extends org.omg.PortableServer.POAManagerOperations
{
    //
    // IDL:ooc.com/OBPortableServer/POAManager/get_acceptors:1.0
    //
    com.veltania.OCI.Acceptor[] get_acceptors()
	throws org.omg.PortableServer.POAManagerPackage.AdapterInactive;
}
