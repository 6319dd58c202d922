// Stand-in: the host's part for the examples in stubs/: the product's ORB (ORB_impl) listening on
// 127.0.0.1 (a free port) and its active RootPOA, as a server program of the product sets them up.
package standin;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import com.veltania.OBCORBA.ORB_impl;

public final class Loopback
{
    public static ORB orb(String[] args)
    {
        Properties props = new Properties();
        props.setProperty("OAIAddr", "127.0.0.1");
        return ORB_impl.init(new StringSeqHolder(args), props, null);
    }

    public static POA rootPOA(ORB orb) throws org.omg.CORBA.UserException
    {
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        return poa;
    }
}
