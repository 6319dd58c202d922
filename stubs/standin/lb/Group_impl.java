//
// Stand-in: a group of the load-balancing service (the balancer is not in
// the tree). It keeps its members, their object-reference templates and
// load alerts in memory; its strategy is a built-in one or a custom one.
// Its group references live in the balancer's forwarding POA (Forwarder).
//
package standin.lb;

import com.veltania.LoadBalancing.*;

/**
 * Keeps a group's members in insertion order, each with an object-reference template that is null
 * until update_member stores one, plus optional load alerts, all under the object's lock. Adding
 * or removing a member, or setting a strategy, passes the whole member list to the current
 * strategy through adjust, outside the lock. strategy() lazily makes a round-robin one if none was
 * set. The forwarding servant asks strategy() for a member id, and get_next turns that member's
 * template into a reference for the requested object id.
 */
class Group_impl extends InternalGroupPOA
{
    private final GroupFactory_impl factory_;
    private final String id_;
    private final java.util.Map members_ = new java.util.LinkedHashMap();
    private final java.util.Map alerts_ = new java.util.HashMap();
    private Strategy strategy_;
    private BuiltinStrategy builtin_;
    private Proxy proxy_;

    Group_impl(GroupFactory_impl factory, String id)
    {
        factory_ = factory;
        id_ = id;
    }

    GroupFactory_impl factory()
    {
        return factory_;
    }

    public String get_id()
    {
        return id_;
    }

    public org.omg.CORBA.Object get_ior(String key, byte[] id)
    {
        return factory_.groupReference(id_, key, id);
    }

    public synchronized StrategyProxy get_strategy_proxy()
    {
        if(proxy_ == null)
            proxy_ = new Proxy();
        return proxy_._this(_orb());
    }

    public void set_strategy(String name, Property[] props)
        throws StrategyNotFound, InvalidProperties
    {
        BuiltinStrategy s = BuiltinStrategy.create(name, props, this);
        use(s._this(_orb()), s);
    }

    public void set_custom_strategy(Strategy str)
    {
        use(str, null);
    }

    private void use(Strategy str, BuiltinStrategy builtin)
    {
        BuiltinStrategy old;
        synchronized(this)
        {
            strategy_ = str;
            old = builtin_;
            builtin_ = builtin;
        }
        if(old != null)
            old.destroy();
        adjust();
    }

    synchronized Strategy strategy()
    {
        if(strategy_ == null)
        {
            builtin_ = new BuiltinStrategy.RoundRobin(this);
            strategy_ = builtin_._this(_orb());
        }
        return strategy_;
    }

    //
    // Tells the strategy the members
    //
    private void adjust()
    {
        MemberData[] data;
        synchronized(this)
        {
            data = new MemberData[members_.size()];
            java.util.Iterator i = members_.keySet().iterator();
            for(int n = 0; n < data.length; n++)
                data[n] = new MemberData(id_, (String)i.next());
        }
        strategy().adjust(data);
    }

    public void add_member(String id)
        throws MemberExists
    {
        synchronized(this)
        {
            if(members_.containsKey(id))
                throw new MemberExists(id);
            members_.put(id, null);
        }
        adjust();
    }

    public void remove_member(String id)
        throws MemberNotFound
    {
        synchronized(this)
        {
            check(id);
            members_.remove(id);
            alerts_.remove(id);
        }
        adjust();
    }

    public synchronized void set_load_alert(String id, LoadAlert alert)
        throws MemberNotFound
    {
        check(id);
        alerts_.put(id, alert);
    }

    public synchronized String[] list_members()
    {
        return (String[])members_.keySet().toArray(new String[0]);
    }

    public void destroy()
    {
        factory_.remove(id_);
        if(builtin_ != null)
            builtin_.destroy();
        if(proxy_ != null)
            factory_.deactivate(proxy_);
        proxy_ = null;
        factory_.deactivate(this);
    }

    public synchronized org.omg.PortableInterceptor.ObjectReferenceTemplate update_member(
        String member_id, org.omg.PortableInterceptor.ObjectReferenceTemplate old_ref)
        throws MemberNotFound
    {
        check(member_id);
        members_.put(member_id, old_ref);
        return new GroupORT_impl(GroupHelper.narrow(_this_object()), old_ref);
    }

    //
    // The member's reference for an object id; nil while the member has
    // given no template
    //
    public org.omg.CORBA.Object get_next(String member_id, byte[] oid)
        throws MemberNotFound
    {
        org.omg.PortableInterceptor.ObjectReferenceTemplate t;
        synchronized(this)
        {
            check(member_id);
            t = (org.omg.PortableInterceptor.ObjectReferenceTemplate)members_.get(member_id);
        }
        return t == null ? null : t.make_object("IDL:omg.org/CORBA/Object:1.0", oid);
    }

    //
    // Calls a member's load alert, if it has one
    //
    void alert(String id)
    {
        LoadAlert alert;
        synchronized(this)
        {
            alert = (LoadAlert)alerts_.get(id);
        }
        if(alert != null)
        {
            try
            {
                alert.alert();
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                System.err.println("balancer: load alert of " + id + " failed: " + ex);
            }
        }
    }

    private void check(String id)
        throws MemberNotFound
    {
        if(!members_.containsKey(id))
            throw new MemberNotFound(id);
    }

    //
    // The group's strategy proxy: hands on to the current strategy
    //
    class Proxy extends StrategyProxyPOA
    {
        public String get_name()
        {
            return strategy().get_name();
        }

        public Property[] get_properties()
        {
            return strategy().get_properties();
        }

        public void push_load(String id, int load)
            throws MemberNotFound, StrategyNotAdaptive
        {
            strategy().push_load(id, load);
        }
    }
}
