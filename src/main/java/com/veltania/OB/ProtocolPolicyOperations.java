/*
 * Operations of the protocol policy: its names and a membership test.
 */
package com.veltania.OB;

//
// IDL:ooc.com/OB/ProtocolPolicy:1.0
//
public interface ProtocolPolicyOperations
    extends org.omg.CORBA.PolicyOperations
{
    String[] value();

    boolean contains(String name);
}
