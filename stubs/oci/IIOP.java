// Stand-in: the ORB's own "iiop" OCI transport plug-in (not in this
// fragment), as the delegate that the bidir plug-in wraps. A small
// loopback-ready TCP transport: connector and acceptor factories,
// connectors, acceptors, transports over java.net sockets, their infos
// and an "iiop" corbaloc protocol, with tag 0 and IIOP 1.0 profile
// bodies. Delegate-level callbacks are not supported.
package oci;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TRANSIENT;
import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IIOP.ProfileBody_1_0Helper;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHolder;
import org.omg.IOP.TAG_INTERNET_IOP;
import org.omg.IOP.TaggedProfile;

public final class IIOP
{
    //
    // Registers the iiop factories and corbaloc protocol with the
    // ORB's registries, as the host does before loading bidir
    //
    public static void
    install(org.omg.CORBA.ORB orb) throws Exception
    {
	ConFactoryRegistryHelper.narrow(
	    orb.resolve_initial_references("OCIConFactoryRegistry"))
	    .add_factory(new ConFactory_impl());
	AccFactoryRegistryHelper.narrow(
	    orb.resolve_initial_references("OCIAccFactoryRegistry"))
	    .add_factory(new AccFactory_impl());
	com.veltania.OB.CorbalocURLSchemeHelper.narrow(
	    com.veltania.OB.URLRegistryHelper.narrow(
		orb.resolve_initial_references("URLRegistry"))
	    .find_scheme("corbaloc"))
	    .add_protocol(new CorbalocProtocol_impl());
    }

    static byte[]
    encode(ProfileBody_1_0 body)
    {
	Buffer buf = new Buffer();
	OutputStream out = new OutputStream(buf);
	out._OB_writeEndian();
	ProfileBody_1_0Helper.write(out, body);
	return buf.data();
    }

    static ProfileBody_1_0
    decode(byte[] data)
    {
	InputStream in = new InputStream(new Buffer(data, data.length));
	in._OB_readEndian();
	return ProfileBody_1_0Helper.read(in);
    }

    static ProfileBody_1_0[]
    bodies(IOR ior)
    {
	java.util.Vector v = new java.util.Vector();
	for(int i = 0; i < ior.profiles.length; i++)
	{
	    if(ior.profiles[i].tag == TAG_INTERNET_IOP.value)
	    {
		v.addElement(decode(ior.profiles[i].profile_data));
	    }
	}
	ProfileBody_1_0[] r = new ProfileBody_1_0[v.size()];
	v.copyInto(r);
	return r;
    }

    static ProfileInfo
    info(ProfileBody_1_0 b)
    {
	// This stub reports every profile as version 1.0 with no components, whatever the IOR held.
	// Its bodies are only ever read through the IIOP 1.0 helper, so any components in a
	// later-version body are not seen.
	return new ProfileInfo(b.object_key, (byte)1, (byte)0, 0, 0,
			       new org.omg.IOP.TaggedComponent[0]);
    }

    //
    // One info class for the five OCI info interfaces
    //
    static final class Info extends LocalObject
	implements TransportInfo, ConnectorInfo, AcceptorInfo,
		   ConFactoryInfo, AccFactoryInfo
    {
	private String describe_;

	Info(String describe)
	{
	    describe_ = describe;
	}

	public String id() { return "iiop"; }
	public int tag() { return TAG_INTERNET_IOP.value; }
	public String describe() { return describe_; }
	public ConnectorInfo connector_info() { return null; }
	public AcceptorInfo acceptor_info() { return null; }
	public void add_close_cb(CloseCB cb) { throw new NO_IMPLEMENT(); }
	public void remove_close_cb(CloseCB cb) { throw new NO_IMPLEMENT(); }
	public void add_connect_cb(ConnectCB cb) { throw new NO_IMPLEMENT(); }
	public void remove_connect_cb(ConnectCB cb) { throw new NO_IMPLEMENT(); }
	public void add_accept_cb(AcceptCB cb) { throw new NO_IMPLEMENT(); }
	public void remove_accept_cb(AcceptCB cb) { throw new NO_IMPLEMENT(); }
    }

