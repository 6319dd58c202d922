// Stand-in: the host's part for the udp plug-in, which the ORB core of
// this fragment does not do. One ORB loads com.veltania.OCI.udp through
// PluginInit (the -UDP options become its endpoint property), makes the
// udp acceptors of that endpoint and of a multicast group on loopback,
// and reads the GIOP messages that arrive at their transports; its client
// side sends oneway GIOP 1.2 requests through GIOPClientWorkerThreaded
// over udp connectors, once to the unicast endpoint and once to the group.
package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OCI.*;

import org.omg.CORBA.Policy;
import org.omg.CORBA.StringSeqHolder;
import org.omg.IOP.IOR;

public final class UDPExample
{
    //
    // An ORB with the udp plug-in, initialised for client and server
    //
    public static ORB_impl orb(String[] args) throws Exception
    {
        StringSeqHolder holder = new StringSeqHolder(args);
        ORB_impl orb = (ORB_impl)ORB_impl.init(holder,
                                               new java.util.Properties(),
                                               null);
        PluginInit init = (PluginInit)Class.forName("com.veltania.OCI.udp")
            .getDeclaredConstructor().newInstance();
        init.version(orb, "1.0");
        Plugin plugin = init.init(orb, holder);
        plugin.init_client(new String[0]);
        plugin.init_server(new String[0]);
        return orb;
    }

    //
    // An acceptor for an endpoint "udp --param ..."
    //
    public static Acceptor acceptor(ORB_impl orb, String endpoint)
        throws Exception
    {
        String[] words = endpoint.trim().split(" +");
        String[] params = new String[words.length - 1];
        System.arraycopy(words, 1, params, 0, params.length);
        AccFactory[] f = AccFactoryRegistryHelper.narrow(
            orb.resolve_initial_references("OCIAccFactoryRegistry"))
            .get_factories();
        for(int i = 0; i < f.length; i++) {
            if(f[i].id().equals(words[0])) {
                Acceptor acceptor = f[i].create_acceptor(params);
                acceptor.listen();
                return acceptor;
            }
        }
        throw new IllegalStateException("no " + words[0] + " acceptor factory");
    }

    //
    // An IOR with the acceptor's profile, for GIOP 1.2
    //
    public static IOR ior(Acceptor acceptor, String key)
    {
        org.omg.IOP.IORHolder ior = new org.omg.IOP.IORHolder(
            new IOR("", new org.omg.IOP.TaggedProfile[0]));
        acceptor.add_profiles(new ProfileInfo(key.getBytes(), (byte)1,
            (byte)2, 0, 0, new org.omg.IOP.TaggedComponent[0]), ior);
        return ior.value;
    }

    //
    // A GIOP client for the IOR's first udp profile
    //
    public static GIOPClient client(ORB_impl orb, IOR ior) throws Exception
    {
        ConFactory[] f = ConFactoryRegistryHelper.narrow(
            orb.resolve_initial_references("OCIConFactoryRegistry"))
            .get_factories();
        for(int i = 0; i < f.length; i++) {
            if(f[i].id().equals("udp")) {
                Connector c = f[i].create_connectors(ior, new Policy[0])[0];
                return new GIOPClient(
                    new ORBInstance(orb.properties(), orb.logger()), c,
                    c.get_usable_profiles(ior, new Policy[0])[0]);
            }
        }
        throw new IllegalStateException("no udp connector factory");
    }

    //
    // Send a oneway request with a string argument
    //
    public static void oneway(GIOPClient client, int id, String op,
                              String arg)
    {
        ProfileInfo info = client.profileInfo();
        Buffer request = new Buffer();
        OutputStream out = new OutputStream(request);
        out._OB_pos(12);
        out.write_ulong(id);
        out.write_octet_array(new byte[4], 0, 4); // no response, reserved
        out.write_short(org.omg.GIOP.KeyAddr.value);
        out.write_ulong(info.key.length);
        out.write_octet_array(info.key, 0, info.key.length);
        out.write_string(op);
        out.write_ulong(0); // no service contexts
        out._OB_pos((request.length() + 7) / 8 * 8);
        out.write_string(arg);
        out._OB_pos(0);
        new GIOPOutgoingMessage(null, out, info).writeMessageHeader(
            org.omg.GIOP.MsgType_1_1.Request, false, request.length() - 12);
        out._OB_pos(0);
        client.worker().send(new Downcall(id, request, false,
                                          new Downcall.Policies()), true);
    }

