package com.veltania.LoadBalancing;

//
// A POA policy (type 1000) making the POA's references group references
// of a load-balancing group
//
final public class MemberPolicy_impl extends org.omg.CORBA.LocalObject
    implements MemberPolicy
{
    private MemberData data_;

    public
    MemberPolicy_impl(MemberData data)
    {
	data_ = data;
    }

    public String
    group_id()
    {
	return data_.group_id;
    }

    public String
    member_id()
    {
	return data_.member_id;
    }

    public int
    policy_type()
    {
	return 1000;
    }

    public org.omg.CORBA.Policy
    copy()
    {
	return new MemberPolicy_impl(data_);
    }

    public void
    destroy()
    {
    }
}