    static final class Transport_impl extends LocalObject implements Transport
    {
	private Socket socket_;
	private Info info_;

	Transport_impl(Socket socket)
	{
	    socket_ = socket;
	    info_ = new Info("iiop transport\nlocal: " +
			     socket.getLocalSocketAddress() + "\nremote: " +
			     socket.getRemoteSocketAddress());
	}

	public String id() { return "iiop"; }
	public int tag() { return TAG_INTERNET_IOP.value; }
	public SendReceiveMode mode() { return SendReceiveMode.SendReceive; }
	public int handle() { throw new NO_IMPLEMENT(); }
	public TransportInfo get_info() { return info_; }

	public void
	close()
	{
	    try
	    {
		socket_.close();
	    }
	    catch(IOException ex)
	    {
	    }
	}

	public void
	shutdown()
	{
	    try
	    {
		socket_.shutdownOutput();
	    }
	    catch(IOException ex)
	    {
	    }
	}

	//
	// Reads into buf until it is full (block) or no more is
	// waiting; false at the end of the stream. timeout: -1 none
	//
	private boolean
	read(Buffer buf, boolean block, int timeout)
	{
	    try
	    {
		while(!buf.is_full())
		{
		    java.io.InputStream in = socket_.getInputStream();
		    if(!block && timeout < 0 && in.available() == 0)
		    {
			return true;
		    }
		    socket_.setSoTimeout(timeout < 0 ? 0 : Math.max(timeout, 1));
		    int n = in.read(buf.data(), buf.pos(), buf.rest_length());
		    if(n < 0)
		    {
			return false;
		    }
		    buf.advance(n);
		}
		return true;
	    }
	    catch(SocketTimeoutException ex)
	    {
		return true;
	    }
	    catch(IOException ex)
	    {
		return false;
	    }
	}

	private static COMM_FAILURE
	failure()
	{
	    return new COMM_FAILURE("iiop: connection closed", 0,
				    CompletionStatus.COMPLETED_NO);
	}

	public void receive(Buffer buf, boolean block) { if(!read(buf, block, -1)) throw failure(); }
	public boolean receive_detect(Buffer buf, boolean block) { return read(buf, block, -1); }
	public void receive_timeout(Buffer buf, int t) { if(!read(buf, true, t)) throw failure(); }
	public boolean receive_timeout_detect(Buffer buf, int t) { return read(buf, true, t); }

	public boolean
	send_detect(Buffer buf, boolean block)
	{
	    try
	    {
		socket_.getOutputStream().write(buf.data(), buf.pos(), buf.rest_length());
		buf.pos(buf.length());
		return true;
	    }
	    catch(IOException ex)
	    {
		return false;
	    }
	}

	public void send(Buffer buf, boolean block) { if(!send_detect(buf, block)) throw failure(); }
	public void send_timeout(Buffer buf, int t) { send(buf, true); }
	public boolean send_timeout_detect(Buffer buf, int t) { return send_detect(buf, true); }
    }

    static final class Connector_impl extends LocalObject implements Connector
    {
	private String host_;
	private int port_;
	private Info info_;

	Connector_impl(String host, int port)
	{
	    host_ = host;
	    port_ = port;
	    info_ = new Info("iiop connector\nremote: " + host + ":" + port);
	}

	public String id() { return "iiop"; }
	public int tag() { return TAG_INTERNET_IOP.value; }
	public ConnectorInfo get_info() { return info_; }

	public Transport
	connect()
	{
	    try
	    {
		return new Transport_impl(new Socket(host_, port_));
	    }
	    catch(IOException ex)
	    {
		throw new TRANSIENT("iiop: " + ex, 0, CompletionStatus.COMPLETED_NO);
	    }
	}

	public Transport
	connect_timeout(int timeout)
	{
	    Socket s = new Socket();
	    try
	    {
		s.connect(new InetSocketAddress(host_, port_), Math.max(timeout, 1));
		return new Transport_impl(s);
	    }
	    catch(IOException ex)
	    {
		return null;
	    }
	}

