/*
 * Exercises the UDP transport plugin end to end against a real ORB. setUp builds one ORB, loads
 * the plugin class by name as a PluginInit, and initialises it for both client and server. It then
 * picks the connector and acceptor factories whose id is "udp" out of the ORB's two factory
 * registries, and every test shares those static factories. The helpers ior, send and receive turn
 * an acceptor into an IOR and move a string through a Transport. Each test creates acceptors,
 * checks the profiles they publish, connects through the connector factory and compares what
 * arrives, and tearDown destroys the ORB after all tests.
 */
package com.veltania.OCI.UDP;

import static org.junit.Assert.*;

import com.veltania.OCI.*;

import java.util.Properties;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.StringSeqHolder;
import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHolder;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;

public class UDPTest
{
    private static org.omg.CORBA.ORB orb_;
    /**
     * Arguments handed to the plugin's init. loadsThroughPluginInit expects init to consume the
     * -UDP options, leave only "app" in the holder and turn them into the endpoint property.
     */
    private static StringSeqHolder args_ = new StringSeqHolder(new String[] {
        "-UDPhost", "localhost", "-UDPnumeric", "app" });
    private static Plugin plugin_;
    private static ConFactory conFactory_;
    private static AccFactory accFactory_;

    //
    // The host's part: load OCI/udp through PluginInit, initialise it
    // for client and server, find its factories
    //
    @BeforeClass
    public static void setUp() throws Exception
    {
        orb_ = com.veltania.OBCORBA.ORB_impl.init(
            new StringSeqHolder(new String[0]), new Properties(), null);
        // The plugin is found only by its class name and built through its no-argument
        // constructor.
        PluginInit init = (PluginInit)Class.forName("com.veltania.OCI.udp")
            .getDeclaredConstructor().newInstance();
        init.version(orb_, "1.0");
        plugin_ = init.init(orb_, args_);
        // Both sides are initialised once here, so loadsThroughPluginInit can expect a second
        // init_server to fail.
        plugin_.init_client(new String[0]);
        plugin_.init_server(new String[0]);

        // A registry may hold factories from several plugins, so the loop keeps the one whose id
        // is "udp". If none matches, the field stays null and loadsThroughPluginInit's
        // assertNotNull reports it.
        ConFactory[] cf = ConFactoryRegistryHelper.narrow(
            orb_.resolve_initial_references("OCIConFactoryRegistry")).get_factories();
        for(int i = 0; i < cf.length; i++)
            if(cf[i].id().equals("udp"))
                conFactory_ = cf[i];
        AccFactory[] af = AccFactoryRegistryHelper.narrow(
            orb_.resolve_initial_references("OCIAccFactoryRegistry")).get_factories();
        for(int i = 0; i < af.length; i++)
            if(af[i].id().equals("udp"))
                accFactory_ = af[i];
    }

    @AfterClass
    public static void tearDown()
    {
        orb_.destroy();
    }

    /**
     * Builds an IOR for the given object key by letting the acceptor append its own profile to an
     * empty profile list. The ProfileInfo carries the key bytes, the version bytes 1 and 2, and no
     * components.
     */
    static IOR ior(Acceptor acceptor, String key)
    {
        IORHolder ior = new IORHolder(new IOR("IDL:Test:1.0", new TaggedProfile[0]));
        acceptor.add_profiles(new ProfileInfo(key.getBytes(), (byte)1, (byte)2, 0, 0,
                                              new TaggedComponent[0]), ior);
        return ior.value;
    }

    /**
     * Puts the string's default-charset bytes into one Buffer sized exactly to them.
     */
    static void send(Transport t, String text)
    {
        byte[] data = text.getBytes();
        t.send(new Buffer(data, data.length), true);
    }

    /**
     * Reads into a buffer of len bytes with a timeout of 5000 and returns only the bytes up to
     * buf.pos(), the position the read advanced to.
     */
    static String receive(Transport t, int len)
    {
        Buffer buf = new Buffer(len);
        t.receive_timeout(buf, 5000);
        return new String(buf.data(), 0, buf.pos());
    }

