package com.veltania.OCI.UDP;

import com.veltania.OB.Assert;
import com.veltania.OCI.AccFactoryRegistryHelper;
import com.veltania.OCI.AccFactoryRegistryOperations;
import com.veltania.OCI.ConFactoryRegistryHelper;
import com.veltania.OCI.ConFactoryRegistryOperations;
import com.veltania.OCI.FactoryAlreadyExists;
import com.veltania.OCI.Plugin;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * The UDP plug-in: a connector factory whose transports send datagrams and an acceptor factory
 * whose transports receive them. Profiles carry the tag TAG_UDP and an IIOP 1.0 profile body
 * (version, host, port, object key) as an encapsulation.
 */
public final class
Plugin_impl
extends LocalObject
implements Plugin
{
    //
    // The profile tag of UDP profiles
    //
    public static final int TAG_UDP = 0x4F4F5544;

    public String
    id()
    {
	return "udp";
    }

    public int
    tag()
    {
	return TAG_UDP;
    }

    //
    // void init_client(String args[])
    // pre: -
    // post: -
    //
    public void
    init_client(String args[])
    {
	if(args.length > 0)
	{
	    throw new INITIALIZE("udp: unknown client parameter `" +
				 args[0] + "\'");
	}

	try
	{
	    ConFactoryRegistryOperations reg
		= ConFactoryRegistryHelper.narrow(
		    orb_.resolve_initial_references("OCIConFactoryRegistry"));
	    Assert._OB_assert(reg != null);
	    reg.add_factory(new ConFactory_impl());
	}
	catch(InvalidName ex)
	{
	    Assert._OB_assert(false);
	}
	catch(FactoryAlreadyExists ex)
	{
	    throw new INITIALIZE("udp: plug-in already installed");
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
	if(args.length > 0)
	{
	    throw new INITIALIZE("udp: unknown server parameter `" +
				 args[0] + "\'");
	}

	try
	{
	    AccFactoryRegistryOperations reg
		= AccFactoryRegistryHelper.narrow(
		    orb_.resolve_initial_references("OCIAccFactoryRegistry"));
	    Assert._OB_assert(reg != null);
	    reg.add_factory(new AccFactory_impl());
	}
	catch(InvalidName ex)
	{
	    Assert._OB_assert(false);
	}
	catch(FactoryAlreadyExists ex)
	{
	    throw new INITIALIZE("udp: plug-in already installed");
	}
    }

    public
    Plugin_impl(ORB orb)
    {
	orb_ = orb;
    }

    private ORB orb_;
}