    //
    // Read one GIOP message from a transport; a 1.2 request with a
    // string argument as "request ID to KEY: OP("ARG")"
    //
    public static String receive(Transport t)
    {
        Buffer buf = new Buffer(12);
        t.receive(buf, true);
        GIOPIncomingMessage header = new GIOPIncomingMessage();
        header.extractHeader(buf);
        buf.realloc(12 + header.size());
        t.receive(buf, true);
        if(header.type() != org.omg.GIOP.MsgType_1_1.Request) {
            return "message of type " + header.type().value();
        }

        InputStream in = new InputStream(buf, 12, header.swap());
        int id = in.read_ulong();
        in.read_octet_array(new byte[4], 0, 4); // response flags, reserved
        in.read_short(); // KeyAddr
        byte[] key = new byte[in.read_ulong()];
        in.read_octet_array(key, 0, key.length);
        String op = in.read_string();
        org.omg.IOP.ServiceContextListHelper.read(in);
        buf.pos((buf.pos() + 7) / 8 * 8);
        return "request " + id + " to " + new String(key) + ": " + op +
            "(\"" + in.read_string() + "\")";
    }

    //
    // Print what arrives at the acceptor's transport
    //
    static void listen(final Acceptor acceptor, final String name,
                       final java.util.concurrent.CountDownLatch arrived)
    {
        final Transport t = acceptor.accept(true);
        Thread reader = new Thread("UDPExample:" + name) {
            public void run()
            {
                try {
                    while(true) {
                        System.out.println(name + " got " + receive(t));
                        arrived.countDown();
                    }
                } catch(org.omg.CORBA.SystemException ex) {
                    // The acceptor was closed
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    public static void main(String[] args) throws Exception
    {
        ORB_impl orb = orb(new String[] { "-UDPbind", "127.0.0.1", "-UDPhost", "127.0.0.1",
                                          "-UDPport", "0" });
        String endpoint = orb.properties().getProperty("ooc.orb.oa.endpoint");
        System.out.println("endpoint: " + endpoint);
        Acceptor unicast = acceptor(orb, endpoint);
        System.out.println(unicast.get_info().describe());

        Acceptor group1 = acceptor(orb,
            "udp --host 239.255.85.68 --multicast --port 0");
        IOR groupIor = ior(group1, "Group");
        InputStream in = new InputStream(new Buffer(
            groupIor.profiles[0].profile_data,
            groupIor.profiles[0].profile_data.length));
        in._OB_readEndian();
        int port = org.omg.IIOP.ProfileBody_1_0Helper.read(in).port & 0xffff;
        Acceptor group2 = acceptor(orb,
            "udp --host 239.255.85.68 --multicast --port " + port);
        System.out.println(group2.get_info().describe());

        java.util.concurrent.CountDownLatch arrived =
            new java.util.concurrent.CountDownLatch(3);
        listen(unicast, "unicast receiver", arrived);
        listen(group1, "group receiver 1", arrived);
        listen(group2, "group receiver 2", arrived);

        GIOPClient client = client(orb, ior(unicast, "Hello"));
        oneway(client, 1, "echo", "hello over udp");
        GIOPClient groupClient = client(orb, groupIor);
        oneway(groupClient, 2, "echo", "hello to the group");

        if(!arrived.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
            System.out.println("not all requests arrived");
        }
        client.destroy();
        groupClient.destroy();
        unicast.close();
        group1.close();
        group2.close();
        orb.destroy();
    }
}
