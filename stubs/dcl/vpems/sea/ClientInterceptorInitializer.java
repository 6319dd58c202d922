// Stand-in: the application's part the tree lacks, an ORB initializer that
// registers the host-pinning dcl.vpems.sea.ClientInterceptor. Its main shows
// it on loopback: a server listens on 127.0.0.1 only, and a call on a
// reference naming 127.0.0.2 at the same port gets through the first host.
package dcl.vpems.sea;

public class ClientInterceptorInitializer
    extends org.omg.CORBA.LocalObject
    implements org.omg.PortableInterceptor.ORBInitializer
{
    public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info)
    {
    }

    public void post_init(org.omg.PortableInterceptor.ORBInitInfo info)
    {
        try
        {
            info.add_client_request_interceptor(new ClientInterceptor());
        }
        catch(org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName ex)
        {
            throw new org.omg.CORBA.INITIALIZE(ex.getMessage());
        }
    }

    //
    // A servant with no operations of its own: calls are _non_existent
    //
    static class Servant extends org.omg.PortableServer.DynamicImplementation
    {
        public String[] _all_interfaces(org.omg.PortableServer.POA poa,
                                        byte[] oid)
        {
            return new String[] { "IDL:omg.org/CORBA/Object:1.0" };
        }

        public void invoke(org.omg.CORBA.ServerRequest request)
        {
            throw new org.omg.CORBA.BAD_OPERATION(request.operation());
        }
    }

    static org.omg.CORBA.ORB orb(String[] props)
    {
        java.util.Properties p = new java.util.Properties();
        p.put("org.omg.CORBA.ORBClass", "com.veltania.OBCORBA.ORB_impl");
        p.put("jacorb.retries", "0");
        for(int i = 0; i < props.length; i += 2)
            p.put(props[i], props[i + 1]);
        return org.omg.CORBA.ORB.init(new String[0], p);
    }

    static String call(org.omg.CORBA.Object obj)
    {
        try
        {
            obj._non_existent();
            return "succeeds";
        }
        catch(org.omg.CORBA.SystemException ex)
        {
            return "fails: " + ex;
        }
    }

    public static void main(String[] args) throws Exception
    {
        org.omg.CORBA.ORB server = orb(new String[] { "OAIAddr", "127.0.0.1" });
        org.omg.PortableServer.POA poa = org.omg.PortableServer.POAHelper.narrow(
            server.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        String near = server.object_to_string(
            poa.servant_to_reference(new Servant()));

        // The same reference, naming 127.0.0.2
        org.omg.CORBA.ORB plain = orb(new String[0]);
        org.omg.CORBA.Object far = plain.string_to_object(near);
        new ClientInterceptor.CorbaObjectContainer(far).maybeChangeHost("127.0.0.2");
        String farIOR = plain.object_to_string(far);
        System.out.println("without the interceptor, a call naming 127.0.0.2 " +
                           call(far));

        org.omg.CORBA.ORB client = orb(new String[] {
            "org.omg.PortableInterceptor.ORBInitializerClass." +
            ClientInterceptorInitializer.class.getName(), "" });
        System.out.println("with it, the first call naming 127.0.0.1 " +
                           call(client.string_to_object(near)));
        System.out.println("and then a call naming 127.0.0.2 " +
                           call(client.string_to_object(farIOR)));

        client.destroy();
        plain.destroy();
        server.destroy();
    }
}