    @Test
    public void loadsThroughPluginInit()
    {
        assertEquals("udp", plugin_.id());
        // init must remove -UDPhost, -UDPnumeric and the value that follows -UDPhost, leaving only
        // the unrelated argument.
        assertArrayEquals(new String[] { "app" }, args_.value);
        // The consumed options reappear as the default endpoint property, written in the
        // acceptor's own option syntax.
        assertEquals("udp --host localhost --numeric",
                     ((com.veltania.CORBA.ORB)orb_).properties()
                     .getProperty("ooc.orb.oa.endpoint"));
        assertNotNull(conFactory_);
        assertNotNull(accFactory_);
        try
        {
            // The plugin was already initialised for the server in setUp, so this second call must
            // raise INITIALIZE.
            plugin_.init_server(new String[0]);
            fail();
        }
        catch(INITIALIZE ex)
        {
        }
    }

    @Test
    public void acceptorPutsItsAddressInProfiles() throws Exception
    {
        Acceptor acceptor = accFactory_.create_acceptor(
            new String[] { "--bind", "127.0.0.1", "--host", "localhost", "--numeric", "--port", "0" });
        try
        {
            IOR ior = ior(acceptor, "Key");
            assertEquals(1, ior.profiles.length);
            assertEquals(Plugin_impl.TAG_UDP, ior.profiles[0].tag);
            ProfileBody_1_0 body =
                AccFactory_impl._OB_readProfile(ior.profiles[0].profile_data);
            assertEquals("127.0.0.1", body.host);
            assertNotEquals(0, body.port);
            // The acceptor must recognise the profile it just wrote as one of its own.
            assertEquals(1, acceptor.get_local_profiles(ior).length);
        }
        finally
        {
            acceptor.close();
        }

        // Each option set must be rejected with InvalidParam: --port with no value, a non-numeric
        // port, an unknown option, and --multicast paired with a host that is not a multicast
        // address.
        String[][] bad = { { "--port" }, { "--port", "x" }, { "--bogus" },
                           { "--multicast", "--host", "127.0.0.1" } };
        for(int i = 0; i < bad.length; i++)
        {
            try
            {
                accFactory_.create_acceptor(bad[i]);
                // The message names each set's first option, so a failure shows which set was
                // wrongly accepted.
                fail(bad[i][0]);
            }
            catch(InvalidParam ex)
            {
            }
        }
    }

    @Test
    public void connectorSendsDatagrams() throws Exception
    {
        Acceptor acceptor = accFactory_.create_acceptor(
            new String[] { "--bind", "127.0.0.1", "--host", "127.0.0.1", "--port", "0" });
        try
        {
            Connector[] c = conFactory_.create_connectors(
                ior(acceptor, "Key"), new org.omg.CORBA.Policy[0]);
            assertEquals(1, c.length);
            // UDP transports are one-way: the connector's side only sends and the acceptor's side
            // only receives.
            Transport out = c[0].connect();
            assertEquals(SendReceiveMode.SendOnly, out.mode());
            // No handshake takes place, so the receiving transport is taken from the acceptor
            // rather than produced by connect.
            Transport in = acceptor.accept(true);
            assertEquals(SendReceiveMode.ReceiveOnly, in.mode());
            send(out, "hello");
            assertEquals("hello", receive(in, 5));

            // The endpoint outlives the transport handed out
            assertNull(acceptor.accept(false));
            // Closing the receiving transport lets the acceptor hand out a fresh one on the same
            // address, and the unchanged sender's next datagram still arrives there.
            in.close();
            in = acceptor.accept(false);
            send(out, "again");
            assertEquals("again", receive(in, 5));
            out.close();
        }
        finally
        {
            acceptor.close();
        }
    }

