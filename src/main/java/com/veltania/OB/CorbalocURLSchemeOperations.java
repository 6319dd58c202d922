/*
 * Adds lookup of a protocol by name and registration of a protocol, which may raise
 * ProtocolAlreadyExists.
 */
package com.veltania.OB;

//
// IDL:ooc.com/OB/CorbalocURLScheme:1.0
//
public interface CorbalocURLSchemeOperations
    extends URLSchemeOperations
{
    CorbalocProtocol find_protocol(String name);

    void add_protocol(CorbalocProtocol protocol)
        throws com.veltania.OB.CorbalocURLSchemePackage.ProtocolAlreadyExists;
}
