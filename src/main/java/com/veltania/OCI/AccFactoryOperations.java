/*
 * Acceptor factory operations: identity, info, creating acceptors from string parameters, and
 * changing an IOR's key.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AccFactory:1.0
//
public interface AccFactoryOperations
{
    String id();

    int tag();

    AccFactoryInfo get_info();

    Acceptor create_acceptor(String[] params)
        throws InvalidParam;

    void change_key(org.omg.IOP.IORHolder ior, byte[] key);
}
