/*
 * A protocol's name, its parser from address and object key to a profile, and destroy.
 */
package com.veltania.OB;

//
// IDL:ooc.com/OB/CorbalocProtocol:1.0
//
public interface CorbalocProtocolOperations
{
    String name();

    org.omg.IOP.TaggedProfile parse_address(String address, byte[] object_key);

    void destroy();
}
