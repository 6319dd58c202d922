/*
 * Local policy interface combining member policy operations with the CORBA Policy interface.
 */
package com.veltania.LoadBalancing;

public interface MemberPolicy 
    extends MemberPolicyOperations, 
	    org.omg.CORBA.Policy, 
	    org.omg.CORBA.portable.IDLEntity
{
}
