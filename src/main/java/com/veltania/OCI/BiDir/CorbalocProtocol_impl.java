/*
 * Turns a corbaloc address of the form peer or peer:rest into a tagged profile whose body names
 * the peer and, when a rest follows the colon, nests the profile that the delegate protocol builds
 * from that rest. The body is encoded with a leading endian flag, which
 * Connector_impl.get_usable_profiles reads back before decoding the ProfileBody.
 */
package com.veltania.OCI.BiDir;

import com.veltania.BiDirIOP.ProfileBody;
import com.veltania.BiDirIOP.ProfileBodyHelper;
import com.veltania.BiDirIOP.Version;
import com.veltania.CORBA.OutputStream;
import com.veltania.OB.CorbalocProtocol;
import com.veltania.OB.MinorCodes;
import com.veltania.OCI.Buffer;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;

public class
CorbalocProtocol_impl
extends LocalObject
implements CorbalocProtocol
{
    //
    // String name()
    // pre: -
    // post: -
    //
    public String
    name()
    {
	return id_;
    }



    
    //
    // TaggedProfile parse_address(String address,
    //	                           byte[] objectKey)
    // pre: -
    // post: -
    //
    public TaggedProfile
    parse_address(String address,
		  byte[] objectKey)
    {
	// An empty address or one starting with a colon has no peer part, so ":host" is rejected with
	// BAD_PARAM.
	if(address.length() == 0 || address.charAt(0) == ':') // Missing ID
	{
	    // Peer ID is mandatory for bidirectional protocols, since they
	    // identify the remote client.
	    //
	    String msg = name() + ": peer ID must be specified in URL";
	        throw new BAD_PARAM(
		    MinorCodes.describeBadParam(1330446344)
		    + ": " + msg,
		    1330446344,
		    CompletionStatus.COMPLETED_NO);
	}
	
	
	// Only the first colon splits: "p1:a:b" gives peer "p1" and the delegate parses "a:b", while
	// "p1" alone gives peer "p1" and no nested profile.
	int i = address.indexOf(':');
	String peer;
	if(i == -1)
	{
	    peer = address;
	}
	else
	{
	    peer = address.substring(0, i);
	}

	TaggedProfile delegateProfile = null;
	if(i != -1)
	{
	    delegateProfile = delegate_.parse_address(address.substring(i + 1),
						      objectKey);
	}

	TaggedProfile profile = new TaggedProfile();
	profile.tag = tag_;

	// Both versions are fixed at 1.0 and the component list starts empty.
	ProfileBody profileBody = new ProfileBody();
	profileBody.bidiriop_version = new Version((byte)1, (byte)0);
	profileBody.giop_version = new Version((byte)1, (byte)0);
	profileBody.peer = peer;
	profileBody.object_key = objectKey;

	if(delegateProfile != null)
	{
	    profileBody.profiles = new TaggedProfile[1];
	    profileBody.profiles[0] = delegateProfile;
	}
	else
	{
	    profileBody.profiles = new TaggedProfile[0];
	}

	profileBody.components = new TaggedComponent[0];

	// The endian flag must be written before the body so a reader can pick the byte order.
	Buffer buffer = new Buffer();
        OutputStream out = new OutputStream(buffer);
        out._OB_writeEndian();
        ProfileBodyHelper.write(out, profileBody);
        
        // Exactly buffer.length() bytes are copied into a new array that becomes the profile data.
        profile.profile_data = new byte[buffer.length()];
        System.arraycopy(buffer.data(), 0, profile.profile_data, 0,
                         buffer.length());
	
	return profile;
    }

    
    
    
    //
    // void destroy()
    // pre: -
    // post: -
    //
    public void
    destroy()
    {
    }
    
    
    
    
    CorbalocProtocol_impl(String id,
			  int tag,
			  CorbalocProtocol delegate)
    {
	id_ = id;
	tag_ = tag;
	delegate_ = delegate;
    }
    
    
    
    
    private String id_;
    private int tag_;
    private CorbalocProtocol delegate_;
}
