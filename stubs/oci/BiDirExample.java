// Stand-in: the host's part for the bidir plug-in, which the ORB core
// of this fragment does not do: two ORBs in one process load the
// plug-in through PluginInit over the iiop stand-in, the client sends
// a request to the server, the server calls back the client's servant
// over the same TCP connection, and a corbaloc address is parsed.
// Messages are GIOP-shaped: a 12-octet header (size in octets 8 to 11),
// then a CDR body {request id, text, optional IOR}.
package oci;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.*;

import org.omg.CORBA.StringSeqHolder;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHolder;
import org.omg.IOP.TaggedProfile;

public final class BiDirExample
{
    public static final byte REQUEST = 0;
    public static final byte REPLY = 1;

    //
    // An ORB_impl with the iiop stand-in and the bidir plug-in,
    // initialised for client and server
    //
    public static org.omg.CORBA.ORB
    orb(String peer) throws Exception
    {
	StringSeqHolder args = new StringSeqHolder(
	    new String[] { "-BIDIRpeer", peer });
	org.omg.CORBA.ORB orb = com.veltania.OBCORBA.ORB_impl.init(
	    args, new java.util.Properties(), null);
	IIOP.install(orb);
	PluginInit init = (PluginInit)Class.forName("com.veltania.OCI.bidir")
	    .getDeclaredConstructor().newInstance();
	init.version(orb, "1.0");
	Plugin plugin = init.init(orb, args);
	plugin.init_client(new String[] { "--protocol", "iiop" });
	plugin.init_server(new String[] { "--protocol", "iiop" });
	return orb;
    }

    public static ConFactory
    conFactory(org.omg.CORBA.ORB orb, String id) throws Exception
    {
	ConFactory[] f = ConFactoryRegistryHelper.narrow(
	    orb.resolve_initial_references("OCIConFactoryRegistry")).get_factories();
	for(int i = 0; i < f.length; i++)
	    if(f[i].id().equals(id))
		return f[i];
	return null;
    }

    public static AccFactory
    accFactory(org.omg.CORBA.ORB orb, String id) throws Exception
    {
	AccFactory[] f = AccFactoryRegistryHelper.narrow(
	    orb.resolve_initial_references("OCIAccFactoryRegistry")).get_factories();
	for(int i = 0; i < f.length; i++)
	    if(f[i].id().equals(id))
		return f[i];
	return null;
    }

    //
    // An IOR with the acceptor's profiles for an object key
    //
    public static IOR
    ior(Acceptor acceptor, String key)
    {
	IORHolder ior = new IORHolder(new IOR("IDL:Example:1.0", new TaggedProfile[0]));
	acceptor.add_profiles(new ProfileInfo(key.getBytes(), (byte)1, (byte)2, 0, 0,
					      new org.omg.IOP.TaggedComponent[0]), ior);
	return ior.value;
    }

    public static void
    send(Transport t, byte type, int id, String text, IOR ior)
    {
	Buffer buf = new Buffer(12);
	OutputStream out = new OutputStream(buf);
	out.write_octet_array(new byte[] { 'G', 'I', 'O', 'P', 1, 2, 0, type }, 0, 8);
	out.write_ulong(0);
	out.write_ulong(id);
	out.write_string(text);
	out.write_boolean(ior != null);
	if(ior != null)
	    org.omg.IOP.IORHelper.write(out, ior);
	out._OB_pos(8);
	out.write_ulong(buf.length() - 12);
	out._OB_pos(0);
	t.send(buf, true);
    }

    //
    // Reads one message: {type, id, text, ior or null}
    //
    public static Object[]
    receive(Transport t)
    {
	Buffer buf = new Buffer(12);
	t.receive(buf, true);
	InputStream in = new InputStream(buf, 8, false);
	int size = in.read_ulong();
	buf.realloc(12 + size);
	t.receive(buf, true);
	in = new InputStream(buf, 12, false);
	Object[] msg = new Object[] { Byte.valueOf(buf.data()[7]),
				      Integer.valueOf(in.read_ulong()), in.read_string(), null };
	if(in.read_boolean())
	    msg[3] = org.omg.IOP.IORHelper.read(in);
	return msg;
    }

    public static void
    main(String[] args) throws Exception
    {
	final org.omg.CORBA.ORB server = orb("server");
	final org.omg.CORBA.ORB client = orb("client");

	// Server endpoint
	final Acceptor acceptor = accFactory(server, "bidir_iiop")
	    .create_acceptor(new String[] { "--host", "127.0.0.1", "--port", "0" });
	IOR serverIor = ior(acceptor, "Server");
	System.out.println("server endpoint: " + acceptor.get_info().describe());
	System.out.println("server IOR profile:\n" +
			   conFactory(server, "bidir_iiop").describe_profile(serverIor.profiles[0]));

	// Client callback endpoint
	Acceptor callback = accFactory(client, "bidir_iiop")
	    .create_acceptor(new String[] { "--callback" });
	IOR callbackIor = ior(callback, "Callback");

	Thread serverThread = new Thread("server")
	{
	    public void run()
	    {
		try
		{
		    Transport t = acceptor.accept(true);
		    System.out.println("server accepted: " + t.get_info().describe());
		    Object[] req = receive(t);
		    System.out.println("server got request " + req[1] + ": " + req[2]);

		    Connector[] c = conFactory(server, "bidir_iiop")
			.create_connectors((IOR)req[3], new org.omg.CORBA.Policy[0]);
		    Transport cb = c[0].connect();
		    System.out.println("server calls back over: " + cb.get_info().describe());
		    send(cb, REQUEST, 7, "callback from the server", null);
		    Object[] rep = receive(cb);
		    System.out.println("server got callback reply " + rep[1] + ": " + rep[2]);

		    send(t, REPLY, ((Integer)req[1]).intValue(), "reply from the server", null);
		}
		catch(Exception ex)
		{
		    ex.printStackTrace();
		}
	    }
	};
	serverThread.start();

	// Client connection
	Connector[] connectors = conFactory(client, "bidir_iiop")
	    .create_connectors(serverIor, new org.omg.CORBA.Policy[0]);
	Transport t = connectors[0].connect();
	System.out.println("client connected: " + t.get_info().describe());
	send(t, REQUEST, 1, "request from the client", callbackIor);

	// The client's servant, reached over the same connection
	Transport ct = callback.accept(true);
	System.out.println("client accepted callback: " + ct.get_info().describe());
	Object[] cbReq = receive(ct);
	System.out.println("client got callback request " + cbReq[1] + ": " + cbReq[2]);
	send(ct, REPLY, ((Integer)cbReq[1]).intValue(), "callback reply from the client", null);

	Object[] rep = receive(t);
	System.out.println("client got reply " + rep[1] + ": " + rep[2]);
	serverThread.join(10000);

	// corbaloc
	String url = "corbaloc:bidir_iiop:server:127.0.0.1:2809/Server";
	String addr = url.substring("corbaloc:bidir_iiop:".length(), url.indexOf('/'));
	TaggedProfile p = com.veltania.OB.CorbalocURLSchemeHelper.narrow(
	    com.veltania.OB.URLRegistryHelper.narrow(
		client.resolve_initial_references("URLRegistry")).find_scheme("corbaloc"))
	    .find_protocol("bidir_iiop").parse_address(addr, "Server".getBytes());
	System.out.println(url + " -> profile tag " + p.tag + ":\n" +
			   conFactory(client, "bidir_iiop").describe_profile(p));

	t.close();
	acceptor.close();
	callback.close();
	client.destroy();
	server.destroy();
    }
}
