/*
 * Remote interface type for an object that receives load alerts.
 */
package com.veltania.LoadBalancing;

public interface LoadAlert 
    extends LoadAlertOperations, 
	    org.omg.CORBA.Object, 
	    org.omg.CORBA.portable.IDLEntity
{
}
