package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of interface "StrategyProxy"
 *
 */
public interface StrategyProxyOperations {
    //
    // IDL operations
    //

    String get_name();
    Property[]  get_properties();
    void  push_load(String id, int load) throws MemberNotFound, StrategyNotAdaptive;
}