	public ProfileInfo[]
	get_usable_profiles(IOR ior, Policy[] policies)
	{
	    java.util.Vector v = new java.util.Vector();
	    ProfileBody_1_0[] b = bodies(ior);
	    for(int i = 0; i < b.length; i++)
	    {
		if(b[i].host.equals(host_) && (b[i].port & 0xffff) == port_)
		{
		    v.addElement(info(b[i]));
		}
	    }
	    ProfileInfo[] r = new ProfileInfo[v.size()];
	    v.copyInto(r);
	    return r;
	}

	public boolean
	equal(Connector con)
	{
	    return con instanceof Connector_impl &&
		((Connector_impl)con).host_.equals(host_) &&
		((Connector_impl)con).port_ == port_;
	}
    }

    static final class Acceptor_impl extends LocalObject implements Acceptor
    {
	private ServerSocket socket_;
	private String host_;
	private Info info_;

	Acceptor_impl(String host, int port) throws IOException
	{
	    host_ = host;
	    socket_ = new ServerSocket();
	    socket_.bind(new InetSocketAddress(host, port));
	    info_ = new Info("iiop endpoint\nhost: " + host + "\nport: " +
			     socket_.getLocalPort());
	}

	public String id() { return "iiop"; }
	public int tag() { return TAG_INTERNET_IOP.value; }
	public int handle() { throw new NO_IMPLEMENT(); }
	public void listen() { }
	public Transport connect_self() { throw new NO_IMPLEMENT(); }
	public AcceptorInfo get_info() { return info_; }
	public void shutdown() { close(); }

	public void
	close()
	{
	    try
	    {
		socket_.close();
	    }
	    catch(IOException ex)
	    {
	    }
	}

	public Transport
	accept(boolean block)
	{
	    try
	    {
		socket_.setSoTimeout(block ? 0 : 1);
		return new Transport_impl(socket_.accept());
	    }
	    catch(SocketTimeoutException ex)
	    {
		return null;
	    }
	    catch(IOException ex)
	    {
		throw new COMM_FAILURE("iiop: " + ex, 0, CompletionStatus.COMPLETED_NO);
	    }
	}

	public void
	add_profiles(ProfileInfo info, IORHolder ior)
	{
	    // This stub always writes an IIOP 1.0 profile body, ignoring the version and tagged
	    // components held in info, so a request for 1.2 (as in the bidir example) still yields a
	    // 1.0 profile. Under the CORBA IIOP specification, bodies of version 1.1 and later carry a
	    // list of tagged components, which a 1.0 body has no field for.
	    ProfileBody_1_0 body = new ProfileBody_1_0(
		new org.omg.IIOP.Version((byte)1, (byte)0), host_,
		(short)socket_.getLocalPort(), info.key);
	    TaggedProfile[] p = new TaggedProfile[ior.value.profiles.length + 1];
	    System.arraycopy(ior.value.profiles, 0, p, 0, p.length - 1);
	    p[p.length - 1] = new TaggedProfile(TAG_INTERNET_IOP.value, encode(body));
	    ior.value.profiles = p;
	}

	public ProfileInfo[]
	get_local_profiles(IOR ior)
	{
	    java.util.Vector v = new java.util.Vector();
	    ProfileBody_1_0[] b = bodies(ior);
	    for(int i = 0; i < b.length; i++)
	    {
		if(b[i].host.equals(host_) &&
		   (b[i].port & 0xffff) == socket_.getLocalPort())
		{
		    v.addElement(info(b[i]));
		}
	    }
	    ProfileInfo[] r = new ProfileInfo[v.size()];
	    v.copyInto(r);
	    return r;
	}
    }

    static final class ConFactory_impl extends LocalObject implements ConFactory
    {
	private Info info_ = new Info("iiop connector factory");

	public String id() { return "iiop"; }
	public int tag() { return TAG_INTERNET_IOP.value; }
	public ConFactoryInfo get_info() { return info_; }

	public String
	describe_profile(TaggedProfile prof)
	{
	    ProfileBody_1_0 b = decode(prof.profile_data);
	    return "iiop " + b.host + ":" + (b.port & 0xffff) + "\n";
	}

