package com.veltania.LoadBalancing;

/**
 * Reference type that joins group factory operations with CORBA object behaviour.
 */
public interface GroupFactory 
    extends GroupFactoryOperations, 
	    org.omg.CORBA.Object, 
	    org.omg.CORBA.portable.IDLEntity
{
}
