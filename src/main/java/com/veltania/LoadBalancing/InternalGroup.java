/*
 * Remote interface type for an internal load-balancing group, combining its operations with the
 * base Group interface.
 */
package com.veltania.LoadBalancing;

public interface InternalGroup 
    extends InternalGroupOperations, 
	    Group,
	    org.omg.CORBA.portable.IDLEntity
{
}