    @Test
    public void multicastReachesBothReceivers() throws Exception
    {
        // Both acceptors join the same multicast group. The second reuses the port the first was
        // given, read back from its profile, so one datagram sent to the group reaches both.
        Acceptor a1 = accFactory_.create_acceptor(
            new String[] { "--host", "239.255.85.68", "--multicast", "--port", "0" });
        // IIOP stores the port as a signed short. Masking with 0xffff gives the unsigned value, so
        // a stored -1 becomes 65535.
        String port = "" + (AccFactory_impl._OB_readProfile(
            ior(a1, "Key").profiles[0].profile_data).port & 0xffff);
        Acceptor a2 = accFactory_.create_acceptor(
            new String[] { "--host", "239.255.85.68", "--multicast", "--port", port });
        try
        {
            Transport t1 = a1.accept(true);
            Transport t2 = a2.accept(true);
            // The connector targets a2's profile, which names the group address rather than a
            // single receiver.
            Transport out = conFactory_.create_connectors(
                ior(a2, "Key"), new org.omg.CORBA.Policy[0])[0].connect();
            send(out, "to all");
            assertEquals("to all", receive(t1, 6));
            assertEquals("to all", receive(t2, 6));
            out.close();
        }
        finally
        {
            a1.close();
            a2.close();
        }
    }

    @Test
    public void describesAndCallsBack() throws Exception
    {
        // Collects callback names in the order they fire. Vector's toString yields the "[accept,
        // connect, close]" form compared below.
        final Vector calls = new Vector();
        Acceptor acceptor = accFactory_.create_acceptor(
            new String[] { "--bind", "127.0.0.1", "--host", "127.0.0.1", "--port", "0" });
        try
        {
            // The callbacks are registered before accept and connect so that both events are
            // recorded. The close callback is attached to the sending transport itself.
            acceptor.get_info().add_accept_cb(new RecordingAcceptCB(calls));
            conFactory_.get_info().add_connect_cb(new RecordingConnectCB(calls));
            Transport in = acceptor.accept(true);
            Transport out = conFactory_.create_connectors(
                ior(acceptor, "Key"), new org.omg.CORBA.Policy[0])[0].connect();
            out.get_info().add_close_cb(new RecordingCloseCB(calls));
            out.close();
            assertEquals("[accept, connect, close]", calls.toString());

            int port = AccFactory_impl._OB_readProfile(
                ior(acceptor, "Key").profiles[0].profile_data).port & 0xffff;
            // The endpoint description lists the configured host and the chosen port on separate
            // lines.
            assertEquals("udp endpoint\nhost: 127.0.0.1\nport: " + port,
                         acceptor.get_info().describe());
            // The local address varies between runs, so only the prefix is compared. The full
            // description serves as the failure message.
            assertTrue(in.get_info().describe(), in.get_info().describe().startsWith(
                "udp transport (receive only)\nlocal address: "));
            assertTrue(out.get_info().describe().endsWith(
                "\nremote address: 127.0.0.1:" + port));
        }
        finally
        {
            acceptor.close();
        }
    }

    /**
     * Appends "accept" to the shared list for each accept_cb call. The connect and close recorders
     * below do the same with their own names.
     */
    static class RecordingAcceptCB extends org.omg.CORBA.LocalObject implements AcceptCB
    {
        Vector calls_;
        RecordingAcceptCB(Vector calls) { calls_ = calls; }
        public void accept_cb(TransportInfo info) { calls_.add("accept"); }
    }

    static class RecordingConnectCB extends org.omg.CORBA.LocalObject implements ConnectCB
    {
        Vector calls_;
        RecordingConnectCB(Vector calls) { calls_ = calls; }
        public void connect_cb(TransportInfo info) { calls_.add("connect"); }
    }

    static class RecordingCloseCB extends org.omg.CORBA.LocalObject implements CloseCB
    {
        Vector calls_;
        RecordingCloseCB(Vector calls) { calls_ = calls; }
        public void close_cb(TransportInfo info) { calls_.add("close"); }
    }
}
