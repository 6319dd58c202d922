/*
 * Declares a connector factory's id and tag, profile description, Connector creation for an IOR
 * under policies, IOR equivalence and hashing, and its info.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactory:1.0
//
public interface ConFactoryOperations
{
    String id();

    int tag();

    String describe_profile(org.omg.IOP.TaggedProfile prof);

    Connector[] create_connectors(org.omg.IOP.IOR ior,
                                  org.omg.CORBA.Policy[] policies);

    boolean equivalent(org.omg.IOP.IOR ior1, org.omg.IOP.IOR ior2);

    int hash(org.omg.IOP.IOR ior, int maximum);

    ConFactoryInfo get_info();
}
