package com.veltania.LoadBalancing;

public interface MemberPolicyOperations
    extends org.omg.CORBA.PolicyOperations
{
    //
    // The group the POA's objects are members of
    //
    String
    group_id();

    //
    // The member id the POA is known by in its group
    //
    String
    member_id();
}
