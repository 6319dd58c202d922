package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of interface "StrategyProxy"
 *
 */
public interface StrategyProxy
    extends StrategyProxyOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
