/*
 * Runs during ORB initialization: pre_init does nothing, and post_init registers a policy factory
 * for type 1000 and a value factory under the GroupORT repository ID. It then resolves the
 * "Balancer" initial reference as a GroupFactory and adds an IOR interceptor built around it.
 */
package com.veltania.LoadBalancing;

import com.veltania.OB.Assert;
import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OBPortableInterceptor.ORBInitInfoHelper;

import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;

public final class BalancerInitializer extends org.omg.CORBA.LocalObject
    implements ORBInitializer
{
    public void 
    pre_init(ORBInitInfo info)
    {
    }

    public void
    post_init(ORBInitInfo info)
    {
	ORB_impl orb = (ORB_impl) ORBInitInfoHelper.narrow(info).orb();

	info.register_policy_factory(1000, 
				     new MemberPolicyFactory_impl());

	GroupORTFactory_impl grt_factory = new GroupORTFactory_impl();
        orb.register_value_factory(GroupORTHelper.id(), grt_factory);

	//
	// Resolve the Balancer and narrow it to a GroupFactory
	//
	GroupFactory balancer = null;

	try
	{
	    balancer = GroupFactoryHelper.narrow(orb.resolve_initial_references("Balancer"));
        }
	catch(org.omg.CORBA.ORBPackage.InvalidName ex)
	{
	}
	catch(org.omg.CORBA.SystemException ex)
	{
	}

	// A missing reference, a system error or a null result all leave balancer null, so ORB
	// initialization fails with INITIALIZE instead of continuing without a balancer.
	if(balancer == null)
	    throw new org.omg.CORBA.INITIALIZE("unable to locate the Balancer");

        LBIORInterceptor interceptor = new LBIORInterceptor(balancer);

	try
	{
	    info.add_ior_interceptor(interceptor);
        }
	catch(org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName ex)
	{
	    Assert._OB_assert(false);
        }
    }
}
