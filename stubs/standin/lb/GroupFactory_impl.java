//
// Stand-in: the load-balancing service's group factory (the balancer is not
// in the tree). Groups are kept in memory. A group reference is made in the
// forwarding POA: its object id holds the group id and the object id, and
// every request on it is forwarded to the member the group's strategy
// gives (InternalGroup.get_next).
//
package standin.lb;

import com.veltania.LoadBalancing.*;
import org.omg.PortableServer.*;

class GroupFactory_impl extends GroupFactoryPOA
{
    private final org.omg.CORBA.ORB orb_;
    private final POA poa_;
    private final POA forward_;
    private final java.util.Map groups_ = new java.util.TreeMap();

    GroupFactory_impl(org.omg.CORBA.ORB orb, POA root)
        throws org.omg.CORBA.UserException
    {
        orb_ = orb;
        poa_ = root;
        org.omg.CORBA.Policy[] policies =
        {
            root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
            root.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
            root.create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT)
        };
        forward_ = root.create_POA("LoadBalancing", root.the_POAManager(), policies);
        forward_.set_servant(new Forwarder());
    }

    public synchronized Group create(String id)
        throws GroupExists
    {
        if(groups_.containsKey(id))
            throw new GroupExists(id);
        Group_impl group = new Group_impl(this, id);
        groups_.put(id, group);
        return group._this(orb_);
    }

    public synchronized Group get(String id)
        throws GroupNotFound
    {
        Group_impl group = (Group_impl)groups_.get(id);
        if(group == null)
            throw new GroupNotFound(id);
        return group._this(orb_);
    }

    public synchronized String[] list()
    {
        return (String[])groups_.keySet().toArray(new String[0]);
    }

    public void shutdown()
    {
        orb_.shutdown(false);
    }

    synchronized void remove(String id)
    {
        groups_.remove(id);
    }

    void deactivate(Servant servant)
    {
        try
        {
            poa_.deactivate_object(poa_.servant_to_id(servant));
        }
        catch(org.omg.CORBA.UserException ex)
        {
        }
    }

    //
    // The group reference for an object id: its id in the forwarding POA
    // is the group id, the repository id and the object id, with zero bytes
    // between them
    //
    org.omg.CORBA.Object groupReference(String group, String repoId, byte[] oid)
    {
        java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
        key.writeBytes(group.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        key.write(0);
        key.writeBytes(repoId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        key.write(0);
        key.writeBytes(oid);
        try
        {
            return forward_.create_reference_with_id(key.toByteArray(), repoId);
        }
        catch(org.omg.PortableServer.POAPackage.WrongPolicy ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }

    //
    // The group id, repository id and object id of a group reference's id
    //
    private static Object[] parse(byte[] key)
    {
        int a = 0, b;
        while(a < key.length && key[a] != 0)
            a++;
        b = a + 1;
        while(b < key.length && key[b] != 0)
            b++;
        if(b >= key.length)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        return new Object[] {
            new String(key, 0, a, java.nio.charset.StandardCharsets.UTF_8),
            new String(key, a + 1, b - a - 1, java.nio.charset.StandardCharsets.UTF_8),
            java.util.Arrays.copyOfRange(key, b + 1, key.length) };
    }

    //
    // The forwarding POA's default servant: it answers each request on a
    // group reference with a forward to the member the group's strategy
    // gives. JacORB 3.9 cannot forward from a ServantLocator (it then
    // fails with BAD_PARAM), so this sets the forward on its ServerRequest.
    //
    class Forwarder extends Servant implements org.omg.CORBA.portable.InvokeHandler
    {
        public String[] _all_interfaces(POA poa, byte[] key)
        {
            return new String[] { (String)parse(key)[1] };
        }

        public org.omg.CORBA.portable.OutputStream _invoke(String op,
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler)
        {
            Object[] key = parse(_object_id());
            Group_impl group;
            synchronized(GroupFactory_impl.this)
            {
                group = (Group_impl)groups_.get(key[0]);
            }
            if(group == null)
                throw new org.omg.CORBA.OBJECT_NOT_EXIST("no group " + key[0]);

            org.omg.CORBA.Object target = null;
            try
            {
                target = group.get_next(group.strategy().get_next(), (byte[])key[2]);
            }
            catch(MemberNotFound ex)
            {
            }
            if(target == null)
                throw new org.omg.CORBA.TRANSIENT("no member of group " + key[0] + " to serve");
            ((org.jacorb.orb.dsi.ServerRequest)handler).setLocationForward(
                new ForwardRequest(target));
            return null;
        }
    }
}
