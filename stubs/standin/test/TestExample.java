// Stand-in: a host for the tree's test interfaces and their client in one process: a server ORB on
// 127.0.0.1 serves Test_impl, IIOPAddress_impl and Counter_impl; a second ORB calls them through
// test/local/_TestStub, test/ins/URLTest/_IIOPAddressStub and test.poa's stub, and prints what the
// calls returned.
package standin.test;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

import standin.Loopback;
import test.ins.URLTest.IIOPAddress;
import test.ins.URLTest.IIOPAddressHelper;
import test.local.Test;
import test.local.TestHelper;

public class TestExample
{
    public static void main(String[] args) throws Exception
    {
        ORB server = Loopback.orb(args);
        POA poa = Loopback.rootPOA(server);
        Counter_impl counter = new Counter_impl();
        String testIor = server.object_to_string(poa.servant_to_reference(new Test_impl(server)));
        String addressIor = server.object_to_string(poa.servant_to_reference(new IIOPAddress_impl(server, poa)));
        String counterIor = server.object_to_string(poa.servant_to_reference(counter));

        ORB client = Loopback.orb(args);
        Test local = TestHelper.narrow(client.string_to_object(testIor));
        local.say("hello");
        local.intest(local);
        Any any = client.create_any();
        any.insert_long(42);
        local.inany(any);
        AnyHolder out = new AnyHolder();
        local.outany(out);
        System.out.println("outany: " + out.value.extract_long());
        System.out.println("returntest is the same object: " + local.returntest()._is_equivalent(local));
        TestHelper.narrow(server.string_to_object(testIor)).say("collocated hello");

        IIOPAddress address = IIOPAddressHelper.narrow(client.string_to_object(addressIor));
        System.out.println("host " + address.getHost() + ", port " + (address.getPort() & 0xffff));
        System.out.println("address " + address.getIIOPAddress());
        String url = address.getCorbalocURL();
        System.out.println("URL " + url);
        IIOPAddressHelper.narrow(client.string_to_object(url)).setString("set through the URL");
        System.out.println("getString: " + address.getString());
        address.deactivate();
        try
        {
            address.getString();
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST ex)
        {
            System.out.println("after deactivate: OBJECT_NOT_EXIST");
        }

        test.poa.Test poaTest = test.poa.TestHelper.narrow(client.string_to_object(counterIor));
        poaTest.aMethod();
        poaTest.aMethod();
        System.out.println("aMethod calls answered: " + counter.calls());

        local.shutdown();
        server.destroy();
        client.destroy();
    }
}
