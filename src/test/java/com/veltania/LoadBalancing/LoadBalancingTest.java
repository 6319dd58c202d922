/*
 * Exercises the balancer's group factory, its groups, strategies and group references, and member
 * servers across several ORBs in one process. start launches a balancer on its own ORB through
 * standin.lb.Balancer.start and narrows its stringified reference in a second ORB, orb, whose root
 * POA it activates; stop destroys both ORBs. Member servants append their id to the shared served
 * list on each alert, and call clears that list before invoking, so each test reads back which
 * members answered. Each test uses its own group name and destroys its group, because the balancer
 * outlives every test.
 */
package com.veltania.LoadBalancing;

import static org.junit.Assert.*;

import com.veltania.Echo;
import com.veltania.OBCORBA.ORB_impl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;
import org.omg.PortableServer.POA;

public class LoadBalancingTest
{
    /**
     * balancerOrb hosts the balancer; orb acts as the client and also hosts Member servants and
     * the custom strategy.
     */
    private static ORB balancerOrb, orb;
    private static GroupFactory balancer;
    private static POA root;
    /**
     * A Vector, whose methods are synchronized, because alerts are added from servant calls.
     */
    private static final java.util.List served = new java.util.Vector();

    /**
     * Each alert appends this member's id to served, so the order of the list shows which member
     * took each request.
     */
    static class Member extends LoadAlertPOA
    {
        private final String id_;

        Member(String id)
        {
            id_ = id;
        }

        public void alert()
        {
            served.add(id_);
        }
    }

    @BeforeClass
    public static void start()
        throws Exception
    {
        balancerOrb = ORB_impl.init(new StringSeqHolder(new String[0]), Echo.loopback(), null);
        // The balancer's reference is passed as a string and narrowed in the client ORB.
        String ref = balancerOrb.object_to_string(standin.lb.Balancer.start(balancerOrb));
        orb = ORB_impl.init(new StringSeqHolder(new String[0]), Echo.loopback(), null);
        balancer = GroupFactoryHelper.narrow(orb.string_to_object(ref));
        root = org.omg.PortableServer.POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        root.the_POAManager().activate();
    }

    @AfterClass
    public static void stop()
    {
        orb.destroy();
        balancerOrb.destroy();
    }

    /**
     * Builds a member server ORB that loads BalancerInitializer through the standard
     * ORBInitializerClass property; a non-null reference becomes the Balancer initial reference,
     * and a null one leaves it out, which the no-balancer test expects to fail during init.
     */
    private static ORB member(String balancerRef)
    {
        java.util.Properties props = Echo.loopback();
        props.put("org.omg.PortableInterceptor.ORBInitializerClass." +
                  BalancerInitializer.class.getName(), "");
        if(balancerRef != null)
            props.put("ORBInitRef.Balancer", balancerRef);
        return ORB_impl.init(new StringSeqHolder(new String[0]), props, null);
    }

    private static org.omg.CORBA.Any any(ORB o, MemberData data)
    {
        org.omg.CORBA.Any any = o.create_any();
        MemberDataHelper.insert(any, data);
        return any;
    }

    /**
     * Narrows without a remote type check and calls alert the given number of times, clearing
     * served first so that it holds only these calls.
     */
    private static void call(String ref, int times)
    {
        served.clear();
        for(int i = 0; i < times; i++)
            LoadAlertHelper.unchecked_narrow(orb.string_to_object(ref)).alert();
    }

