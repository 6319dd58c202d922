package com.veltania.OCI.UDP;

import com.veltania.OB.MinorCodes;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.InvalidParam;
import com.veltania.OCI.ProfileInfo;
import com.veltania.OCI.Transport;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.Vector;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;
import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;

/**
 * A UDP endpoint: a datagram socket bound when the acceptor is created, joined to a multicast
 * group (on the loopback interface) for --multicast. There is no connection to accept: accept
 * hands out one receive-only transport over the socket at a time; while it is open, non-blocking
 * accepts return null and blocking ones wait for it to be closed. Once the acceptor is shut down
 * or closed, accept raises COMM_FAILURE.
 */
public class Acceptor_impl
    extends org.omg.CORBA.LocalObject
    implements Acceptor
{
    public String
    id()
    {
        return "udp";
    }

    public int
    tag()
    {
        return Plugin_impl.TAG_UDP;
    }

    public int
    handle()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void
    close()
    {
        shutdown();
        socket_.close();
    }

    public synchronized void
    shutdown()
    {
        closed_ = true;
        notifyAll();
    }

    //
    // The socket is bound on creation
    //
    public void
    listen()
    {
    }

    public Transport
    accept(boolean block)
    {
        Transport_impl transport;
        synchronized(this)
        {
            while(block && transport_ != null && !closed_)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException ex)
                {
                }
            }
            if(closed_)
            {
                throw new COMM_FAILURE(MinorCodes.describeCommFailure(
                                           1330577416) + ": udp: acceptor closed",
                                       1330577416,
                                       CompletionStatus.COMPLETED_NO);
            }
            if(transport_ != null)
            {
                return null;
            }
            transport = transport_ = new Transport_impl(socket_, this);
        }

        // If an accept callback raises a CORBA system exception, the
        // transport is closed and the exception forwarded.
        try
        {
            info_._OB_callAcceptCB(transport.get_info());
        }
        catch(SystemException ex)
        {
            transport.close();
            throw ex;
        }
        return transport;
    }

    //
    // Called by the transport handed out, when it is closed
    //
    synchronized void
    _OB_release(Transport_impl transport)
    {
        if(transport_ == transport)
        {
            transport_ = null;
            notifyAll();
        }
    }

    //
    // A send-only transport to this endpoint
    //
    public Transport
    connect_self()
    {
        InetAddress addr = socket_.getLocalAddress();
        if(group_ != null)
        {
            addr = group_;
        }
        else if(addr == null || addr.isAnyLocalAddress())
        {
            addr = InetAddress.getLoopbackAddress();
        }
        return new Transport_impl(addr, port_, null);
    }

    /**
     * Appends one UDP profile with this endpoint's host and port, the object key and the GIOP
     * version of info.
     */
    public void
    add_profiles(ProfileInfo info, org.omg.IOP.IORHolder ior)
    {
        ProfileBody_1_0 body = new ProfileBody_1_0(
            new org.omg.IIOP.Version(info.major, info.minor), host_,
            (short)port_, info.key);

        int len = ior.value.profiles.length;
        TaggedProfile[] profiles = new TaggedProfile[len + 1];
        System.arraycopy(ior.value.profiles, 0, profiles, 0, len);
        profiles[len] = new TaggedProfile(tag(),
                                          AccFactory_impl._OB_writeProfile(body));
        ior.value.profiles = profiles;
    }

    /**
     * Returns one ProfileInfo for each UDP profile with this endpoint's host and port.
     */
    public ProfileInfo[]
    get_local_profiles(org.omg.IOP.IOR ior)
    {
        Vector infoVec = new Vector();
        for(int i = 0; i < ior.profiles.length; ++i)
        {
            if(ior.profiles[i].tag != tag())
            {
                continue;
            }

            ProfileBody_1_0 body =
                AccFactory_impl._OB_readProfile(ior.profiles[i].profile_data);
            if(body.host.equals(host_) && (body.port & 0xffff) == port_)
            {
                ProfileInfo info = new ProfileInfo();
                info.key = body.object_key;
                info.major = body.iiop_version.major;
                info.minor = body.iiop_version.minor;
                info.id = tag();
                info.index = i;
                info.components = new TaggedComponent[0];
                infoVec.addElement(info);
            }
        }

        ProfileInfo[] result = new ProfileInfo[infoVec.size()];
        infoVec.copyInto(result);
        return result;
    }

    public com.veltania.OCI.AcceptorInfo
    get_info()
    {
        return info_;
    }

    Acceptor_impl(String bind, String host, boolean multicast,
                  boolean numeric, int port)
        throws InvalidParam
    {
        InetAddress bindAddr = null;
        try
        {
            if(bind != null)
            {
                bindAddr = InetAddress.getByName(bind);
            }
            if(multicast)
            {
                if(host == null)
                {
                    throw new InvalidParam("udp: --multicast needs " +
                                           "--host GROUP");
                }
                group_ = InetAddress.getByName(host);
                if(!group_.isMulticastAddress())
                {
                    throw new InvalidParam("udp: `" + host + "' is not a " +
                                           "multicast address");
                }
            }

            // The host put in profiles: by default the bound address, or
            // else this machine's address
            if(host == null)
            {
                InetAddress addr = InetAddress.getLocalHost();
                if(bindAddr != null && !bindAddr.isAnyLocalAddress())
                {
                    addr = bindAddr;
                }
                host = numeric ? addr.getHostAddress()
                               : addr.getCanonicalHostName();
            }
            else if(numeric)
            {
                host = InetAddress.getByName(host).getHostAddress();
            }
            host_ = host;
        }
        catch(UnknownHostException ex)
        {
            throw new InvalidParam("udp: unknown host: " + ex.getMessage());
        }

        try
        {
            InetSocketAddress local = new InetSocketAddress(bindAddr, port);
            if(multicast)
            {
                MulticastSocket socket = new MulticastSocket(local);
                socket_ = socket;
                socket.joinGroup(new InetSocketAddress(group_, 0),
                                 Transport_impl._OB_loopback());
            }
            else
            {
                socket_ = new DatagramSocket(local);
            }
        }
        catch(IOException ex)
        {
            if(socket_ != null)
            {
                socket_.close();
            }
            throw new COMM_FAILURE(MinorCodes.describeCommFailure(1330577416) +
                                   ": " + ex.getMessage(), 1330577416,
                                   CompletionStatus.COMPLETED_NO);
        }
        port_ = socket_.getLocalPort();

        String description = "udp endpoint\nhost: " + host_ + "\nport: " +
            port_;
        if(group_ != null)
        {
            description += "\nmulticast group: " + group_.getHostAddress();
        }
        info_ = new AcceptorInfo_impl(description);
    }

    private DatagramSocket socket_;
    private InetAddress group_;
    private String host_;
    private int port_;
    private AcceptorInfo_impl info_;
    private Transport_impl transport_;
    private boolean closed_;
}
