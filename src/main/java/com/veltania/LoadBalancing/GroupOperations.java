/*
 * Operations that a Group servant implements. The GroupPOA skeleton decodes each request and calls
 * these methods, and it turns the declared user exceptions into exception replies.
 */
package com.veltania.LoadBalancing;

public interface GroupOperations
{
    String
    get_id();

    org.omg.CORBA.Object
    get_ior(String key, byte[] id);

    StrategyProxy
    get_strategy_proxy();

    void
    set_strategy(String name, Property[] props)
	throws StrategyNotFound,
	       InvalidProperties;

    void
    set_custom_strategy(Strategy str);

    void
    add_member(String id)
	throws MemberExists;

    void
    remove_member(String id)
	throws MemberNotFound;

    void
    set_load_alert(String id, LoadAlert alert)
	throws MemberNotFound;

    String[]
    list_members();

    void
    destroy();
}
