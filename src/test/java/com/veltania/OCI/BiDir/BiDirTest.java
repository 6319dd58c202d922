/*
 * Tests the bidir_iiop plug-in between a server ORB and a client ORB. Both share a server
 * acceptor, a client --callback acceptor and the server IOR built in setUp. Tests open transports
 * with connect() and the shared acceptor, pass messages through BiDirExample.send and receive, and
 * check transport descriptions, callbacks, registered factories and corbaloc parsing. Because the
 * ORBs and acceptors live for the whole class, each test closes the transports it opens, and
 * tearDown closes both acceptors before destroying the ORBs.
 */
package com.veltania.OCI.BiDir;

import static org.junit.Assert.*;

import com.veltania.BiDirIOP.TAG_BIDIR_IIOP;
import com.veltania.OCI.*;
import com.veltania.OCI.Buffer;

import oci.BiDirExample;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringSeqHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHolder;
import org.omg.IOP.TaggedProfile;

//
// The bidir plug-in hosted by two ORB_impl instances over the iiop
// stand-in, on loopback TCP
//
public class BiDirTest
{
    private static org.omg.CORBA.ORB server_;
    private static org.omg.CORBA.ORB client_;
    private static Acceptor acceptor_;
    private static Acceptor callback_;
    private static IOR serverIor_;

    /**
     * An empty policy list, used for every connector this class creates.
     */
    private static final Policy[] NONE = new Policy[0];

    @BeforeClass
    public static void setUp() throws Exception
    {
	server_ = BiDirExample.orb("server");
	client_ = BiDirExample.orb("client");
	// acceptor_ takes client connections. callback_, created with --callback, is the client-side
	// endpoint that the server later reaches back through.
	acceptor_ = BiDirExample.accFactory(server_, "bidir_iiop")
	    .create_acceptor(new String[0]);
	callback_ = BiDirExample.accFactory(client_, "bidir_iiop")
	    .create_acceptor(new String[] { "--callback" });
	serverIor_ = BiDirExample.ior(acceptor_, "Server");
    }

    @AfterClass
    public static void tearDown()
    {
	acceptor_.close();
	callback_.close();
	client_.destroy();
	server_.destroy();
    }

    /**
     * Connects from the client ORB using the first connector built for the IOR; the caller must
     * close the transport.
     */
    private static Transport
    connect(IOR ior) throws Exception
    {
	return BiDirExample.conFactory(client_, "bidir_iiop")
	    .create_connectors(ior, NONE)[0].connect();
    }

    @Test(timeout = 10000)
    public void loadsThroughPluginInitAndTakesItsOptions() throws Exception
    {
	bidir init = new bidir();
	// -BIDIRpeer and its value P are removed and the other arguments keep their order. An unknown
	// -BIDIR option, or -BIDIRpeer with no value, raises INITIALIZE.
	StringSeqHolder args = new StringSeqHolder(
	    new String[] { "-ORBx", "-BIDIRpeer", "P", "app" });
	assertEquals("bidir", init.init(server_, args).id());
	assertArrayEquals(new String[] { "-ORBx", "app" }, args.value);
	try
	{
	    init.init(server_, new StringSeqHolder(new String[] { "-BIDIRx" }));
	    fail();
	}
	catch(INITIALIZE ex)
	{
	    assertEquals("bidir: unknown option `-BIDIRx'", ex.getMessage());
	}
	try
	{
	    init.init(server_, new StringSeqHolder(new String[] { "-BIDIRpeer" }));
	    fail();
	}
	catch(INITIALIZE ex)
	{
	}
    }

    @Test(timeout = 10000)
    public void initRegistersFactoriesAndCorbalocOnce() throws Exception
    {
	// The ORBs are expected to have both bidir_iiop factories, tagged TAG_BIDIR_IIOP, and a
	// bidir_iiop corbaloc protocol.
	assertEquals(TAG_BIDIR_IIOP.value, BiDirExample.conFactory(client_, "bidir_iiop").tag());
	assertEquals(TAG_BIDIR_IIOP.value, BiDirExample.accFactory(client_, "bidir_iiop").tag());
	assertNotNull(com.veltania.OB.CorbalocURLSchemeHelper.narrow(
	    com.veltania.OB.URLRegistryHelper.narrow(
		client_.resolve_initial_references("URLRegistry"))
	    .find_scheme("corbaloc")).find_protocol("bidir_iiop"));

	// A new plug-in on the already set-up client ORB is refused for iiop, and init_server fails
	// for a protocol name that does not exist.
	Plugin_impl plugin = new Plugin_impl(client_, "client");
	try
	{
	    plugin.init_client(new String[] { "--protocol", "iiop" });
	    fail();
	}
	catch(INITIALIZE ex)
	{
	    assertEquals("bidir: plug-in already installed for protocol `iiop'",
			 ex.getMessage());
	}
	try
	{
	    plugin.init_server(new String[] { "--protocol", "x" });
	    fail();
	}
	catch(INITIALIZE ex)
	{
	    assertEquals("bidir: protocol `x' not found", ex.getMessage());
	}
    }

