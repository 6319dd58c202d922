package com.veltania.LoadBalancing;

/**
 * Reference type that joins group operations with CORBA object behaviour.
 */
public interface Group 
    extends GroupOperations, 
	    org.omg.CORBA.Object, 
	    org.omg.CORBA.portable.IDLEntity
{
}