	public Connector[]
	create_connectors(IOR ior, Policy[] policies)
	{
	    ProfileBody_1_0[] b = bodies(ior);
	    Connector[] r = new Connector[b.length];
	    for(int i = 0; i < b.length; i++)
	    {
		r[i] = new Connector_impl(b[i].host, b[i].port & 0xffff);
	    }
	    return r;
	}

	public boolean
	equivalent(IOR ior1, IOR ior2)
	{
	    ProfileBody_1_0[] a = bodies(ior1);
	    ProfileBody_1_0[] b = bodies(ior2);
	    if(a.length != b.length)
	    {
		return false;
	    }
	    for(int i = 0; i < a.length; i++)
	    {
		if(!a[i].host.equals(b[i].host) || a[i].port != b[i].port ||
		   !java.util.Arrays.equals(a[i].object_key, b[i].object_key))
		{
		    return false;
		}
	    }
	    return true;
	}

	public int
	hash(IOR ior, int maximum)
	{
	    int h = 0;
	    ProfileBody_1_0[] b = bodies(ior);
	    for(int i = 0; i < b.length; i++)
	    {
		h = h * 31 + b[i].host.hashCode() + b[i].port +
		    java.util.Arrays.hashCode(b[i].object_key);
	    }
	    return (h & 0x7fffffff) % (maximum + 1);
	}
    }

    static final class AccFactory_impl extends LocalObject implements AccFactory
    {
	private Info info_ = new Info("iiop acceptor factory");

	public String id() { return "iiop"; }
	public int tag() { return TAG_INTERNET_IOP.value; }
	public AccFactoryInfo get_info() { return info_; }

	//
	// params: [--host H] [--port P]; defaults 127.0.0.1 and a free port
	//
	public Acceptor
	create_acceptor(String[] params) throws InvalidParam
	{
	    String host = "127.0.0.1";
	    int port = 0;
	    for(int i = 0; i + 1 < params.length; i += 2)
	    {
		if(params[i].equals("--host"))
		    host = params[i + 1];
		else if(params[i].equals("--port"))
		    port = Integer.parseInt(params[i + 1]);
		else
		    throw new InvalidParam("iiop: unknown parameter " + params[i]);
	    }
	    if(params.length % 2 != 0)
	    {
		throw new InvalidParam("iiop: argument expected for " +
				       params[params.length - 1]);
	    }
	    try
	    {
		return new Acceptor_impl(host, port);
	    }
	    catch(IOException ex)
	    {
		throw new InvalidParam("iiop: " + ex);
	    }
	}

	public void
	change_key(IORHolder ior, byte[] key)
	{
	    for(int i = 0; i < ior.value.profiles.length; i++)
	    {
		if(ior.value.profiles[i].tag == TAG_INTERNET_IOP.value)
		{
		    ProfileBody_1_0 b = decode(ior.value.profiles[i].profile_data);
		    b.object_key = key;
		    ior.value.profiles[i].profile_data = encode(b);
		}
	    }
	}
    }

    //
    // corbaloc "iiop" addresses: [1.0@]host[:port], port 2809 by default
    //
    static final class CorbalocProtocol_impl extends LocalObject
	implements com.veltania.OB.CorbalocProtocol
    {
	public String name() { return "iiop"; }
	public void destroy() { }

	public TaggedProfile
	parse_address(String address, byte[] key)
	{
	    // This stub discards any version given before '@' and always writes a 1.0 body. Under the
	    // CORBA corbaloc syntax, a version given in an iiop address selects the IIOP version of
	    // the resulting profile.
	    int at = address.indexOf('@');
	    String hostPort = address.substring(at + 1);
	    int colon = hostPort.lastIndexOf(':');
	    String host = colon < 0 ? hostPort : hostPort.substring(0, colon);
	    int port = colon < 0 ? 2809 : Integer.parseInt(hostPort.substring(colon + 1));
	    return new TaggedProfile(TAG_INTERNET_IOP.value, encode(new ProfileBody_1_0(
		new org.omg.IIOP.Version((byte)1, (byte)0), host, (short)port, key)));
	}
    }
}
