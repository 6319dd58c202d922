/*
 * Group-internal operations: refreshing a member's object-reference template and resolving the
 * next reference for a member and object ID.
 */
package com.veltania.LoadBalancing;

public interface InternalGroupOperations extends GroupOperations
{
    /**
     * Takes the member's current template and returns the one to use instead; raises
     * MemberNotFound for an unknown member ID.
     */
    org.omg.PortableInterceptor.ObjectReferenceTemplate
    update_member(String member_id, org.omg.PortableInterceptor.ObjectReferenceTemplate old_ref)
	throws MemberNotFound;

    org.omg.CORBA.Object
    get_next(String member_id, byte[] oid)
	throws MemberNotFound;
}