    @Test(timeout = 10000)
    public void acceptorMakesRecognisesAndRekeysOneProfile() throws Exception
    {
	// The acceptor puts exactly one TAG_BIDIR_IIOP profile in its IOR and reads it back with key
	// "Server" and minor 2. A profile made by the callback acceptor is not taken as local.
	assertEquals(1, serverIor_.profiles.length);
	assertEquals(TAG_BIDIR_IIOP.value, serverIor_.profiles[0].tag);
	ProfileInfo[] local = acceptor_.get_local_profiles(serverIor_);
	assertEquals(1, local.length);
	assertEquals("Server", new String(local[0].key));
	assertEquals(2, local[0].minor);

	IOR other = BiDirExample.ior(callback_, "Callback");
	assertEquals(0, acceptor_.get_local_profiles(other).length);

	// change_key rewrites the key in place in the holder. "New" is 3 bytes, which is why the
	// description shows object_key: (3).
	IORHolder ior = new IORHolder(BiDirExample.ior(acceptor_, "Server"));
	BiDirExample.accFactory(server_, "bidir_iiop")
	    .change_key(ior, "New".getBytes());
	assertEquals("New", new String(acceptor_.get_local_profiles(ior.value)[0].key));
	assertTrue(BiDirExample.conFactory(server_, "bidir_iiop")
		   .describe_profile(ior.value.profiles[0])
		   .contains("object_key: (3)"));
    }

    @Test(timeout = 10000)
    public void requestAndReplyCrossTheConnection() throws Exception
    {
	Transport t = connect(serverIor_);
	Transport s = acceptor_.accept(true);
	// The accepted side calls itself server and its remote peer client, the names the two ORBs
	// were given.
	assertTrue(s.get_info().describe().startsWith(
	    "bidir_iiop transport\nlocal peer: server\nremote peer: client\n"));

	// Element 2 of what BiDirExample.receive returns holds the text that was sent.
	BiDirExample.send(t, BiDirExample.REQUEST, 1, "ping", null);
	assertEquals("ping", BiDirExample.receive(s)[2]);
	BiDirExample.send(s, BiDirExample.REPLY, 1, "pong", null);
	assertEquals("pong", BiDirExample.receive(t)[2]);

	// With nothing to read, a 200 ms receive_timeout must leave the 12-byte buffer not full. 150
	// ms is the lower bound checked, which leaves room for timer slack.
	Buffer buf = new Buffer(12);
	long start = System.currentTimeMillis();
	t.receive_timeout(buf, 200);
	assertFalse(buf.is_full());
	assertTrue(System.currentTimeMillis() - start >= 150);

	t.close();
	// Once the client closes, receive_detect on the server side returns false instead of throwing.
	assertFalse(s.receive_detect(new Buffer(1), true));
	s.close();
    }

    // A non-blocking accept on a tag 1044 acceptor with nothing
    // queued registers what the delegate accepts
    @Test(timeout = 10000)
    public void nonBlockingAcceptWithTag1044RegistersTheTransport() throws Exception
    {
	// An Acceptor_impl is built by hand around a plain iiop acceptor, with a TransportManager
	// named bidir_x and tag 1044. The client's manager uses the same name and tag and passes the
	// iiop connector as both connector arguments.
	Acceptor delegate = BiDirExample.accFactory(server_, "iiop")
	    .create_acceptor(new String[0]);
	Acceptor_impl acceptor = new Acceptor_impl(
	    new TransportManager("bidir_x", 1044, "server"), delegate);
	Connector iiop = BiDirExample.conFactory(client_, "iiop")
	    .create_connectors(BiDirExample.ior(delegate, "K"), NONE)[0];
	Transport t = new TransportManager("bidir_x", 1044, "client")
	    .connect("server", iiop, iiop);
	Transport s;
	// accept(false) gives null until a transport is ready, so the loop polls every 10 ms; the test
	// timeout bounds the wait.
	while((s = acceptor.accept(false)) == null)
	    Thread.sleep(10);
	assertTrue(s.get_info().describe().startsWith(
	    "bidir_x transport\nlocal peer: server\nremote peer: client\n"));
	t.close();
	s.close();
	delegate.close();
    }

    // A send that is still queued is not waited for when the
    // timeout is zero
    @Test(timeout = 10000)
    public void waitForASendWithTimeoutZeroReturnsAtOnce()
    {
	try
	{
	    new Message(new Buffer(), new Buffer()).waitUntilSent(0);
	    fail();
	}
	catch(org.omg.CORBA.NO_RESPONSE ex)
	{
	}
    }

