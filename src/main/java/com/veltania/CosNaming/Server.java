/*
 * Starts the naming service process. It turns command-line options into naming service settings
 * and ORB properties, then creates the ORB and two persistent user-id POAs that share one manager.
 * It initializes the service and publishes the root context's stringified reference to a file or
 * to standard output. The POA manager is activated last, after the reference is out. main then
 * blocks in run, and shutdown stops the service before the ORB.
 */
package com.veltania.CosNaming;

import com.veltania.OB.Logger;
import com.veltania.OBCORBA.ORB_impl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringSeqHolder;
import org.omg.CORBA.UserException;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * The naming service program.
 **/

public final class Server
{
    private static final String usage_ =
	"Usage: Server [options] [-ORB<name> <value> ...]\n"
	+ "  -d, --database FILE          keep the bindings in the log FILE\n"
	+ "  -s, --start                  start a new database\n"
	+ "  -t, --timeout MIN            compact the log every MIN minutes\n"
	+ "  -c, --callback-timeout SEC   timeout of listener callbacks\n"
	+ "  -m, --max-bindings N         at most N bindings per context\n"
	+ "  -n, --no-updates             send no listener callbacks\n"
	+ "  -r, --trace N                trace level\n"
	+ "      --host HOST              listen at HOST\n"
	+ "  -p, --port PORT              listen at PORT\n"
	+ "  -f, --ior-file FILE          write the root context's IOR to FILE"
	+ " (else it is printed)";

    private ORB orb_;
    private NamingService service_;

    /**
     * Creates the ORB and the POAs, starts the naming service and
     * publishes its root context; run() then serves requests.
     */
    Server(String[] args, Properties props, Logger logger)
	throws UserException, IOException
    {
	StringSeqHolder argsH = new StringSeqHolder(args);
	// Works on a copy, so the caller's properties are left unchanged.
	props = (Properties)props.clone();
	props.setProperty("org.omg.CORBA.ORBClass",
			  "com.veltania.OBCORBA.ORB_impl");
	NamingServiceOptions options = new NamingServiceOptions();
	String host = null;
	String port = null;
	String iorFile = null;
	for (int i = 0; i < args.length; i++) {
	    String a = args[i];
	    if (a.equals("-s") || a.equals("--start")) {
		options.databaseExists = false;
		continue;
	    }
	    if (a.equals("-n") || a.equals("--no-updates")) {
		options.noUpdates = true;
		continue;
	    }
	    // ORB options are skipped here, together with a following value that does not start with a
	    // dash; the full argument array still goes to the ORB's init.
	    if (a.startsWith("-ORB")) {
		if (i + 1 < args.length && !args[i + 1].startsWith("-"))
		    i++;
		continue;
	    }
	    // Every other option needs a value; a missing value ends parsing with the usage text.
	    if (i + 1 >= args.length)
		throw new IllegalArgumentException(usage_);
	    String v = args[++i];
	    // A non-numeric value makes parseInt throw NumberFormatException, a subclass of
	    // IllegalArgumentException, so main reports it the same way as a usage error and exits
	    // with 2.
	    if (a.equals("-d") || a.equals("--database"))
		options.databaseName = v;
	    else if (a.equals("-t") || a.equals("--timeout"))
		options.databaseTimeout = Integer.parseInt(v);
	    else if (a.equals("-c") || a.equals("--callback-timeout"))
		options.callbackTimeout = Integer.parseInt(v);
	    else if (a.equals("-m") || a.equals("--max-bindings"))
		options.maxBindings = Integer.parseInt(v);
	    else if (a.equals("-r") || a.equals("--trace"))
		options.traceLevel = Integer.parseInt(v);
	    else if (a.equals("--host"))
		host = v;
	    else if (a.equals("-p") || a.equals("--port"))
		port = v;
	    else if (a.equals("-f") || a.equals("--ior-file"))
		iorFile = v;
	    else
		throw new IllegalArgumentException(usage_);
	}
	// Example: --host h -p 2809 gives the endpoint iiop --host h --port 2809; either part is left
	// out when it is not given.
	if (host != null || port != null)
	    props.setProperty("ooc.orb.oa.endpoint", "iiop"
			      + (host != null ? " --host " + host : "")
			      + (port != null ? " --port " + port : ""));

	//
	// Persistent references need a fixed server name; corbaloc
	// names the root context by its id
	//
	String implName = props.getProperty("jacorb.implname", "NameService");
	// The chosen server name is written back, so the ORB sees it even when it came from the
	// default.
	props.setProperty("jacorb.implname", implName);
	props.setProperty("jacorb.orb.objectKeyMap.NameService",
			  implName + "/NameService/NameService");

	orb_ = ORB_impl.init(argsH, props, logger);

	POA root = POAHelper.narrow(orb_.resolve_initial_references("RootPOA"));
	POAManager manager = root.the_POAManager();
	Policy[] policies = new Policy[] {
	    root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
	    root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
	    root.create_servant_retention_policy(
		ServantRetentionPolicyValue.RETAIN)
	};
	// Both POAs use the same persistent, user-id, retaining policies, so the service chooses the
	// object ids and references stay valid under the same server name.
	POA rootContextPOA = root.create_POA("NameService", manager, policies);
	POA contextPOA = root.create_POA("NamingContexts", manager, policies);

	service_ = new NamingService(orb_, rootContextPOA, contextPOA, options);
	try {
	    // If initialization throws an unchecked exception, the ORB is destroyed before the
	    // exception propagates.
	    service_.initialize();
	} catch (RuntimeException ex) {
	    orb_.destroy();
	    throw ex;
	}

	String ior = orb_.object_to_string(service_.rootNamingContext());
	if (iorFile != null) {
	    PrintStream out = new PrintStream(new FileOutputStream(iorFile));
	    out.println(ior);
	    out.close();
	} else {
	    System.out.println(ior);
	    System.out.flush();
	}
	// Until this call, the manager holds incoming requests.
	manager.activate();
    }

    ORB orb()
    {
	return orb_;
    }

    void run()
    {
	orb_.run();
    }

    void shutdown()
    {
	// The service shuts down first; then the ORB waits for pending requests before it is
	// destroyed.
	service_.shutdown();
	orb_.shutdown(true);
	orb_.destroy();
    }

    public static void main(String[] args)
    {
	Server server;
	try {
	    server = new Server(args, System.getProperties(), null);
	} catch (IllegalArgumentException ex) {
	    // Usage errors exit with 2, and any other startup failure exits with 1.
	    System.err.println(ex.getMessage());
	    System.exit(2);
	    return;
	} catch (Exception ex) {
	    System.err.println("Naming service not started: " + ex);
	    System.exit(1);
	    return;
	}
	server.run();
    }
}
