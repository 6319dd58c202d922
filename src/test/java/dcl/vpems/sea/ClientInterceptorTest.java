package dcl.vpems.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.veltania.BiDirIOP.TAG_BIDIR_IIOP;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.POA;

public class ClientInterceptorTest
{
    @ClassRule
    public static Timeout classTimeout = Timeout.seconds(60);

    /**
     * ORBs shared by all tests; client is replaced before each test.
     */
    static ORB server, forwarder, client, plain;
    /**
     * Stringified references: near from server, far and local as near with another host, and
     * forwarding from the forwarder ORB.
     */
    static String near, far, local, forwarding;

    // Forwards every request to the reference naming localhost
    public static class Forwarding extends org.omg.CORBA.LocalObject
        implements org.omg.PortableInterceptor.ORBInitializer,
                   org.omg.PortableInterceptor.ServerRequestInterceptor
    {
        public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) { }

        public void post_init(org.omg.PortableInterceptor.ORBInitInfo info)
        {
            try
            {
                // DuplicateName is raised only if an interceptor named Forwarding is already
                // registered. It is turned into INITIALIZE because post_init can't throw that
                // checked exception.
                info.add_server_request_interceptor(this);
            }
            catch(org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName ex)
            {
                throw new org.omg.CORBA.INITIALIZE();
            }
        }

        public void receive_request_service_contexts(
            org.omg.PortableInterceptor.ServerRequestInfo ri)
            throws org.omg.PortableInterceptor.ForwardRequest
        {
            // Every incoming request is redirected to local, so a client of forwarding ends up
            // calling the server through localhost. This relies on setUp having set local before
            // the forwarder serves requests.
            throw new org.omg.PortableInterceptor.ForwardRequest(
                forwarder.string_to_object(local));
        }