    @Test(timeout = 20000)
    public void groupsMembersAndStrategiesAreManaged()
        throws Exception
    {
        // Creating an existing name must raise GroupExists, and getting an unknown name must raise
        // GroupNotFound.
        Group group = balancer.create("manage");
        try
        {
            balancer.create("manage");
            fail();
        }
        catch(GroupExists ex)
        {
        }
        try
        {
            balancer.get("none");
            fail();
        }
        catch(GroupNotFound ex)
        {
        }
        assertEquals("manage", balancer.get("manage").get_id());
        assertTrue(java.util.Arrays.asList(balancer.list()).contains("manage"));

        group.add_member("a");
        group.add_member("b");
        try
        {
            group.add_member("a");
            fail();
        }
        catch(MemberExists ex)
        {
        }
        // After b is removed, set_load_alert on b raises MemberNotFound, and only a remains
        // listed.
        group.remove_member("b");
        try
        {
            group.set_load_alert("b", null);
            fail();
        }
        catch(MemberNotFound ex)
        {
        }
        assertArrayEquals(new String[] { "a" }, group.list_members());

        try
        {
            // random is not a strategy name the group accepts.
            group.set_strategy("random", new Property[0]);
            fail();
        }
        catch(StrategyNotFound ex)
        {
        }
        // A float for the tolerance and an unknown property named weight are both reported in one
        // InvalidProperties, in the order given: BAD_VALUE, then BAD_PROPERTY.
        org.omg.CORBA.Any wrong = orb.create_any();
        wrong.insert_float(1);
        org.omg.CORBA.Any ulong = orb.create_any();
        ulong.insert_ulong(1);
        try
        {
            group.set_strategy("least-loaded", new Property[] {
                new Property(TolerancePropertyName.value, wrong),
                new Property("weight", ulong) });
            fail();
        }
        catch(InvalidProperties ex)
        {
            assertEquals(2, ex.errors.length);
            assertEquals(PropertyErrorCode.BAD_VALUE, ex.errors[0].code);
            assertEquals(PropertyErrorCode.BAD_PROPERTY, ex.errors[1].code);
        }

        // The proxy is fetched before the strategy changes and still reports the new name, so it
        // follows whatever strategy the group currently holds.
        StrategyProxy proxy = group.get_strategy_proxy();
        group.set_strategy("round-robin", new Property[0]);
        assertEquals("round-robin", proxy.get_name());
        try
        {
            // round-robin takes no load reports, so push_load raises StrategyNotAdaptive.
            proxy.push_load("a", 1);
            fail();
        }
        catch(StrategyNotAdaptive ex)
        {
        }

        final java.util.List adjusted = new java.util.Vector();
        // The custom strategy records the first member id it receives in adjust; installing it
        // calls adjust with the current members, here only a.
        StrategyPOA custom = new StrategyPOA()
        {
            public String get_name() { return "custom"; }
            public Property[] get_properties() { return new Property[0]; }
            public void adjust(MemberData[] m) { adjusted.add(m[0].member_id); }
            public String get_next() { return "a"; }
            public void push_load(String id, int load) { }
            public void destroy() { }
        };
        group.set_custom_strategy(custom._this(orb));
        assertEquals("custom", proxy.get_name());
        assertEquals(java.util.Arrays.asList(new String[] { "a" }), adjusted);

        // Once the group is destroyed, its name is gone from the factory.
        group.destroy();
        try
        {
            balancer.get("manage");
            fail();
        }
        catch(GroupNotFound ex)
        {
        }

        // A second balancer runs on its own ORB in another thread; shutdown must make run return
        // within ten seconds.
        ORB other = ORB_impl.init(new StringSeqHolder(new String[0]), Echo.loopback(), null);
        GroupFactory factory = GroupFactoryHelper.narrow(orb.string_to_object(
            other.object_to_string(standin.lb.Balancer.start(other))));
        Thread runner = new Thread(other::run);
        runner.start();
        factory.shutdown();
        runner.join(10000);
        assertFalse(runner.isAlive());
        other.destroy();
    }

    @Test(timeout = 20000)
    public void groupReferencesReachTheMembersInTurn()
        throws Exception
    {
        // Registers the value factory so that orb can unmarshal the GroupORT values returned by
        // group.get_ior.
        orb.register_value_factory(GroupORTHelper.id(), new GroupORTFactory_impl());
        Group group = balancer.create("turns");
        // Both members activate the same object id on separate POAs, and update_member ties each
        // member name to a POATemplate of its POA.
        byte[] oid = "obj".getBytes();
        for(int i = 1; i <= 2; i++)
        {
            POA poa = root.create_POA("turns" + i, root.the_POAManager(), new org.omg.CORBA.Policy[] {
                root.create_id_assignment_policy(org.omg.PortableServer.IdAssignmentPolicyValue.USER_ID) });
            poa.activate_object_with_id(oid, new Member("m" + i));
            group.add_member("m" + i);
            // The group is narrowed to InternalGroup, the interface that accepts a member's
            // template.
            InternalGroupHelper.narrow(group).update_member("m" + i, new standin.lb.POATemplate(orb, poa));
        }

        // The group reference is called four times, and the members answer in turn: m1, m2, m1,
        // m2.
        call(orb.object_to_string(group.get_ior(LoadAlertHelper.id(), oid)), 4);
        assertEquals(java.util.Arrays.asList(new String[] { "m1", "m2", "m1", "m2" }), served);
        group.destroy();
    }

