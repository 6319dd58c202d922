package com.veltania.CosNaming;

import com.veltania.OB.ObjectIdHasher;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CosNaming.NamingContext;
import org.omg.PortableServer.POA;

/**
 * Implementation of the internal Naming Service.
 **/
public class NamingService
{

    private ORB orb_;
    private POA rootContextPOA_;
    private POA contextPOA_;
    Hashtable ncs_;
    private NamingDatabase store_;
    private NamingContext root_;

    private NamingServiceOptions options_;

    private boolean initialized_;

    /**
     * Constructs a naming service instance.
     * @param orb the orb to run the naming service in.
     * @param rootContextPOA the root POA where the root context
     * will be created.
     * @param contextPOA the context POA where child contexts will be
     * created.
     * @param options the options the naming service will be started
     * with.
     */
    public NamingService(ORB orb, POA rootContextPOA, POA contextPOA, NamingServiceOptions options)
    {
	orb_ = orb;
	rootContextPOA_ = rootContextPOA;
	contextPOA_ = contextPOA;
	options_ = options;
	initialized_ = false;
    }
    
    /**
     * Shutdown the naming service
     */
    public void shutdown()
    {
	// The POAs are not shut down here; that is left to the creator
	// of the name service.

	root_ = null;
	ncs_.clear();
	ncs_ = null;
	// halt the compactor and close the log
	if (store_ != null)
	    store_.close();
	store_ = null;
    }
    
    /**
     * Initializes the naming service. Initialization includes reading in
     * the database file.
     */
    public void initialize()
    {
	if (initialized_) {
	    return;
	}
	initialized_ = true;
	//
	// Create table of naming contexts
	//
	ncs_ = new Hashtable(63);
	Any any = orb_.create_any();
	any.insert_ulong(1000 * options_.callbackTimeout);
	Policy[] policies = new Policy[1];
	try {
	    // vendor-specific callback timeout policy type
	    policies[0] = ((com.veltania.CORBA.ORB)orb_)
		.create_policy(1330577413, any);
	} catch (PolicyError ex) {
	    throw new RuntimeException();
	}

	//
	// If a database file was specified in the options struct construct
	// a store
	//
	if (options_.databaseName != null) {
	    store_ = new  NamingDatabase(rootContextPOA_, contextPOA_, orb_,
					 options_.databaseName,
					 ncs_,
					 policies, options_.noUpdates,
					 !options_.databaseExists,
					 60 * options_.databaseTimeout,
					 options_.maxBindings,
					 options_.traceLevel);
	    store_.info();
	}
	
	byte[] ns = (new String("NameService")).getBytes();

	if (options_.databaseExists && options_.databaseName != null) {
	    ObjectIdHasher key = new ObjectIdHasher(ns);
	    root_ = (NamingContext)ncs_.get(key);
	} else {
	
	    //
	    // Root naming context instantiation
	    //

	    OBNamingContext_impl rnc =
		new OBNamingContext_impl(rootContextPOA_, contextPOA_, orb_, store_,
					 ncs_, ns, policies, 
					 options_.noUpdates,
					 options_.maxBindings,
					 options_.traceLevel);
	    root_ = rnc._this();
	    
	}
    }
	
    public NamingContext rootNamingContext()
    {
	return root_;
    }
}
