//
// Stand-in: a short example of a member server joining a load-balancing
// group, doing the engine's part JacORB lacks (MemberPOAEngine).
// It starts its ORB through ORB_impl with BalancerInitializer, adds members
// m1 and m2 to the group "demo", creates a POA with the member policy for
// each, so LBIORInterceptor installs the group's template, and serves one
// LoadAlert object in both. Then it calls the object's group reference and
// prints which member served each call.
//
// Arguments: -ORBInitRef Balancer=<reference of the balancer> [calls]
//
package standin.lb;

import com.veltania.LoadBalancing.*;

public final class MemberExample
{
    static class Member extends LoadAlertPOA
    {
        private final String id_;

        Member(String id)
        {
            id_ = id;
        }

        public void alert()
        {
            System.out.println("  served by member " + id_);
        }
    }

    public static void main(String[] args)
        throws Exception
    {
        java.util.Properties props = new java.util.Properties();
        props.put("org.omg.PortableInterceptor.ORBInitializerClass." +
                  "com.veltania.LoadBalancing.BalancerInitializer", "");
        org.omg.CORBA.StringSeqHolder rest = new org.omg.CORBA.StringSeqHolder(args);
        org.omg.CORBA.ORB orb = com.veltania.OBCORBA.ORB_impl.init(rest, props, null);
        int calls = rest.value.length > 0 ? Integer.parseInt(rest.value[0]) : 4;

        GroupFactory balancer =
            GroupFactoryHelper.narrow(orb.resolve_initial_references("Balancer"));
        Group group;
        try
        {
            group = balancer.create("demo");
        }
        catch(GroupExists ex)
        {
            group = balancer.get("demo");
        }

        org.omg.PortableServer.POA root = org.omg.PortableServer.POAHelper.narrow(
            orb.resolve_initial_references("RootPOA"));
        byte[] oid = "hello".getBytes();
        String ior = null;
        String[] members = { "m1", "m2" };
        for(int i = 0; i < members.length; i++)
        {
            try
            {
                group.add_member(members[i]);
            }
            catch(MemberExists ex)
            {
            }
            org.omg.CORBA.Any any = orb.create_any();
            MemberDataHelper.insert(any, new MemberData("demo", members[i]));
            org.omg.CORBA.Policy[] policies =
            {
                orb.create_policy(1000, any),
                root.create_id_assignment_policy(
                    org.omg.PortableServer.IdAssignmentPolicyValue.USER_ID)
            };
            org.omg.PortableServer.POA poa =
                root.create_POA(members[i], root.the_POAManager(), policies);
            MemberPOAEngine engine = new MemberPOAEngine(orb, poa, policies);
            poa.activate_object_with_id(oid, new Member(members[i]));
            ior = orb.object_to_string(engine.reference(oid, LoadAlertHelper.id()));
        }
        root.the_POAManager().activate();

        System.out.println("group reference: " + ior);
        for(int i = 1; i <= calls; i++)
        {
            System.out.println("call " + i + ":");
            LoadAlertHelper.unchecked_narrow(orb.string_to_object(ior)).alert();
        }

        group.destroy();
        orb.destroy();
    }
}
