/*
 * Each instance starts its own ORB and naming service, and callers destroy orb when they are done.
 * name builds a one-component name from an id and a kind.
 */
package com.veltania.CosNamingConsole;

import com.veltania.CosNaming.NamingService;
import com.veltania.CosNaming.NamingServiceOptions;
import com.veltania.Echo;
import com.veltania.Util.CORBA.ORBManager;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringSeqHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

//
// An ORB on 127.0.0.1 serving an in-process naming service
//
final class TestNaming
{
    final ORB orb;
    final NamingContext root;

    TestNaming() throws Exception
    {
        orb = ORBManager.init(new StringSeqHolder(new String[0]), Echo.loopback());
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // Both service POAs use user-assigned object ids and share the root POA's manager.
        Policy[] policies = new Policy[] {
            poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)
        };
        NamingService service = new NamingService(orb,
            poa.create_POA("NameService", poa.the_POAManager(), policies),
            poa.create_POA("NamingContexts", poa.the_POAManager(), policies),
            new NamingServiceOptions());
        service.initialize();
        // Activating the shared manager lets the root, NameService and NamingContexts POAs take
        // requests.
        poa.the_POAManager().activate();
        root = service.rootNamingContext();
    }

    static NameComponent[] name(String id, String kind)
    {
        return new NameComponent[] { new NameComponent(id, kind) };
    }
}
