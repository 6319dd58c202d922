//
// Stand-in: the load-balancing service (the balancer), a server that is not
// in the tree. It serves a GroupFactory, prints its reference and, given a
// file name, writes it there too; member servers find it as the initial
// reference "Balancer" (-ORBInitRef Balancer=file://<file>).
//
package standin.lb;

public final class Balancer
{
    //
    // Serves a GroupFactory on the ORB and gives its reference
    //
    public static com.veltania.LoadBalancing.GroupFactory start(org.omg.CORBA.ORB orb)
        throws org.omg.CORBA.UserException
    {
        org.omg.PortableServer.POA root = org.omg.PortableServer.POAHelper.narrow(
            orb.resolve_initial_references("RootPOA"));
        GroupFactory_impl factory = new GroupFactory_impl(orb, root);
        root.the_POAManager().activate();
        return factory._this(orb);
    }

    public static void main(String[] args)
        throws Exception
    {
        org.omg.CORBA.StringSeqHolder rest = new org.omg.CORBA.StringSeqHolder(args);
        org.omg.CORBA.ORB orb = com.veltania.OBCORBA.ORB_impl.init(rest, null, null);
        String ior = orb.object_to_string(start(orb));
        if(rest.value.length > 0)
        {
            java.io.FileWriter out = new java.io.FileWriter(rest.value[0]);
            out.write(ior + "\n");
            out.close();
        }
        System.out.println(ior);
        orb.run();
        orb.destroy();
    }
}
