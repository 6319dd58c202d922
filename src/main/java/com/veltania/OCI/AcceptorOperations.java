/*
 * Acceptor operations: identity, handle, listening, accepting and self-connecting transports,
 * closing, and writing or reading IOR profiles.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/Acceptor:1.0
//
public interface AcceptorOperations
{
    String id();

    int tag();

    int handle();

    void close();

    void shutdown();

    void listen();

    Transport accept(boolean block);

    Transport connect_self();

    void add_profiles(ProfileInfo profile_info, org.omg.IOP.IORHolder ior);

    ProfileInfo[] get_local_profiles(org.omg.IOP.IOR ior);

    AcceptorInfo get_info();
}
