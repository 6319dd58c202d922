package com.veltania.LoadBalancing;

import com.veltania.OBPortableInterceptor.IORInfoHelper;

import org.omg.PortableInterceptor.IORInfo;
import org.omg.PortableInterceptor.ObjectReferenceTemplate;

//
// For a POA with the member policy, hands the POA's object-reference
// template to the member's group and installs the group's template, so the
// POA makes group references. This needs the engine's IORInfo to be the
// OBPortableInterceptor.IORInfo extension; on any other IORInfo the POA is
// left as it is.
//
final public class LBIORInterceptor extends org.omg.CORBA.LocalObject
    implements org.omg.PortableInterceptor.IORInterceptor_3_0
{
    private GroupFactory balancer_;

    public
    LBIORInterceptor(GroupFactory balancer)
    {
	balancer_ = balancer;
    }

    public String
    name()
    {
	return "com.veltania.LoadBalancing.LBIORInterceptor";
    }

    public void
    destroy()
    {
    }

    public void
    establish_components(IORInfo info)
    {
    }

    public void
    components_established(IORInfo info)
    {
	com.veltania.OBPortableInterceptor.IORInfo ext;
	MemberPolicy policy;
	try
	{
	    ext = IORInfoHelper.narrow(info);
	    policy = (MemberPolicy)info.get_effective_policy(1000);
	}
	catch(org.omg.CORBA.BAD_PARAM ex)
	{
	    return;
	}
	catch(org.omg.CORBA.INV_POLICY ex)
	{
	    return;
	}

	if(policy == null)
	    return;

	try
	{
	    InternalGroup group =
		InternalGroupHelper.narrow(balancer_.get(policy.group_id()));
	    ObjectReferenceTemplate ort =
		group.update_member(policy.member_id(), ext.adapter_template());
	    ext.current_factory(ort);
	}
	catch(GroupNotFound ex)
	{
	    throw new org.omg.CORBA.OBJ_ADAPTER(
		"no load-balancing group " + policy.group_id());
	}
	catch(MemberNotFound ex)
	{
	    throw new org.omg.CORBA.OBJ_ADAPTER(
		"no member " + policy.member_id() + " in load-balancing group " +
		policy.group_id());
	}
    }

    public void
    adapter_manager_state_changed(String id, short state)
    {
    }

    public void
    adapter_state_changed(ObjectReferenceTemplate[] templates, short state)
    {
    }
}
