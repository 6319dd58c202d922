/*
 * OBPortableServer POA manager: the standard POAManager plus its acceptor operations.
 */
package com.veltania.OBPortableServer;

public interface POAManager
    extends POAManagerOperations,
            org.omg.PortableServer.POAManager
{
}