    @Test(timeout = 20000)
    public void aMemberServerMakesGroupReferences()
        throws Exception
    {
        Group group = balancer.create("join");
        group.add_member("x");
        // The member ORB receives the balancer's reference as its Balancer initial reference.
        ORB server = member(orb.object_to_string(balancer));
        try
        {
            POA serverRoot = org.omg.PortableServer.POAHelper.narrow(server.resolve_initial_references("RootPOA"));
            // The first policy carries the MemberData naming group join and member x, next to
            // user-assigned ids.
            org.omg.CORBA.Policy[] policies = {
                server.create_policy(1000, any(server, new MemberData("join", "x"))),
                serverRoot.create_id_assignment_policy(org.omg.PortableServer.IdAssignmentPolicyValue.USER_ID) };
            POA poa = serverRoot.create_POA("x", serverRoot.the_POAManager(), policies);
            // The engine is built on the POA and the same policies, and it makes references for
            // the objects that POA hosts.
            standin.lb.MemberPOAEngine engine = new standin.lb.MemberPOAEngine(server, poa, policies);
            poa.activate_object_with_id("obj".getBytes(), new Member("x"));
            serverRoot.the_POAManager().activate();
            String ref = server.object_to_string(engine.reference("obj".getBytes(), LoadAlertHelper.id()));

            // Both calls reach x, the group's only member.
            call(ref, 2);
            assertEquals(java.util.Arrays.asList(new String[] { "x", "x" }), served);
            // Once x leaves the group, a call on the same reference fails with TRANSIENT.
            group.remove_member("x");
            try
            {
                call(ref, 1);
                fail();
            }
            catch(org.omg.CORBA.TRANSIENT ex)
            {
            }
        }
        finally
        {
            // Destroyed in finally, so the server ORB and the group are cleaned up even when an
            // assertion fails.
            server.destroy();
            group.destroy();
        }
    }

    @Test(timeout = 20000)
    public void aMemberServerDoesNotStartWithoutABalancer()
    {
        try
        {
            // Without a Balancer initial reference, ORB init throws INITIALIZE, and its message
            // must end with the text checked below.
            member(null).destroy();
            fail();
        }
        catch(org.omg.CORBA.INITIALIZE ex)
        {
            assertTrue(ex.getMessage().endsWith("unable to locate the Balancer"));
        }
    }

    @Test(timeout = 20000)
    public void aMemberOutsideItsGroupFailsItsPOA()
        throws Exception
    {
        ORB server = member(orb.object_to_string(balancer));
        try
        {
            POA serverRoot = org.omg.PortableServer.POAHelper.narrow(server.resolve_initial_references("RootPOA"));
            org.omg.CORBA.Policy[] policies = {
                server.create_policy(1000, any(server, new MemberData("none", "x"))) };
            POA poa = serverRoot.create_POA("x", serverRoot.the_POAManager(), policies);
            new standin.lb.MemberPOAEngine(server, poa, policies);
            fail();
        }
        catch(org.omg.CORBA.OBJ_ADAPTER ex)
        {
        }
        finally
        {
            server.destroy();
        }
    }

    @Test(timeout = 20000)
    public void aLoadPassingTheCriticalLoadAlertsTheMember()
        throws Exception
    {
        Group group = balancer.create("alerts");
        group.add_member("a");
        org.omg.CORBA.Any critical = orb.create_any();
        // Critical load 10 under least-loaded: a load of 5 raises no alert, 20 alerts a once, and
        // 30, while still above the limit, adds no second alert.
        CriticalLoadPropertyValueHelper.insert(critical, 10);
        group.set_strategy("least-loaded", new Property[] {
            new Property(CriticalLoadPropertyName.value, critical) });
        // The load alert for a is a Member servant activated on orb, which records into served.
        group.set_load_alert("a", new Member("a")._this(orb));
        StrategyProxy proxy = group.get_strategy_proxy();

        served.clear();
        proxy.push_load("a", 5);
        assertTrue(served.isEmpty());
        proxy.push_load("a", 20);
        proxy.push_load("a", 30);
        assertEquals(java.util.Arrays.asList(new String[] { "a" }), served);
        group.destroy();
    }
}
