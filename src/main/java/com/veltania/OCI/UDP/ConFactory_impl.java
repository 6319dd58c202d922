/*
 * Turns the UDP-tagged profiles of an IOR into connectors, one per profile, and compares or hashes
 * IORs using only those profiles' decoded bodies (collected by _OB_bodies), so profiles with other
 * tags never affect the result. A protocol policy that does not list "udp" makes create_connectors
 * return none. Each create_connectors call hands all its connectors the factory's connect
 * callbacks as they stood at that moment.
 */
package com.veltania.OCI.UDP;

import com.veltania.OB.IORUtil;
import com.veltania.OB.ProtocolPolicyHelper;
import com.veltania.OCI.ConnectCB;
import com.veltania.OCI.Connector;

import java.util.Vector;

import org.omg.CORBA.Policy;
import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedProfile;

/**
 * Connector factory for UDP profiles: one connector per UDP profile of an IOR.
 */
public class ConFactory_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.ConFactory
{
    private ConFactoryInfo_impl info_ = new ConFactoryInfo_impl();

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

    public String
    describe_profile(TaggedProfile profile)
    {
	ProfileBody_1_0 body = AccFactory_impl._OB_readProfile(profile.profile_data);

	StringBuffer debug = new StringBuffer();
	debug.append("iiop_version: " + body.iiop_version.major
		     + '.' + body.iiop_version.minor + '\n');
	debug.append("host: " + body.host + '\n');
	debug.append("port: " + (body.port & 0xffff) + '\n');
	debug.append("object_key: (" + body.object_key.length + ")\n");
	debug.append(IORUtil.dump_octets(body.object_key, 0,
					 body.object_key.length));
	return debug.toString();
    }

    public Connector[]
    create_connectors(IOR ior, Policy[] policies)
    {
	if(!_OB_allowed(policies))
	{
	    return new Connector[0];
	}

	// Taken once per call, so a callback added afterwards reaches none of these connectors.
	ConnectCB[] connectCBSeq = info_._OB_getConnectCBSeq();

	Vector connectors = new Vector();
	for(int i = 0; i < ior.profiles.length; ++i)
	{
	    if(ior.profiles[i].tag == tag())
	    {
		ProfileBody_1_0 body =
		    AccFactory_impl._OB_readProfile(ior.profiles[i].profile_data);
		// The profile stores the port as a signed short; masking restores it, e.g. 50000 is stored
		// as -15536 and comes back as 50000.
		connectors.addElement(new Connector_impl(body.host,
							 body.port & 0xffff,
							 connectCBSeq));
	    }
	}

	Connector[] result = new Connector[connectors.size()];
	connectors.copyInto(result);
	return result;
    }

    /**
     * Equivalent when both IORs hold the same UDP profiles (host, port and object key) in the
     * same order.
     */
    public boolean
    equivalent(IOR ior, IOR other_ior)
    {
	Vector bodies1 = _OB_bodies(ior);
	Vector bodies2 = _OB_bodies(other_ior);
	if(bodies1.size() != bodies2.size())
	{
	    return false;
	}

	for(int i = 0; i < bodies1.size(); ++i)
	{
	    ProfileBody_1_0 b1 = (ProfileBody_1_0)bodies1.elementAt(i);
	    ProfileBody_1_0 b2 = (ProfileBody_1_0)bodies2.elementAt(i);
	    // Ports are compared as stored, which matches comparing them masked since both are shorts.
	    if(!b1.host.equals(b2.host) || b1.port != b2.port ||
	       !java.util.Arrays.equals(b1.object_key, b2.object_key))
	    {
		return false;
	    }
	}
	return true;
    }

    public int
    hash(IOR ior, int maximum)
    {
	long hash = 0;
	Vector bodies = _OB_bodies(ior);
	for(int i = 0; i < bodies.size(); ++i)
	{
	    ProfileBody_1_0 body = (ProfileBody_1_0)bodies.elementAt(i);
	    hash = hash * 31 + body.host.hashCode() + (body.port & 0xffff) +
		java.util.Arrays.hashCode(body.object_key);
	}
	// Masking keeps the value non-negative and the modulus gives 0..maximum; the long sum avoids
	// overflow when maximum is Integer.MAX_VALUE. E.g. maximum 9 and hash 123 give 123 % 10 = 3.
	return (int)((hash & 0x7fffffffL) % ((long)maximum + 1));
    }

    public com.veltania.OCI.ConFactoryInfo
    get_info()
    {
	return info_;
    }

    //
    // A protocol policy (type 0x4F4F0002) must list "udp", if present
    //
    static boolean
    _OB_allowed(Policy[] policies)
    {
	for(int i = 0; i < policies.length; ++i)
	{
	    // Any one such policy lacking "udp" rejects; with no such policy, or an empty array, UDP
	    // is allowed.
	    if(policies[i].policy_type() == 1330577410 &&
	       !ProtocolPolicyHelper.narrow(policies[i]).contains("udp"))
	    {
		return false;
	    }
	}
	return true;
    }

    private Vector
    _OB_bodies(IOR ior)
    {
	Vector bodies = new Vector();
	for(int i = 0; i < ior.profiles.length; ++i)
	{
	    if(ior.profiles[i].tag == tag())
	    {
		bodies.addElement(
		    AccFactory_impl._OB_readProfile(ior.profiles[i].profile_data));
	    }
	}
	return bodies;
    }
}
