/*
 * Integration tests that start a naming Server in-process on a free loopback port, reach it
 * through client ORBs by corbaloc, and check naming operations, change listeners, the persistent
 * log and command-line limits. start and client record each Server and ORB they create, so
 * tearDown can stop and destroy them. stop waits until the port can be bound again, so a test may
 * restart a server on the same port. records decodes the persistent log, one hex-encoded CDR
 * encapsulation per line, into Anys that tests compare by TypeCode.
 */
package com.veltania.CosNaming;

import static org.junit.Assert.*;

import com.veltania.CosNaming.Database.BindHelper;
import com.veltania.CosNaming.Database.CreateHelper;
import com.veltania.CosNaming.Database.InfoHelper;
import com.veltania.CosNaming.Database.UnbindHelper;
import com.veltania.CosNaming.Database.VersionHelper;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.OB.HexConverter;
import com.veltania.OB.WLogger;
import com.veltania.OBCORBA.ORB_impl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.omg.CORBA.Any;
import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.StringSeqHolder;
import org.omg.CORBA.TypeCode;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingHolder;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class ServerTest
{
    /**
     * Caps each test at 60 seconds, so a hung server call fails the test instead of blocking the
     * run.
     */
    @Rule
    public Timeout timeout_ = Timeout.seconds(60);

    /**
     * A fresh directory for each test, holding the IOR file and the database log.
     */
    @Rule
    public TemporaryFolder dir_ = new TemporaryFolder();

    /**
     * Logger shared by every started server; tests search text for messages and categories for
     * trace categories.
     */
    static class Log implements WLogger
    {
        final StringBuffer text = new StringBuffer();
        final List categories = new Vector();

        /**
         * Synchronized so that text and categories change together while servers log from their
         * own threads.
         */
        public synchronized void error(String msg) { text.append(msg + "\n"); }
        public synchronized void warning(String msg) { text.append(msg + "\n"); }
        public synchronized void trace(String category, String msg)
        {
            categories.add(category);
            text.append(msg + "\n");
        }
    }

    private final List servers_ = new Vector();
    private final List orbs_ = new Vector();
    private final Log log_ = new Log();
    /**
     * Chosen once per test instance; a test that needs a server on a different port assigns a new
     * one to this field.
     */
    private int port_ = freePort();

    private static int freePort()
    {
        // Port 0 makes the system pick a free port; the socket closes at once, so the server can
        // bind that port.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private Server start(Properties props, String... options) throws Exception
    {
        String[] args = new String[options.length + 4];
        System.arraycopy(options, 0, args, 4, options.length);
        args[0] = "--host";
        args[1] = "127.0.0.1";
        args[2] = "-p";
        args[3] = "" + port_;
        final Server server = new Server(args, props, log_);
        servers_.add(server);
        // run executes on a daemon thread, so a server left running cannot keep the JVM alive.
        Thread t = new Thread(server::run);
        t.setDaemon(true);
        t.start();
        return server;
    }

    private Server start(String... options) throws Exception
    {
        return start(new Properties(), options);
    }

    private void stop(Server server) throws InterruptedException
    {
        // Removed first so tearDown doesn't stop it a second time.
        servers_.remove(server);
        server.shutdown();
        // JacORB may hold the listening socket a moment after shutdown():
        // return once the port can be bound again, so a restart can take it
        while (true) {
            try (java.net.ServerSocket s = new java.net.ServerSocket(
                     port_, 50, java.net.InetAddress.getByName("127.0.0.1"))) {
                return;
            } catch (java.io.IOException ex) {
                // Polls every millisecond; the test timeout bounds the loop.
                Thread.sleep(1);
            }
        }
    }

    private ORB client()
    {
        // Each client ORB gets its own Log and no arguments, so client output never reaches log_.
        ORB orb = ORB_impl.init(new StringSeqHolder(new String[0]),
                                new Properties(), new Log());
        orbs_.add(orb);
        return orb;
    }

    private NamingContext root()
    {
        // Resolves the root context by corbaloc URL at the server's port; each call creates a new
        // client ORB.
        return NamingContextHelper.narrow(client().string_to_object(
            "corbaloc::127.0.0.1:" + port_ + "/NameService"));
    }

    private static NameComponent[] n(String... ids)
    {
        // Builds a name from ids with empty kinds; n() with no ids gives an empty name.
        NameComponent[] name = new NameComponent[ids.length];
        for (int i = 0; i < ids.length; i++)
            name[i] = new NameComponent(ids[i], "");
        return name;
    }

    private String db() throws Exception
    {
        return new File(dir_.getRoot(), "ns.log").getPath();
    }

    //
    // The Database structs in the log, one a line
    //
    private Any[] records() throws Exception
    {
        ORB orb = client();
        // Each line is hex text that becomes octets and is then decoded as a CDR encapsulation,
        // version 1.2.
        Codec codec = CodecFactoryHelper.narrow(
            orb.resolve_initial_references("CodecFactory")).create_codec(
                new Encoding(ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2));
        List lines = Files.readAllLines(new File(db()).toPath());
        // One Any per line, in file order.
        Any[] records = new Any[lines.size()];
        for (int i = 0; i < records.length; i++)
            records[i] = codec.decode(
                HexConverter.asciiToOctets((String)lines.get(i)));
        return records;
    }

    @After
    public void tearDown() throws Exception
    {
        // toArray copies the list, because stop removes entries from servers_ during the loop.
        for (Object s : servers_.toArray())
            stop((Server)s);
        // ORBs are destroyed after the servers stop; any ORB a test already removed is skipped.
        for (Object o : orbs_.toArray())
            ((ORB)o).destroy();
    }

    @Test
    public void theStartedServiceAnswersAtCorbalocAndPublishesItsRoot()
        throws Exception
    {
        File ior = new File(dir_.getRoot(), "ns.ior");
        start("-f", ior.getPath());
        NamingContext root = root();
        ORB orb = client();
        org.omg.CORBA.Object published = orb.string_to_object(
            new String(Files.readAllBytes(ior.toPath())).trim());
        // The IOR written by -f is the root context, so x bound in root resolves through that same
        // reference back to itself.
        root.bind(n("x"), published);
        assertTrue(NamingContextHelper.narrow(published).resolve(n("x"))
                   ._is_equivalent(published));
    }

    @Test
    public void nameOperationsFollowCosNaming() throws Exception
    {
        start();
        NamingContext root = root();
        NamingContext a = root.bind_new_context(n("a"));
        // Compound names go through a: a/x refers back to root, a/y to a itself, and b holds a
        // fresh context.
        root.bind(n("a", "x"), root);
        root.rebind(n("a", "y"), a);
        root.bind_context(n("b"), root.new_context());
        assertTrue(a.resolve(n("x"))._is_equivalent(root));
        try {
            // Resolution stops at the missing z, so rest_of_name holds the two unresolved
            // components z and w.
            root.resolve(n("a", "z", "w"));
            fail();
        } catch (NotFound ex) {
            assertEquals(NotFoundReason.missing_node, ex.why);
            assertEquals(2, ex.rest_of_name.length);
            assertEquals("z", ex.rest_of_name[0].id);
        }
        try {
            root.bind(n("a", "x"), root);
            fail();
        } catch (AlreadyBound ex) {
        }
        try {
            // An empty name is invalid.
            root.resolve(n());
            fail();
        } catch (InvalidName ex) {
        }
        try {
            // a still holds x and y, so destroy must refuse.
            a.destroy();
            fail();
        } catch (NotEmpty ex) {
        }

        BindingListHolder bl = new BindingListHolder();
        BindingIteratorHolder bi = new BindingIteratorHolder();
        // With how_many 1, one binding comes in the list and the iterator yields exactly one more,
        // matching a's two bindings.
        a.list(1, bl, bi);
        assertEquals(1, bl.value.length);
        BindingHolder b = new BindingHolder();
        assertTrue(bi.value.next_one(b));
        assertFalse(bi.value.next_one(b));
        bi.value.destroy();

        root.unbind(n("a", "x"));
        a.unbind(n("y"));
        // a is empty only after both unbinds, so destroy now succeeds; root then keeps only b.
        a.destroy();
        root.unbind(n("a"));
        root.list(10, bl, bi);
        assertEquals(1, bl.value.length);
        assertEquals("b", bl.value[0].binding_name[0].id);
    }

    /**
     * Records each callback as event-and-id text in a Vector, which ORB threads append to while
     * the test reads it.
     */
    static class Listener extends BindingListenerPOA
    {
        final List events = new Vector();

        public void context_added(NamingContext p, NamingContext a, NameComponent n) { events.add("context_added " + n.id); }
        public void context_removed(NamingContext p, NameComponent n) { events.add("context_removed " + n.id); }
        public void context_changed(NamingContext p, NamingContext a, NameComponent o, NameComponent n) { events.add("context_changed " + o.id + " " + n.id); }
        public void object_added(NamingContext p, org.omg.CORBA.Object a, NameComponent n) { events.add("object_added " + n.id); }
        public void object_removed(NamingContext p, NameComponent n) { events.add("object_removed " + n.id); }
        public void object_changed(NamingContext p, org.omg.CORBA.Object a, NameComponent o, NameComponent n) { events.add("object_changed " + o.id + " " + n.id); }

        void await(int count) throws InterruptedException
        {
            // Waits at most 100 times 50 ms, about five seconds, and returns even if fewer events
            // arrived; the assertions then catch the shortfall.
            for (int i = 0; i < 100 && events.size() < count; i++)
                Thread.sleep(50);
        }
    }

    @Test
    public void extendedOperationsAndListenersSeeEveryChange() throws Exception
    {
        start();
        OBNamingContext root = OBNamingContextHelper.narrow(root());
        Listener listener = listen(root, client());

        // Seconds since the epoch, the unit the extended binding's timestamp is compared in.
        int now = (int)(System.currentTimeMillis() / 1000);
        root.bind(n("x"), root);
        root.rename(n("x"), n("y"));
        root.bind_new_context(n("c"));
        root.unbind(n("y"));
        // Four changes: add x, rename x to y, add context c, remove y.
        listener.await(4);

        assertTrue(root.callbacks_active());
        ExtendedBinding[] list = root.list_extended();
        assertEquals(1, list.length);
        assertEquals("c", list[0].binding_name[0].id);
        // The timestamp must lie within two seconds of the time taken before the changes.
        assertTrue(Math.abs(list[0].timestamp - now) <= 2);
        // oneway calls may be served in any order
        assertEquals("[context_added c, object_added x, object_changed x y, "
                     + "object_removed y]",
                     new java.util.TreeSet(listener.events).toString());
    }

    private Listener listen(OBNamingContext ctx, ORB orb) throws Exception
    {
        // The listener's ORB needs an active POA manager so the server's callbacks can reach the
        // servant.
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        Listener listener = new Listener();
        ctx.add_listener(BindingListenerHelper.narrow(
            poa.servant_to_reference(listener)));
        return listener;
    }

    @Test
    public void aListenerThatCannotBeReachedIsDropped() throws Exception
    {
        start("-r", "1");
        OBNamingContext root = OBNamingContextHelper.narrow(root());
        ORB orb = client();
        listen(root, orb);
        // Removed from orbs_ before destroy so tearDown doesn't destroy it again; the listener
        // then can no longer be reached.
        orbs_.remove(orb);
        orb.destroy();
        root.bind(n("x"), root);
        root.bind(n("y"), root);
        String text = log_.text.toString();
        int dropped = text.indexOf("dropped listener");
        assertTrue(dropped >= 0);
        // Only one drop may be logged: after the first failed callback the second bind must not
        // log another.
        assertEquals(-1, text.indexOf("dropped listener", dropped + 1));
    }

    @Test
    public void noUpdatesMeansNoCallbacks() throws Exception
    {
        start("-n");
        OBNamingContext root = OBNamingContextHelper.narrow(root());
        Listener listener = listen(root, client());
        root.bind(n("x"), root);
        // Gives any callback time to arrive before asserting that none did.
        Thread.sleep(300);
        assertFalse(root.callbacks_active());
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void aNewDatabaseLogsEveryChangeAndIsNotStartedTwice()
        throws Exception
    {
        Server server = start("-d", db(), "-s");
        NamingContext root = root();
        root.bind(n("x"), root);
        root.unbind(n("x"));
        stop(server);

        Any[] records = records();
        // One record per step: version, info, creation of the root context, then the bind and the
        // unbind.
        TypeCode[] expected = {
            VersionHelper.type(), InfoHelper.type(), CreateHelper.type(),
            BindHelper.type(), UnbindHelper.type()
        };
        assertEquals(expected.length, records.length);
        for (int i = 0; i < records.length; i++)
            assertTrue(records[i].type().equal(expected[i]));
        // Info holds the port as a short, so port_ is cast before the comparison.
        assertEquals((short)port_, InfoHelper.extract(records[1]).port);
        assertEquals("NameService",
                     new String(CreateHelper.extract(records[2]).key));

        // A new port keeps the second start from clashing with the first, so the failure comes
        // from the existing log, which the message check below confirms.
        port_ = freePort();
        try {
            start("-d", db(), "-s");
            fail();
        } catch (PERSIST_STORE ex) {
        }
        assertTrue(log_.text.indexOf("There is an existing log file") >= 0);
    }

    @Test
    public void aRestartRestoresBindingsTimesAndReferences() throws Exception
    {
        Server server = start("-d", db(), "-s");
        OBNamingContext root = OBNamingContextHelper.narrow(root());
        NamingContext c = root.bind_new_context(n("c"));
        c.bind(n("o"), root);
        c.rebind(n("o"), c);
        // Timestamp of the rebind, which the restart must keep.
        int rebound = OBNamingContextHelper.narrow(c).list_extended()[0]
            .timestamp;
        String ref = client().object_to_string(c);
        // Waits past one second, so a restart that stamped the binding again would show a
        // different timestamp.
        Thread.sleep(1100);
        stop(server);

        // Restarted on the same port without -s, reading the existing log.
        start("-d", db());
        root = OBNamingContextHelper.narrow(root());
        OBNamingContext c2 =
            OBNamingContextHelper.narrow(root.resolve(n("c")));
        // The restored context must have the same stringified reference as before the stop.
        assertEquals(ref, client().object_to_string(c2));
        ExtendedBinding o = c2.list_extended()[0];
        assertEquals(rebound, o.timestamp);
        assertTrue(o.bound_obj.obj()._is_equivalent(c2));
    }

    @Test
    public void aRestartUsesTheBackupAndRefusesAMissingLogOrAnotherPort()
        throws Exception
    {
        stop(start("-d", db(), "-s"));
        // With the log moved to .bak, the restart falls back to the backup, as the logged message
        // shows.
        new File(db()).renameTo(new File(db() + ".bak"));
        stop(start("-d", db()));
        assertTrue(log_.text.indexOf("Using backup file") >= 0);

        // The log records the old port, so a start on a new one must fail.
        port_ = freePort();
        try {
            start("-d", db());
            fail();
        } catch (PERSIST_STORE ex) {
        }
        assertTrue(log_.text.indexOf("Wrong host or port") >= 0);

        // With the log deleted and no -s, start fails and the log points to the --start option.
        new File(db()).delete();
        port_ = freePort();
        try {
            start("-d", db());
            fail();
        } catch (PERSIST_STORE ex) {
        }
        assertTrue(log_.text.indexOf("Run with --start option") >= 0);
    }

    @Test
    public void compactionLeavesOneRecordPerContextAndBinding()
        throws Exception
    {
        start("-d", db(), "-s", "-t", "0");
        NamingContext root = root();
        root.bind(n("x"), root);
        root.bind(n("y"), root);
        root.unbind(n("x"));
        // the log is rewritten within a second; meanwhile it may be moving
        Any[] records = new Any[0];
        // Polls up to 100 times, stopping once the log holds four records with y's bind last:
        // version, info, root creation and the surviving binding.
        for (int i = 0; i < 100 && !(records.length == 4
             && BindHelper.extract(records[3]).name[0].id.equals("y")); i++) {
            Thread.sleep(50);
            try {
                // Reading may fail while the file is being replaced, so any error just leads to
                // another try.
                records = records();
            } catch (Exception ex) {
            }
        }
        assertEquals(4, records.length);
        assertTrue(records[2].type().equal(CreateHelper.type()));
        // Compaction must leave no .bak file behind.
        assertFalse(new File(db() + ".bak").exists());
    }

    @Test
    public void bindingsPastTheLimitFailAndChangesAreTraced() throws Exception
    {
        start("-m", "1", "-r", "1");
        NamingContext root = root();
        // The first bind is traced as bound x; the second goes past the limit set by -m 1 and
        // raises IMP_LIMIT.
        root.bind(n("x"), root);
        try {
            root.bind(n("y"), root);
            fail();
        } catch (IMP_LIMIT ex) {
        }
        assertTrue(log_.text.indexOf("bound x") >= 0);
    }

    @Test
    public void requestsAreLoggedWhenTheOrbPropertiesSaySo() throws Exception
    {
        Properties props = new Properties();
        // Registers an ORB initializer class under the standard ORBInitializerClass property
        // prefix, and the next property turns on tracing of incoming requests.
        props.put("org.omg.PortableInterceptor.ORBInitializerClass."
                  + "com.veltania.watson.RIORBInitializer_impl", "");
        props.put("ooc.watson.trace.requests.in", "1");
        start(props);
        // Each root() call makes its own client ORB; the bind reaches the server as a traced
        // request for the bind operation.
        root().bind(n("x"), root());
        assertTrue(log_.categories.contains("receive request"));
        assertTrue(log_.text.indexOf("operation = bind") >= 0);
    }
}
