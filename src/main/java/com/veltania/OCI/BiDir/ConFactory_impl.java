/*
 * Connector factory for bidirectional profiles, wrapping a delegate factory for the encapsulated
 * protocol. Each profile carrying this factory's tag is decoded as a BiDir profile body.
 * create_connectors builds one Connector_impl per delegate connector for the body's encapsulated
 * profiles, or a single one with a null delegate when nothing is encapsulated. equivalent pairs
 * decoded bodies one to one, while hash and the description of encapsulated profiles are handed to
 * the delegate. The id, tag and peer come from the TransportManager, and the info object supplies
 * the connect callbacks given to each new connector.
 */
package com.veltania.OCI.BiDir;

import com.veltania.BiDirIOP.ProfileBody;
import com.veltania.BiDirIOP.ProfileBodyHelper;
import com.veltania.CORBA.InputStream;
import com.veltania.OB.Assert;
import com.veltania.OB.IORUtil;
import com.veltania.OB.ProtocolPolicyHelper;
import com.veltania.OCI.ConnectCB;
import com.veltania.OCI.Connector;

import java.util.Vector;

import org.omg.CORBA.Policy;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedProfile;

public class ConFactory_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.ConFactory
{
    private com.veltania.OCI.ConFactory delegate_;
    private TransportManager transportManager_;
    private ConFactoryInfo_impl info_;
    
    /**
     * Two bodies match when their GIOP major and minor versions, peer and object key bytes are
     * equal, and when their encapsulated profile arrays have the same length and, if not empty,
     * are equivalent according to the delegate. The BiDir version and the tagged components are
     * not compared.
     */
    private boolean
    compareBodies(ProfileBody b1, ProfileBody b2)
    {
	if((b1.giop_version.major == b2.giop_version.major) &&
	   (b1.giop_version.minor == b2.giop_version.minor))
	{
	    if(!b1.peer.equals(b2.peer))
	    {
		return false;
	    }
	    
	    if(b1.object_key.length != b2.object_key.length)
	    {
		return false;
	    }
	    
	    for(int i = 0; i < b1.object_key.length; ++i)
	    {
		if(b1.object_key[i] != b2.object_key[i])
		{
		    return false;
		}
	    }
	    
	    if(b1.profiles.length != b2.profiles.length)
	    {
		return false;
	    }
	    
	    if(b1.profiles.length > 0)
	    {
		// The profile arrays are wrapped in throwaway IORs because the delegate compares whole
		// IORs; when both arrays are empty this step is skipped and the bodies match.
		IOR ior1 = new IOR();
		ior1.type_id = "";
		ior1.profiles = b1.profiles;
		
		IOR ior2 = new IOR();
		ior2.type_id = "";
		ior2.profiles = b2.profiles;
		
		if(!delegate_.equivalent(ior1, ior2))
		{
		    return false;
		}
	    }
	    
	    return true;
	}
	
	// Different GIOP versions never match, whatever the rest of the body holds.
	return false;
    }
    
    public String
    id()
    {
	return transportManager_.id();
    }

    public int
    tag()
    {
	return transportManager_.tag();
    }
    
    public String
    describe_profile(TaggedProfile profile)
    {
	com.veltania.OCI.Buffer buffer = new com.veltania.OCI.Buffer(profile.profile_data,
							   profile.profile_data.length);
	InputStream inp = new InputStream(buffer);
	// _OB_readEndian runs before ProfileBodyHelper.read, so the body's fields are decoded in the
	// byte order that the encapsulated data declares.
	inp._OB_readEndian();
	ProfileBody body = ProfileBodyHelper.read(inp);
	
	StringBuffer debug = new StringBuffer();
	debug.append("bidiriop_version: " + body.bidiriop_version.major 
			    + '.' + body.bidiriop_version.minor + '\n');
	debug.append("giop_version: " + body.giop_version.major 
			    + '.' + body.giop_version.minor + '\n');
	debug.append("peer: " + body.peer + '\n');
	
	debug.append("object_key: (" + body.object_key.length + ")\n");
	debug.append(IORUtil.dump_octets(body.object_key, 0, 
                                         body.object_key.length));
	
	for(int i = 0; i < body.components.length; ++i)
	{
	    debug.append(IORUtil.describe_component(body.components[i]));
	}

	// Encapsulated profiles are numbered from 1, and each is described by the delegate because it
	// belongs to the wrapped protocol.
	for(int i = 0; i < body.profiles.length; ++i)
	{
	    debug.append("Encapsulated profile #" + (i + 1) + ":\n");
	    debug.append(delegate_.describe_profile(body.profiles[i]));
	}

	return debug.toString();
    }


