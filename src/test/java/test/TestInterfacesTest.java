/*
 * Checks that three generated stubs reach their servants across two ORBs: each servant is
 * activated on the server's root POA, its reference is stringified, parsed by the client ORB and
 * narrowed with the matching helper. The servants are kept as local objects, so the test can read
 * what they recorded after the remote calls.
 */
package test;

import static org.junit.Assert.*;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

import standin.Loopback;
import standin.test.Counter_impl;
import standin.test.IIOPAddress_impl;
import standin.test.Test_impl;
import test.ins.URLTest.IIOPAddress;
import test.ins.URLTest.IIOPAddressHelper;
import test.local.TestHelper;

// Calls through test/local/_TestStub, test/ins/URLTest/_IIOPAddressStub and a servant on test/poa/TestPOA
public class TestInterfacesTest
{
    @Test(timeout = 20000)
    public void stubsReachTheirServants() throws Exception
    {
        ORB server = Loopback.orb(new String[0]);
        ORB client = Loopback.orb(new String[0]);
        try
        {
            POA poa = Loopback.rootPOA(server);
            Test_impl servant = new Test_impl(server);
            test.local.Test local = TestHelper.narrow(client.string_to_object(
                server.object_to_string(poa.servant_to_reference(servant))));
            // The proxy is passed as its own argument; the servant's first recorded entry is
            // checked at the end.
            local.intest(local);
            Any any = client.create_any();
            any.insert_string("kept");
            // The Any stored by inany is expected back unchanged from outany.
            local.inany(any);
            AnyHolder out = new AnyHolder();
            local.outany(out);
            assertEquals("kept", out.value.extract_string());
            assertTrue(local.returntest()._is_equivalent(local));
            assertEquals("called back by intest", servant.said().get(0));

            IIOPAddress address = IIOPAddressHelper.narrow(client.string_to_object(
                server.object_to_string(poa.servant_to_reference(new IIOPAddress_impl(server, poa)))));
            address.setString("kept");
            assertEquals("kept", address.getString());

            // The servant is kept as a local variable so calls() can confirm that exactly one
            // remote aMethod reached it.
            Counter_impl counter = new Counter_impl();
            test.poa.TestHelper.narrow(client.string_to_object(
                server.object_to_string(poa.servant_to_reference(counter)))).aMethod();
            assertEquals(1, counter.calls());
        }
        finally
        {
            // Both ORBs are destroyed in finally, so a failed assertion still releases them.
            client.destroy();
            server.destroy();
        }
    }
}
