/*
 * Builds a MemberPolicy_impl from an Any holding MemberData, only for policy type 1000.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.PolicyError;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;

//
// Creates the member policy (type 1000) from an any holding a MemberData
//
final public class MemberPolicyFactory_impl extends org.omg.CORBA.LocalObject
    implements org.omg.PortableInterceptor.PolicyFactory
{
    public org.omg.CORBA.Policy
    create_policy(int type, org.omg.CORBA.Any val)
	throws PolicyError
    {
	// Every other policy type is refused with BAD_POLICY_TYPE.
	if(type != 1000)
	    throw new PolicyError(BAD_POLICY_TYPE.value);

	try
	{
	    return new MemberPolicy_impl(MemberDataHelper.extract(val));
	}
	catch(org.omg.CORBA.BAD_OPERATION ex)
	{
	    // An Any that holds no MemberData makes extract raise BAD_OPERATION, reported here as
	    // BAD_POLICY_VALUE.
	    throw new PolicyError(BAD_POLICY_VALUE.value);
	}
    }
}
