package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of interface "Strategy"
 *
 */
public interface StrategyOperations {
    //
    // IDL operations
    //

    String get_name();
    Property[]  get_properties();
    void  adjust(MemberData[] members);
    String  get_next() throws MemberNotFound;
    void  push_load(String id, int load) throws MemberNotFound, StrategyNotAdaptive;
    void  destroy();
}
