package com.veltania.CosNamingConsole;

import com.veltania.Util.AppHelper;
import com.veltania.Util.CORBA.IORUtil;
import com.veltania.Util.CORBA.ORBManager;

import java.awt.Point;
import java.io.File;

import javax.swing.SwingUtilities;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POAHelper;

/**
 * Starts the naming console:
 * <pre>
 * NamingConsole [-ORB options] [--no-updates] [IOR | corbaloc URL | IOR file]
 * </pre>
 * Without a root argument the NameService initial reference is used.
 */
public final class NamingConsole
{
    public static void main(String[] args)
    {
	StringSeqHolder holder = new StringSeqHolder(args);
	final ORB orb = ORBManager.init(holder, System.getProperties());
	AppHelper.setResources("com.veltania.CosNamingConsole.Resources");

	String rootArg = null;
	for(int i = 0; i < holder.value.length; i++)
	{
	    if (holder.value[i].equals("--no-updates"))
	    {
		ClientWindow.setNoUpdates(true);
	    }
	    else if (rootArg == null)
	    {
		rootArg = holder.value[i];
	    }
	    else
	    {
		usage();
	    }
	}

	org.omg.CORBA.Object obj = null;
	StringBuffer error = new StringBuffer();
	try {
	    if (rootArg == null)
	    {
		obj = orb.resolve_initial_references("NameService");
	    }
	    else if (new File(rootArg).isFile())
	    {
		obj = IORUtil.getObject(new File(rootArg), error);
	    }
	    else
	    {
		obj = IORUtil.getObject(rootArg, error);
	    }

	    if (obj != null && NamingContextHelper.narrow(obj) == null)
	    {
		error.append("not a naming context");
		obj = null;
	    }
	} catch (UserException ex) {
	    error.append("no NameService initial reference (use -ORBInitRef NameService=...)");
	} catch (SystemException ex) {
	    error.append("not a naming context: " + ex);
	}

	if (obj == null)
	{
	    System.err.println("NamingConsole: " + (rootArg == null ? "" : rootArg + ": ") + error);
	    System.exit(1);
	}

	// Live updates need this process to serve the binding listeners.
	try {
	    POAHelper.narrow(orb.resolve_initial_references("RootPOA"))
		.the_POAManager().activate();
	} catch (UserException ex) {
	    ClientWindow.setNoUpdates(true);
	}

	final org.omg.CORBA.Object root = obj;
	SwingUtilities.invokeLater(
	    new Runnable()
	    {
		public void run()
		{
		    new ClientWindow(new Point(50, 50), orb, root);
		}
	    });
    }

    private static void usage()
    {
	System.err.println("usage: NamingConsole [-ORB options] [--no-updates] [IOR | corbaloc URL | IOR file]");
	System.exit(1);
    }
}