        public void receive_request(org.omg.PortableInterceptor.ServerRequestInfo ri) { }
        public void send_reply(org.omg.PortableInterceptor.ServerRequestInfo ri) { }
        public void send_exception(org.omg.PortableInterceptor.ServerRequestInfo ri) { }
        public void send_other(org.omg.PortableInterceptor.ServerRequestInfo ri) { }
        public String name() { return "Forwarding"; }
        public void destroy() { }
    }

    /**
     * Activates the root POA's manager, since otherwise requests would be held rather than served,
     * and returns the stringified reference of a new servant.
     */
    static String serve(ORB orb) throws Exception
    {
        POA root = org.omg.PortableServer.POAHelper.narrow(
            orb.resolve_initial_references("RootPOA"));
        root.the_POAManager().activate();
        return orb.object_to_string(
            root.servant_to_reference(new ClientInterceptorInitializer.Servant()));
    }

    @BeforeClass
    public static void setUp() throws Exception
    {
        server = ClientInterceptorInitializer.orb(new String[] { "OAIAddr", "127.0.0.1" });
        near = serve(server);

        plain = ClientInterceptorInitializer.orb(new String[0]);
        // plain must exist before withHost runs, because withHost parses references through it.
        far = withHost(near, "127.0.0.2");
        local = withHost(near, "localhost");

        forwarder = ClientInterceptorInitializer.orb(new String[] { "OAIAddr", "127.0.0.1",
            "org.omg.PortableInterceptor.ORBInitializerClass." +
            Forwarding.class.getName(), "" });
        forwarding = serve(forwarder);
    }

    /**
     * Parses ior with the plain ORB, rewrites the host in the parsed object's profiles, and
     * stringifies the changed object.
     */
    static String withHost(String ior, String host)
    {
        org.omg.CORBA.Object obj = plain.string_to_object(ior);
        new ClientInterceptor.CorbaObjectContainer(obj).maybeChangeHost(host);
        return plain.object_to_string(obj);
    }

    static String host(org.omg.CORBA.Object obj)
    {
        return new ClientInterceptor.CorbaObjectContainer(obj).getHost();
    }

    @Before
    public void startClient()
    {
        // The pinned host is static in ClientInterceptor, so it is cleared before each new client
        // ORB; otherwise the previous test's first host would carry over.
        ClientInterceptor.resetHost();
        client = ClientInterceptorInitializer.orb(new String[] {
            "org.omg.PortableInterceptor.ORBInitializerClass." +
            ClientInterceptorInitializer.class.getName(), "" });
    }

    @After
    public void stopClient()
    {
        client.destroy();
    }

    @AfterClass
    public static void tearDown()
    {
        plain.destroy();
        forwarder.destroy();
        server.destroy();
    }

    /**
     * A call that reaches no server must raise TRANSIENT, and reaching one fails the test.
     */
    static void assertUnreachable(org.omg.CORBA.Object obj)
    {
        try
        {
            obj._non_existent();
            fail("reached");
        }
        catch(TRANSIENT expected)
        {
        }
    }

    @Test(timeout = 20000)
    public void pinsLaterCallsToTheFirstHost()
    {
        assertUnreachable(plain.string_to_object(far));

        assertFalse(client.string_to_object(near)._non_existent());
        assertFalse(client.string_to_object(far)._non_existent());
    }

    @Test(timeout = 20000)
    public void recordsTheForwardTargetsHostAsCanonical()
    {
        // The call is forwarded to local, and the host it was forwarded to, localhost, becomes
        // canonical. replaceHostWithCanonicalHost then rewrites near to that host.
        assertFalse(client.string_to_object(forwarding)._non_existent());

        org.omg.CORBA.Object obj = client.string_to_object(near);
        ClientInterceptor.replaceHostWithCanonicalHost(obj);
        assertEquals("localhost", host(obj));
    }

    @Test(timeout = 20000)
    public void resetMakesTheNextCallsHostTheFirstHost()
    {
        assertFalse(client.string_to_object(near)._non_existent());

        // After the reset, the first call, through local, pins localhost. near is then reached,
        // and its reference is rewritten to localhost.
        ClientInterceptor.resetHost();
        assertFalse(client.string_to_object(local)._non_existent());
        org.omg.CORBA.Object obj = client.string_to_object(near);
        assertFalse(obj._non_existent());
        assertEquals("localhost", host(obj));
    }

    interface Body { void write(com.veltania.CORBA.OutputStream out); }

    /**
     * The endianness flag is written first, as every CDR encapsulation starts with it, and the
     * body follows.
     */
    static com.veltania.OCI.Buffer encapsulate(Body body)
    {
        com.veltania.OCI.Buffer buf = new com.veltania.OCI.Buffer();
        com.veltania.CORBA.OutputStream out = new com.veltania.CORBA.OutputStream(buf);
        out._OB_writeEndian();
        body.write(out);
        return buf;
    }

    static org.omg.IOP.TaggedProfile profile(int tag, Body body)
    {
        return new org.omg.IOP.TaggedProfile(tag, encapsulate(body).data());
    }

    /**
     * An IIOP 1.0 profile for host with port 1 and a one-byte object key; only the host varies
     * between cases.
     */
    static org.omg.IOP.TaggedProfile iiop(String host)
    {
        return profile(org.omg.IOP.TAG_INTERNET_IOP.value, out ->
            org.omg.IIOP.ProfileBody_1_0Helper.write(out, new org.omg.IIOP.ProfileBody_1_0(
                new org.omg.IIOP.Version((byte)1, (byte)0), host, (short)1, new byte[] { 7 })));
    }

    /**
     * Carries the same fields in an FSSL body under tag 20. Its fields start in the same order as
     * an IIOP 1.0 body, which lets hosts() read it with the IIOP helper.
     */
    static org.omg.IOP.TaggedProfile fssl(String host)
    {
        return profile(20, out -> com.veltania.FSSLIOP.ProfileBodyHelper.write(out,
            new com.veltania.FSSLIOP.ProfileBody(new org.omg.IIOP.Version((byte)1, (byte)0),
                host, (short)1, new byte[] { 7 }, new org.omg.IOP.TaggedComponent[0])));
    }

    /**
     * A bidir profile under the given tag that wraps the nested profiles. Its own "peer" host is
     * not read by hosts(), which descends into the nested list instead.
     */
    static org.omg.IOP.TaggedProfile bidir(int tag, org.omg.IOP.TaggedProfile... nested)
    {
        com.veltania.BiDirIOP.Version v = new com.veltania.BiDirIOP.Version((byte)1, (byte)0);
        return profile(tag, out -> com.veltania.BiDirIOP.ProfileBodyHelper.write(out,
            new com.veltania.BiDirIOP.ProfileBody(v, v, "peer", new byte[] { 7 },
                new org.omg.IOP.TaggedComponent[0], nested)));
    }

    // The hosts of every profile, the nested ones of a bidir profile included
    static String hosts(org.omg.IOP.TaggedProfile[] profiles)
    {
        // Appends each plain profile's host followed by a space and wraps the hosts of each bidir
        // profile, under either tag, in brackets. For example, a bidir profile holding x and h
        // followed by a plain h gives "[x h ]h ".
        String result = "";
        for(org.omg.IOP.TaggedProfile p : profiles)
        {
            com.veltania.CORBA.InputStream in = new com.veltania.CORBA.InputStream(
                new com.veltania.OCI.Buffer(p.profile_data, p.profile_data.length));
            // Each profile is its own encapsulation, so its endian flag must be read before the
            // body.
            in._OB_readEndian();
            if(p.tag == TAG_BIDIR_IIOP.value || p.tag == 1044)
                result += "[" + hosts(com.veltania.BiDirIOP.ProfileBodyHelper.read(in).profiles) + "]";
            else
                result += org.omg.IIOP.ProfileBody_1_0Helper.read(in).host + " ";
        }
        return result;
    }

    static String rewrite(org.omg.IOP.TaggedProfile... profiles)
    {
        // Encodes an IOR with exactly the given profiles and stringifies it by hand as "IOR:"
        // followed by hex, so the parsed reference carries the profiles built above.
        com.veltania.OCI.Buffer buf = encapsulate(out -> org.omg.IOP.IORHelper.write(
            out, new org.omg.IOP.IOR("IDL:omg.org/CORBA/Object:1.0", profiles)));
        org.omg.CORBA.Object obj = plain.string_to_object("IOR:" + new String(
            com.veltania.OB.HexConverter.octetsToAsciiBytes(buf.data(), buf.length())));
        // Every case names x somewhere, so maybeChangeHost must report a change. The rewritten
        // profiles are then read back from the container's mIOR.
        assertTrue(new ClientInterceptor.CorbaObjectContainer(obj).maybeChangeHost("h"));
        return hosts(new ClientInterceptor.CorbaObjectContainer(obj).mIOR.profiles);
    }

    @Test
    public void rewritesEveryProfileThatNamesAnotherHost()
    {
        // Each profile naming another host becomes h, whether plain IIOP, FSSL, or nested in a
        // bidir profile under either tag, while profiles that already name h are left as they are.
        assertEquals("h h ", rewrite(iiop("x"), iiop("h")));
        assertEquals("h h ", rewrite(iiop("x"), fssl("h")));
        assertEquals("[h h ]", rewrite(bidir(TAG_BIDIR_IIOP.value, iiop("x"), iiop("h"))));
        assertEquals("[h ]h ", rewrite(bidir(1044, fssl("x")), iiop("h")));
    }
}