    /**
     * If any protocol policy leaves out this transport manager's id, an empty array is returned
     * before any profile is looked at; without such a policy, every profile carrying this
     * factory's tag is used.
     */
    public Connector[] 
    create_connectors(IOR ior, Policy[] policys)
    {
	//
	// Check for protocol policy
	//
	for(int i = 0; i < policys.length; ++i)
	{
	    // Only policies of this type are narrowed to protocol policies; all other policies are
	    // ignored.
	    if(policys[i].policy_type() == 1330577410)
	    {
		if(!ProtocolPolicyHelper.narrow(policys[i]).
		   contains(transportManager_.id()))
		{
		    return new Connector[0];
		}
	    }
	}
	
	// Taken once, so every connector created by this call shares the same callback snapshot.
	ConnectCB[] connectCBSeq = info_._OB_getConnectCBSeq();
	
	//
	// Check all profiles
	//
	Vector connectors = new Vector();
	for(int i = 0; i < ior.profiles.length; ++i)
	{
	    //
	    // Check tag (should always be our tag!)
	    //
	    if(ior.profiles[i].tag == tag())
	    {
		//
		// Check if profile is a callback profile
		//
		com.veltania.OCI.Buffer bufp = 
		    new com.veltania.OCI.Buffer(ior.profiles[i].profile_data,
					   ior.profiles[i].profile_data.length);
		InputStream inp = new InputStream(bufp);
		inp._OB_readEndian();
		
		ProfileBody body = ProfileBodyHelper.read(inp);
		// Each delegate connector becomes its own wrapper: if a body's encapsulated profiles yield
		// two delegate connectors, two entries are added, and if they yield none, nothing is added
		// for that body.
		if(body.profiles.length > 0)
		{

		    //
		    // Profile is encapsulated, so try to create
		    // a connector based on the encapsulated
		    // profiles
		    //
		    IOR curIOR = new IOR();
		    // The original type id is kept while the profiles are replaced by the encapsulated
		    // ones, so the delegate sees an IOR holding only profiles of its own protocol.
		    curIOR.type_id = ior.type_id;
		    curIOR.profiles = body.profiles;
		    Connector[] delConnectors = 
			delegate_.create_connectors(curIOR, policys);
		    
		    for(int j = 0; j < delConnectors.length; ++j)
		    {
			Connector conn = 
			    new Connector_impl(transportManager_, body,
					       connectCBSeq, delConnectors[j]);
			connectors.addElement(conn);
		    }
		}
		else
		{
		    //
		    // Profile doesn't encapsulate any other profile,
		    // so create a connector without a delegate
		    //
		    Connector conn = 
			new Connector_impl(transportManager_, body,
					   connectCBSeq, null);
		    connectors.addElement(conn);
		}
		
	    }
	}
	
	// Empty when no profile carries this factory's tag.
	Connector[] result = new Connector[connectors.size()];
	connectors.copyInto(result);
    
	return result;
    }

    /**
     * Profiles with other tags are ignored. The counts of tagged profiles must match first; then
     * each body from the first IOR claims one unclaimed matching body from the second. The IORs
     * are equivalent only if nothing is left unclaimed on either side. Example: bodies A, A
     * against A, B: the first A claims the other IOR's A, the second A finds only B, so the result
     * is false.
     */
    public boolean 
    equivalent(IOR ior, IOR other_ior)
    {
	int num1 = 0;
	int num2 = 0;
	int i, j, l;

	for(i = 0; i < ior.profiles.length; ++i)
	{
	    if(ior.profiles[i].tag == tag())
	    {
		++num1;
	    }
	}

	for(i = 0; i < other_ior.profiles.length; ++i)
	{
	    if(other_ior.profiles[i].tag == tag())
	    {
		++num2;
	    }
	}

	if(num1 != num2)
	{
	    return false;
	}

	ProfileBody[] bodies1 = new ProfileBody[num1];
	l = 0;
	for(i = 0; i < ior.profiles.length; ++i)
	{
	    if(ior.profiles[i].tag == tag())
	    {
		com.veltania.OCI.Buffer bufp = 
		    new com.veltania.OCI.Buffer(ior.profiles[i].profile_data,
                                           ior.profiles[i].profile_data.length);
		InputStream inp = new InputStream(bufp, 0, false);
		inp._OB_readEndian();
		bodies1[l++] = ProfileBodyHelper.read(inp);
	    }
	}
	Assert._OB_assert(l == num1);


	ProfileBody[] bodies2 = new ProfileBody[num2];
	l = 0;
	for(i = 0; i < other_ior.profiles.length; ++i)
	{
	    if(other_ior.profiles[i].tag == tag())
	    {
		com.veltania.OCI.Buffer bufp = 
		    new com.veltania.OCI.Buffer(other_ior.profiles[i].profile_data,
                                           other_ior.profiles[i].profile_data.length);
		InputStream inp = new InputStream(bufp, 0, false);
		inp._OB_readEndian();
		bodies2[l++] = ProfileBodyHelper.read(inp);
	    }
	}
	Assert._OB_assert(l == num2);

	for(i = 0; i < num1; ++i)
	{
	    boolean found = false;
	    for(j = 0; j < num2; ++j)
	    {
		// Matched entries are nulled so they are not matched again. One body from the first IOR
		// clears the first still-unmatched equal body in the second.
		if(bodies2[j] != null)
		{
		    if(compareBodies(bodies1[i], bodies2[j]))
		    {
			bodies2[j] = null;
			found = true;
			break;
		    }
		}
	    }

	    if(found)
	    {
		bodies1[i] = null;
	    }
	}


	// Since both counts are equal and each match removes one body from each side, a body left in
	// either array means some body had no partner.
	for(i = 0; i < num1; ++i)
	{
	    if(bodies1[i] != null)
	    {
		return false;
	    }
	}

	for(i = 0; i < num2; ++i)
	{
	    if(bodies2[i] != null)
	    {
		return false;
	    }
	}
	
	return true;
    }
    
    public int
    hash(IOR ior, int maximum)
    {
	// Hands the whole IOR and the maximum to the delegate without decoding any BiDir bodies.
	return delegate_.hash(ior, maximum);
    }

    public com.veltania.OCI.ConFactoryInfo
    get_info()
    {
	return info_;
    }


    public 
    ConFactory_impl(com.veltania.OCI.ConFactory delegate,
		    TransportManager transportManager)
    {
	delegate_ = delegate;
	transportManager_ = transportManager;
	// The info is built once, here, with the delegate factory's info, whose description it later
	// appends.
	info_ = new ConFactoryInfo_impl(transportManager_.id(), 
					transportManager_.tag(),
					transportManager_.peer(),
					delegate_.get_info());
    }

    public TransportManager
    _OB_transportManager()
    {
	return transportManager_;
    }
}