    // With three connections from the client, the server still
    // calls back after two of them close
    @Test(timeout = 10000)
    public void callbackOutlivesTwoOfThreeConnections() throws Exception
    {
	// Three connections are opened and accepted. Closing both ends of the first two leaves only
	// the third to the client peer, and the callback connect must still succeed.
	Transport[] t = new Transport[3];
	Transport[] s = new Transport[3];
	for(int i = 0; i < 3; i++)
	{
	    t[i] = connect(serverIor_);
	    s[i] = acceptor_.accept(true);
	}
	for(int i = 0; i < 2; i++)
	{
	    s[i].close();
	    t[i].close();
	}
	Transport cb = BiDirExample.conFactory(server_, "bidir_iiop")
	    .create_connectors(BiDirExample.ior(callback_, "Callback"), NONE)[0]
	    .connect();
	assertTrue(cb.get_info().describe().startsWith("bidir_iiop callback transport\n"));
	cb.close();
	t[2].close();
	s[2].close();
    }

    // A peer that never connected
    @Test(timeout = 10000)
    public void connectorToAnUnknownPeerGivesUp() throws Exception
    {
	// The address "nobody" names a peer that never connected. connect_timeout(300) returns null
	// after at least 250 ms, and a blocking connect raises TRANSIENT with this exact minor code.
	TaggedProfile p = com.veltania.OB.CorbalocURLSchemeHelper.narrow(
		com.veltania.OB.URLRegistryHelper.narrow(resolve(client_, "URLRegistry"))
		.find_scheme("corbaloc"))
	    .find_protocol("bidir_iiop").parse_address("nobody", "K".getBytes());
	Connector c = BiDirExample.conFactory(client_, "bidir_iiop")
	    .create_connectors(new IOR("", new TaggedProfile[] { p }), NONE)[0];
	long start = System.currentTimeMillis();
	assertNull(c.connect_timeout(300));
	assertTrue(System.currentTimeMillis() - start >= 250);
	try
	{
	    c.connect();
	    fail();
	}
	catch(TRANSIENT ex)
	{
	    assertEquals(0x4F4F0001, ex.minor);
	}
    }

    @Test(timeout = 10000)
    public void serverCallsBackOverTheClientsConnection() throws Exception
    {
	Transport t = connect(serverIor_);
	// The request carries the client's callback IOR as element 3, and the server connects to what
	// it reads back there.
	BiDirExample.send(t, BiDirExample.REQUEST, 1, "call me",
			  BiDirExample.ior(callback_, "Callback"));
	Transport s = acceptor_.accept(true);
	Object[] req = BiDirExample.receive(s);

	Transport cb = BiDirExample.conFactory(server_, "bidir_iiop")
	    .create_connectors((IOR)req[3], NONE)[0].connect();
	String main = s.get_info().describe();
	String back = cb.get_info().describe();
	assertTrue(back.startsWith("bidir_iiop callback transport\n"));
	// The descriptions end in the same iiop transport part, so the callback travels over the
	// connection the client opened.
	assertEquals(main.substring(main.lastIndexOf("iiop transport")),
		     back.substring(back.lastIndexOf("iiop transport")));
	BiDirExample.send(cb, BiDirExample.REQUEST, 7, "callback", null);

	// The callback request arrives on the client's callback acceptor, and its reply returns over
	// cb to the server.
	Transport ct = callback_.accept(true);
	assertEquals("callback", BiDirExample.receive(ct)[2]);
	BiDirExample.send(ct, BiDirExample.REPLY, 7, "done", null);
	assertEquals("done", BiDirExample.receive(cb)[2]);

	BiDirExample.send(s, BiDirExample.REPLY, 1, "bye", null);
	assertEquals("bye", BiDirExample.receive(t)[2]);
	ct.close();
	cb.close();
	t.close();
	s.close();
    }

    @Test(timeout = 10000)
    public void corbalocAddressNeedsAPeer() throws Exception
    {
	com.veltania.OB.CorbalocProtocol protocol =
	    com.veltania.OB.CorbalocURLSchemeHelper.narrow(
		com.veltania.OB.URLRegistryHelper.narrow(resolve(client_, "URLRegistry"))
		.find_scheme("corbaloc")).find_protocol("bidir_iiop");
	// The address takes the form peer:host:port, here peer "server". The key "K" is one byte,
	// hence object_key: (1), and the nested iiop profile is shown last. An empty peer raises
	// BAD_PARAM with this exact minor code and message.
	TaggedProfile p = protocol.parse_address("server:127.0.0.1:2809", "K".getBytes());
	assertEquals(TAG_BIDIR_IIOP.value, p.tag);
	assertTrue(BiDirExample.conFactory(client_, "bidir_iiop").describe_profile(p)
		   .endsWith("peer: server\nobject_key: (1)\n" +
			     com.veltania.OB.IORUtil.dump_octets("K".getBytes(), 0, 1) +
			     "Encapsulated profile #1:\niiop 127.0.0.1:2809\n"));
	try
	{
	    protocol.parse_address(":127.0.0.1:2809", "K".getBytes());
	    fail();
	}
	catch(BAD_PARAM ex)
	{
	    assertEquals(0x4F4D0008, ex.minor);
	    assertTrue(ex.getMessage().endsWith(
		"bidir_iiop: peer ID must be specified in URL"));
	}
    }

