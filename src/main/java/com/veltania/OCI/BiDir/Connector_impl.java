package com.veltania.OCI.BiDir;

import com.veltania.BiDirIOP.ProfileBody;
import com.veltania.BiDirIOP.ProfileBodyHelper;
import com.veltania.CORBA.InputStream;
import com.veltania.OB.MinorCodes;
import com.veltania.OB.ProtocolPolicyHelper;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.ConnectCB;
import com.veltania.OCI.Connector;
import com.veltania.OCI.ProfileInfo;
import com.veltania.OCI.Transport;

import java.util.Vector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.IOP.IOR;
import org.omg.IOP.TaggedComponent;

public class
Connector_impl
extends LocalObject
implements Connector
{
	//
	// String id();
	// pre: -
	// post: -
	//
	public String
	id()
	{
	    return transportManager_.id();
	}
	
	
	
	
	//
	// int tag();
	// pre: -
	// post: -
	//
	public int
	tag()
	{
	    return transportManager_.tag();
	}
	
	
	
	
	//
	// Transport connect();
	// pre: -
	// post: -
	//
	public Transport
	connect()
	{
	    Transport transport = transportManager_.connect(profile_.peer,
							    this,
							    delegate_);
	    
	    if(transport == null)
	    {
		throw new TRANSIENT(
		    MinorCodes.describeTransient(1330577409),
		    1330577409,
		    CompletionStatus.COMPLETED_NO);
	    }

	    // call open callbacks
	    com.veltania.OCI.TransportInfo transportInfo = transport.get_info();
	    try
	    {
		info_._OB_callConnectCB(transportInfo);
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
	// Transport connect_timeout(int timeout);
	// pre: -
	// post: -
	//
	public Transport
	connect_timeout(int timeout)
	{
	    Transport transport
		= transportManager_.connectTimeout(profile_.peer,
						   this,
						   delegate_,
						   timeout);	    

	    if(transport != null)
	    { 
		// call open callbacks
		com.veltania.OCI.TransportInfo transportInfo = transport.get_info();
		try
		{
		    info_._OB_callConnectCB(transportInfo);
		}
		catch(SystemException ex)
		{
		    // If any of the open callbacks raise an exception, the
		    // transport must be closed
		    transport.close();
		    throw ex;
		}
	    }

	    return transport;
	}
	
	
	
	
	//
	// ProfileInfo[]
	// get_usable_profiles(IOR ior,
	//                     Policy[] policies);
	// pre: -
	// post: -
	//
	public ProfileInfo[]
	get_usable_profiles(IOR ior,
			    Policy[] policies)
	{
	    //
	    // Determine whether a protocol policy is present. If a
	    // protocol policy is present, then it must contain the
	    // transport manager ID, otherwise no profile is usable.
	    //
	    for(int i = 0; i < policies.length; ++i)
	    {
		if(policies[i].policy_type() == 1330577410)
		{
		    com.veltania.OB.ProtocolPolicy policy 
			= ProtocolPolicyHelper.narrow(policies[i]);
		    
		    if(!policy.contains(transportManager_.id()))
		    {
			return new ProfileInfo[0];
		}
	    }
	    }


	    // Parse all profiles with the matching ID
	    Vector profiles = new Vector();
	    for(int i = 0; i < ior.profiles.length; ++i)
	    {
		if(ior.profiles[i].tag == tag())
		{
		    byte[] bytes = ior.profiles[i].profile_data;
		    Buffer buffer = new Buffer(bytes, bytes.length);
		    InputStream in = new InputStream(buffer);
		    in._OB_readEndian();

		    ProfileBody profileBody = ProfileBodyHelper.read(in);
		    
		    if(profileBody.peer.equals(profile_.peer))
		    {
			// Initialize profile info with first level values
			ProfileInfo profileInfo = new ProfileInfo();
			profileInfo.major = profileBody.giop_version.major;
			profileInfo.minor = profileBody.giop_version.minor;
			profileInfo.key = profileBody.object_key;
			profileInfo.id = ior.profiles[i].tag;
			profileInfo.index = i;
			// Fill tagged components from first level and from delegate
			Vector components = new Vector();
			for(int j = 0; j < profileBody.components.length; ++j)
			{
			    components.addElement(
				profileBody.components[j]);
			}
			if(delegate_ != null)
		    	{
			    // Build an IOR of the nested profiles for the delegate's get_usable_profiles
			    IOR delegateIOR = new IOR();
			    delegateIOR.type_id = ior.type_id;
			    delegateIOR.profiles = profileBody.profiles;
			    ProfileInfo[] infos = delegate_.get_usable_profiles(delegateIOR, policies);
					
		    	    // Add tagged components retrieved from delegate
		    	    for(int j = 0; j < infos.length; ++j)
		    	    {
		        	for(int k = 0; k < infos[j].components.length; ++k)
		        	{
		    	            components.addElement(
		        	        infos[j].components[k]);
		    	        }
		    	    }
		    	}
			// Create sequence for tagged components
		profileInfo.components = new TaggedComponent[components.size()];
		components.copyInto(profileInfo.components);
			profiles.addElement(profileInfo);
		}
		}
	    }
		    
	    ProfileInfo[] result = new ProfileInfo[profiles.size()];
	    profiles.copyInto(result);
	    
	return result;
    }

	
	
	
	//
	// boolean equal(Connector connector);
	//
	// pre: -
	// post: -
	//
	public boolean
	equal(Connector connector)
	{
	    // ----------------------------------------------------------
	    // Standard Idiom: java.lang.Object::equal
	    // ----------------------------------------------------------
	    Connector_impl other = null;
	    try
	    {
		other = (Connector_impl)connector;
	    }
	    catch(ClassCastException ex)
	    {
		return false;
	    }
	       
	    if(!profile_.peer.equals(other.profile_.peer))
	    {
		return false;
	    }
		
	    if(profile_.profiles.length 
	       != other.profile_.profiles.length)
	    {
		return false;
	    }
		
	    if((delegate_ == null && other.delegate_ != null) ||
	       (delegate_ != null && other.delegate_ == null))
	    {
		return false;
	    }
	    
	    if(delegate_ != null && !delegate_.equal(other.delegate_))
	    {
		return false;
	    }

	    return true;
	}

	
	
	
	//
	// com.veltania.OCI.ConnectorInfo get_info()
	// pre: -
	// post: -
	//
	public com.veltania.OCI.ConnectorInfo
	get_info()
	{
	    return info_;
	}
	
	
	
    
    Connector_impl(TransportManager transportManager,
		   ProfileBody profile,
		   ConnectCB[] connect_callbacks,
		   com.veltania.OCI.Connector delegate)
    {
	transportManager_ = transportManager;
	profile_ = profile;
	delegate_ = delegate;
	com.veltania.OCI.ConnectorInfo delegateInfo = null;
	if(delegate_ != null)
	{
	    delegateInfo = delegate_.get_info();
    }
	info_ = new ConnectorInfo_impl(transportManager.id(),
				       transportManager.tag(),
				       transportManager.peer(),
				       profile.peer,
				       connect_callbacks,
				       delegateInfo);
    }
    
    
    
    
    private TransportManager transportManager_;
    private ProfileBody profile_;
    private com.veltania.OCI.Connector delegate_;
    private ConnectorInfo_impl info_;
}
