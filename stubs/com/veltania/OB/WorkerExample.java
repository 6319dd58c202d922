// Stand-in: the host ORB's client side that hands its requests to
// GIOPClientWorkerThreaded. Two ORBs in one process ("server" and
// "client"), each with the iiop stand-in and the bidir plug-in, made
// by oci.BiDirExample. For iiop (GIOP 1.0 profiles) and then bidir_iiop
// (GIOP 1.2): the server ORB answers on an acceptor through GIOPServer,
// the client ORB connects through a connector and sends requests
// through the worker, then closes the connection gracefully.
package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Connector;
import com.veltania.OCI.ProfileInfo;

import oci.BiDirExample;

import org.omg.CORBA.Policy;
import org.omg.GIOP.KeyAddr;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.ReplyStatusType_1_2;
import org.omg.IOP.IOR;

public final class WorkerExample
{
    //
    // A GIOP client of the ORB for the IOR's bidir_iiop profile
    //
    public static GIOPClient client(ORB_impl orb, String protocol, IOR ior)
        throws Exception
    {
        Connector c = BiDirExample.conFactory(orb, protocol)
            .create_connectors(ior, new Policy[0])[0];
        ProfileInfo info = c.get_usable_profiles(ior, new Policy[0])[0];
        return new GIOPClient(new ORBInstance(orb.properties(), orb.logger()),
                              c, info);
    }

    //
    // A GIOP request in the profile's version; arg is a String or an Integer (ulong)
    //
    public static Buffer request(ProfileInfo info, int id, boolean response,
                                 String op, Object arg)
    {
        Buffer buf = new Buffer();
        OutputStream out = new OutputStream(buf);
        out._OB_pos(12);
        if(info.minor < 2) {
            out.write_ulong(0); // no service contexts
            out.write_ulong(id);
            out.write_boolean(response);
            out.write_octet_array(new byte[3], 0, info.minor == 1 ? 3 : 0);
        } else {
            out.write_ulong(id);
            out.write_octet((byte)(response ? 3 : 0));
            out.write_octet_array(new byte[3], 0, 3);
            out.write_short(KeyAddr.value);
        }
        out.write_ulong(info.key.length);
        out.write_octet_array(info.key, 0, info.key.length);
        out.write_string(op);
        out.write_ulong(0); // no principal (1.0, 1.1), no service contexts
        while(info.minor == 2 && buf.pos() % 8 != 0) {
            out.write_octet((byte)0);
        }
        if(arg instanceof String) {
            out.write_string((String)arg);
        } else {
            out.write_ulong(((Integer)arg).intValue());
        }
        out._OB_pos(0);
        new GIOPOutgoingMessage(null, out, info)
            .writeMessageHeader(MsgType_1_1.Request, false,
                                buf.length() - 12);
        out._OB_pos(0);
        return buf;
    }

    //
    // The string result of a GIOP reply to "echo", or the
    // repository id of its system exception
    //
    public static String result(Buffer reply)
    {
        GIOPIncomingMessage header = new GIOPIncomingMessage();
        header.extractHeader(reply);
        InputStream in = new InputStream(reply, 12, header.swap());
        if(header.minor() < 2) {
            org.omg.IOP.ServiceContextListHelper.read(in);
        }
        in.read_ulong(); // request id
        int status = in.read_ulong();
        if(header.minor() == 2) {
            org.omg.IOP.ServiceContextListHelper.read(in);
            reply.pos((reply.pos() + 7) / 8 * 8);
        }
        String s = in.read_string();
        return status == ReplyStatusType_1_2._NO_EXCEPTION ?
            s : "system exception " + s;
    }

    //
    // Echo words over a new connection of the protocol, send a oneway
    // request, then close the connection gracefully
    //
    private static void run(ORB_impl serverOrb, ORB_impl clientOrb,
                            String protocol) throws Exception
    {
        Acceptor acceptor = BiDirExample.accFactory(serverOrb, protocol)
            .create_acceptor(new String[0]);
        acceptor.listen();
        IOR ior = BiDirExample.ior(acceptor, "Echo");
        new GIOPServer(acceptor).start();

        GIOPClient client = client(clientOrb, protocol, ior);
        ProfileInfo info = client.profileInfo();
        GIOPClientWorkerThreaded worker =
            (GIOPClientWorkerThreaded)client.worker();
        System.out.println("connected with GIOP 1." + info.minor + ": " +
                           worker.transport_.get_info().describe());

        Downcall.Policies policies = new Downcall.Policies();
        String[] words = { "Hello", protocol, "world" };
        for(int i = 0; i < words.length; i++) {
            Downcall call = new Downcall(
                i + 1, request(info, i + 1, true, "echo", words[i]), true,
                policies);
            System.out.println("request " + (i + 1) + ": echo(\"" +
                               words[i] + "\")");
            worker.sendReceive(call);
            System.out.println("reply " + (i + 1) + ": \"" +
                               result(call.reply()) + "\"");
        }

        Downcall oneway = new Downcall(
            4, request(info, 4, false, "sleep", Integer.valueOf(10)), false,
            policies);
        worker.sendReceive(oneway);
        oneway.reply();
        System.out.println("request 4: oneway sleep(10) sent");

        System.out.println("graceful shutdown" + (info.minor == 2 ?
                           " (CloseConnection)" : ""));
        client.destroy();
        worker.shutdownThread_.join();
        System.out.println("connection closed\n");
        acceptor.close();
    }

    public static void main(String[] args) throws Exception
    {
        ORB_impl serverOrb = (ORB_impl)BiDirExample.orb("server");
        ORB_impl clientOrb = (ORB_impl)BiDirExample.orb("client");

        run(serverOrb, clientOrb, "iiop");
        run(serverOrb, clientOrb, "bidir_iiop");

        clientOrb.destroy();
        serverOrb.destroy();
        System.exit(0);
    }
}
