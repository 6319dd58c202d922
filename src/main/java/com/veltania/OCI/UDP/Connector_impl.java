package com.veltania.OCI.UDP;

import com.veltania.OB.MinorCodes;
import com.veltania.OCI.ConnectCB;
import com.veltania.OCI.Connector;
import com.veltania.OCI.ProfileInfo;
import com.veltania.OCI.Transport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedComponent;

/**
 * Connector for one UDP address. Connecting opens a send-only transport to it; nothing is sent
 * until the transport is used.
 */
public class
Connector_impl
extends LocalObject
implements Connector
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

    public Transport
    connect()
    {
	InetAddress addr;
	try
	{
	    addr = InetAddress.getByName(host_);
	}
	catch(UnknownHostException ex)
	{
	    throw new TRANSIENT(MinorCodes.describeTransient(1330577409) +
				": " + host_, 1330577409,
				CompletionStatus.COMPLETED_NO);
	}

	Transport_impl transport = new Transport_impl(addr, port_, this);

	// call open callbacks
	try
	{
	    info_._OB_callConnectCB(transport.get_info());
	}
	catch(SystemException ex)
	{
	    // If any of the open callbacks raise an exception, the
	    // transport must be closed
	    transport.close();
	    throw ex;
	}

	return transport;
    }

    //
    // Opening a datagram socket does not wait, so the timeout is not used
    //
    public Transport
    connect_timeout(int timeout)
    {
	return connect();
    }

    /**
     * One ProfileInfo for each UDP profile of the IOR with this connector's host and port.
     */
    public ProfileInfo[]
    get_usable_profiles(IOR ior, Policy[] policies)
    {
	Vector profiles = new Vector();
	if(ConFactory_impl._OB_allowed(policies))
	{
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
		    ProfileInfo profileInfo = new ProfileInfo();
		    profileInfo.major = body.iiop_version.major;
		    profileInfo.minor = body.iiop_version.minor;
		    profileInfo.key = body.object_key;
		    profileInfo.id = ior.profiles[i].tag;
		    profileInfo.index = i;
		    profileInfo.components = new TaggedComponent[0];
		    profiles.addElement(profileInfo);
		}
	    }
	}

	ProfileInfo[] result = new ProfileInfo[profiles.size()];
	profiles.copyInto(result);
	return result;
    }

    public boolean
    equal(Connector connector)
    {
	if(!(connector instanceof Connector_impl))
	{
	    return false;
	}

	Connector_impl other = (Connector_impl)connector;
	return host_.equals(other.host_) && port_ == other.port_;
    }

    public com.veltania.OCI.ConnectorInfo
    get_info()
    {
	return info_;
    }

    Connector_impl(String host, int port, ConnectCB[] connectCBSeq)
    {
	host_ = host;
	port_ = port;
	info_ = new ConnectorInfo_impl(host, port, connectCBSeq);
    }

    private String host_;
    private int port_;
    private ConnectorInfo_impl info_;
}