    @Test(timeout = 10000)
    public void describesAndRunsCallbacks() throws Exception
    {
	final java.util.List events = new java.util.Vector();
	class CB extends org.omg.CORBA.LocalObject
	    implements ConnectCB, AcceptCB, CloseCB
	{
	    public void connect_cb(com.veltania.OCI.TransportInfo i) { events.add("connect " + i.id()); }
	    public void accept_cb(com.veltania.OCI.TransportInfo i) { events.add("accept " + i.id()); }
	    public void close_cb(com.veltania.OCI.TransportInfo i) { events.add("close " + i.id()); }
	}
	CB cb = new CB();
	ConFactory factory = BiDirExample.conFactory(client_, "bidir_iiop");
	assertEquals("bidir_iiop connector factory\nlocal peer: client\n" +
		     "iiop connector factory", factory.get_info().describe());
	assertEquals("bidir_iiop acceptor factory\niiop acceptor factory",
		     BiDirExample.accFactory(server_, "bidir_iiop").get_info().describe());
	assertTrue(acceptor_.get_info().describe().startsWith(
	    "bidir_iiop endpoint\nlocal peer: server\niiop endpoint\n"));
	assertEquals("bidir_iiop callback endpoint\nlocal peer: client",
		     callback_.get_info().describe());

	// The connect callback is added twice, yet the expected list holds one connect event, so a
	// duplicate add registers it once. Only t gets the close callback, so a single close event is
	// expected.
	factory.get_info().add_connect_cb(cb);
	factory.get_info().add_connect_cb(cb);
	acceptor_.get_info().add_accept_cb(cb);
	try
	{
	    Connector c = factory.create_connectors(serverIor_, NONE)[0];
	    assertTrue(c.get_info().describe().startsWith(
		"bidir_iiop connector\nlocal peer: client\nremote peer: server\n"));
	    Transport t = c.connect();
	    Transport s = acceptor_.accept(true);
	    t.get_info().add_close_cb(cb);
	    t.close();
	    s.close();
	}
	finally
	{
	    // Removal in finally stops the shared factory and acceptor from calling this callback in
	    // later tests.
	    factory.get_info().remove_connect_cb(cb);
	    acceptor_.get_info().remove_accept_cb(cb);
	}
	assertEquals(java.util.Arrays.asList(new String[] {
	    "connect bidir_iiop", "accept bidir_iiop", "close bidir_iiop" }), events);
    }

    // A client that does not speak bidir is refused at accept
    @Test(timeout = 10000)
    public void acceptRefusesAConnectionWithoutBidirFraming() throws Exception
    {
	// Connects with plain iiop to the nested profile, skipping bidir framing. The 16 zero bytes
	// that follow make accept raise COMM_FAILURE.
	Transport raw = BiDirExample.conFactory(client_, "iiop")
	    .create_connectors(serverIor(), NONE)[0].connect();
	raw.send(new Buffer(new byte[16], 16), true);
	try
	{
	    acceptor_.accept(true);
	    fail();
	}
	catch(COMM_FAILURE ex)
	{
	}
	raw.close();
    }

    // The nested iiop profile of the server's IOR
    private static IOR
    serverIor()
    {
	// profile_data is a CDR encapsulation whose first byte sets the byte order, so _OB_readEndian
	// must run before the ProfileBody is read. The profiles nested in that body form an IOR with
	// an empty type id.
	byte[] data = serverIor_.profiles[0].profile_data;
	com.veltania.CORBA.InputStream in =
	    new com.veltania.CORBA.InputStream(new Buffer(data, data.length));
	in._OB_readEndian();
	return new IOR("", com.veltania.BiDirIOP.ProfileBodyHelper.read(in).profiles);
    }

    /**
     * Wraps the checked InvalidName in a RuntimeException so lookups can sit inside expressions.
     */
    private static org.omg.CORBA.Object
    resolve(org.omg.CORBA.ORB orb, String name)
    {
	try
	{
	    return orb.resolve_initial_references(name);
	}
	catch(org.omg.CORBA.ORBPackage.InvalidName ex)
	{
	    throw new RuntimeException(ex);
	}
    }
}
