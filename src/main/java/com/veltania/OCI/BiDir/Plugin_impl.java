/*
 * Installs the bidirectional transport on top of a delegate protocol named by "--protocol".
 * init_client and init_server each derive the id "bidir_<name>" and first search the other side's
 * registry for a factory with that id, so both sides share one TransportManager; otherwise they
 * create one whose tag is derived from the delegate factory's tag. The client side wraps the
 * delegate connector factory and, when corbaloc already knows the delegate protocol, adds a
 * matching corbaloc protocol; the server side wraps the delegate acceptor factory.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OB.Assert;
import com.veltania.OB.CorbalocProtocol;
import com.veltania.OB.CorbalocURLSchemeHelper;
import com.veltania.OB.CorbalocURLSchemeOperations;
import com.veltania.OB.CorbalocURLSchemePackage.ProtocolAlreadyExists;
import com.veltania.OB.URLRegistryHelper;
import com.veltania.OB.URLScheme;
import com.veltania.OCI.AccFactory;
import com.veltania.OCI.AccFactoryRegistryHelper;
import com.veltania.OCI.AccFactoryRegistryOperations;
import com.veltania.OCI.ConFactory;
import com.veltania.OCI.ConFactoryRegistryHelper;
import com.veltania.OCI.ConFactoryRegistryOperations;
import com.veltania.OCI.FactoryAlreadyExists;
import com.veltania.OCI.Plugin;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public final class
Plugin_impl
extends LocalObject
implements Plugin
{
    //
    // String id()
    // pre: -
    // post: -
    //
    public String
    id()
    {
	return "bidir";
    }
    
    
    
    
    //
    // int tag()
    // pre: -
    // post: -
    //
    public int
    tag()
    {
	// The plug-in itself has no tag; each TransportManager carries the tag derived during
	// init_client or init_server.
	throw new NO_IMPLEMENT();
    }
    
    
    
    //
    // void init_client(String args[])
    // pre: -
    // post: -
    //
    public void
    init_client(String args[])
    {
	//
	// Parse arguments
	//
	String protocol = null;
	// Arguments are read as key/value pairs; any key other than "--protocol" fails, and if the key
	// repeats the last value wins.
	for(int i = 0; i < args.length; i += 2)
	{
	    if(args[i].equals("--protocol")) // Delegate protocol
	    {
		// A trailing "--protocol" with no value after it is rejected.
		if(i + 1 == args.length)
		{
			throw new INITIALIZE(
			    "bidir: argument expected for --protocol");
		}
		protocol = args[i + 1];
	    }
	    else
	    {
		throw new INITIALIZE("bidir: unknown client parameter " +
				     "`" + args[i] + "\'");
	    }
	}
	
	//
	// Ensure that the protocol name has been specified
	//
	if(protocol == null)
	{
	    throw new INITIALIZE("bidir: no protocol specified");
	}
	
	String id = "bidir_" + protocol;
	try
	{
	    //
	    // Attempt to find a transport manager
	    //
	    TransportManager transportManager = null;
	    AccFactoryRegistryOperations reg1
		= AccFactoryRegistryHelper.narrow(
		            orb_.resolve_initial_references("OCIAccFactoryRegistry")
		            );
		    Assert._OB_assert(reg1 != null);
		    AccFactory[] factories = reg1.get_factories();
	    // Reuses the manager created by an earlier init_server for the same id; the cast assumes a
	    // factory with this id is this plug-in's AccFactory_impl.
	    for(int i = 0; i < factories.length; ++i)
	    {
		if(id.equals(factories[i].id()))
		{
		    transportManager
			= ((AccFactory_impl)factories[i]).
			  _OB_transportManager();
		    break;
		}
	    }
	
	    //
	    // Determine the tag for the delegate profile and create
	    // identifier
	    //
	    int tag;
	    ConFactoryRegistryOperations reg2
		= ConFactoryRegistryHelper.narrow(
		            orb_.resolve_initial_references("OCIConFactoryRegistry")
		            );
	    ConFactory[] conFactory = reg2.get_factories();
	    int index = 0;
	    // Linear search for the delegate connector factory by id; reaching the end means the
	    // delegate protocol is not installed.
	    while(index < conFactory.length &&
		  !protocol.equals(conFactory[index].id()))
	    {
		++index;
	    }
	    if(index == conFactory.length)
		    {
		throw new INITIALIZE("bidir: protocol `" + protocol +
				     "\' not found");
	    }
	    
	    if(transportManager == null)
	    {
		// Sets bit 0x400 in the delegate's tag: a delegate tag of 0 gives 1024, and a tag that
		// already has the bit keeps its value.
		tag = conFactory[index].tag() | 0x400;
		transportManager = new TransportManager(id, tag, peer_);
	    }
	    else
	    {
		// A shared manager keeps its tag, so connector and acceptor sides use the same one.
		tag = transportManager.tag();
	    }

	    //
		// Register transport manager with the connector factory
		// registry
	    //
	    reg2.add_factory(new ConFactory_impl(conFactory[index],
						 transportManager));
	    
	    //
	    // Attempt to add a corbaloc: protocol
	    //
	    URLScheme scheme =
			URLRegistryHelper.narrow(
			    orb_.resolve_initial_references("URLRegistry")
				    ).find_scheme("corbaloc");
		Assert._OB_assert(scheme != null);
		CorbalocURLSchemeOperations scheme1 = CorbalocURLSchemeHelper.narrow(scheme);
		// The corbaloc protocol is added only if the delegate protocol is already registered with
		// corbaloc, because parse_address forwards the text after the peer to it.
		CorbalocProtocol protocol1 = scheme1.find_protocol(protocol);
		if(protocol1 != null)
		{
			scheme1.add_protocol(new CorbalocProtocol_impl(id,
							  tag,
							  protocol1));
	    }
	}
	catch(InvalidName ex)
	{
	    // A missing initial reference is treated as an assertion failure rather than a user error.
	    Assert._OB_assert(false);
	}
	catch(FactoryAlreadyExists ex)
	{
	    // Installing the plug-in twice for the same protocol fails with INITIALIZE.
	    throw new INITIALIZE("bidir: plug-in already installed for protocol" +
				 " `" + protocol + "\'");
	}
	catch(ProtocolAlreadyExists ex)
	{
	    // The corbaloc protocol id matches the factory id, so a duplicate would already have
	    // raised FactoryAlreadyExists above.
	    Assert._OB_assert(false);
	}
    }
    
    
    
    
    //
    // void init_server(String[] args)
    // pre: -
    // post: -
    //
    public void
    init_server(String args[])
    {
	//
	// Parse arguments
	//
	String protocol = null;
	for(int i = 0; i < args.length; i += 2)
	{
	    if(args[i].equals("--protocol")) // Delegate protocol
	    {
		if(i + 1 == args.length)
		{
			throw new INITIALIZE(
			    "bidir: argument expected for --protocol");
		}
		protocol = args[i + 1];
	    }
	    else
	    {
		throw new INITIALIZE("bidir: unknown server parameter " +
				     "`" + args[i] + "\'");
	    }
	}
	
	//
	// Ensure that the protocol name has been specified
	//
	if(protocol == null)
	{
	    throw new INITIALIZE("bidir: no protocol specified");
	}
	
	String id = "bidir_" + protocol;
	try
	{
	    //
	    // Get connector factory registry and find an existing
	    // transport manager
	    //
	    TransportManager transportManager = null;
	    ConFactoryRegistryOperations reg1
		= ConFactoryRegistryHelper.narrow(
		            orb_.resolve_initial_references("OCIConFactoryRegistry")
		            );
		    Assert._OB_assert(reg1 != null);
		    ConFactory[] factories = reg1.get_factories();
	    // Mirrors the client side: reuse a manager created by an earlier init_client for the same
	    // id.
	    for(int i = 0; i < factories.length; ++i)
	    {
		if(id.equals(factories[i].id()))
		{
		    transportManager
			= ((ConFactory_impl)factories[i]).
			  _OB_transportManager();
		    break;
		}
	    }
	    
	    //
	    // Find acceptor factory, error if not found
	    //
	    AccFactoryRegistryOperations accFactoryReg = AccFactoryRegistryHelper.narrow(
									orb_.resolve_initial_references("OCIAccFactoryRegistry"));
		    AccFactory[] accFactory = accFactoryReg.get_factories();
	    int index = 0;
	    while(index < accFactory.length &&
		  !protocol.equals(accFactory[index].id()))
	    {
		++index;
	    }
	    if(index == accFactory.length)
		    {
		throw new INITIALIZE("bidir: protocol `" + protocol +
				     "\' not found");
	    }
	    
	    if(transportManager == null)
	    {
		// Same tag derivation as in init_client, starting from the delegate acceptor factory's
		// tag.
		int tag = accFactory[index].tag() | 0x400;
		transportManager = new TransportManager(id, tag, peer_);
	    }
		    
	    //
		// Register transport manager with the acceptor factory
		// registry
	    //
	    accFactoryReg.add_factory(new AccFactory_impl(accFactory[index],
							  transportManager));
	}
	catch(InvalidName ex)
	{
	    Assert._OB_assert(false);
	}
	catch(FactoryAlreadyExists ex)
	{
	    throw new INITIALIZE("bidir: plug-in already installed for protocol" +
				 " `" + protocol + "\'");
	}
    }
    
    
    
    
    public
    Plugin_impl(ORB orb,
		String peer)
    {
	orb_ = orb;
	peer_ = peer;
    }
    
    
    
    
    /**
     * orb_ resolves the registries; peer_ is handed to every TransportManager this plug-in
     * creates.
     */
    private ORB orb_;
    private String peer_ ;
}
