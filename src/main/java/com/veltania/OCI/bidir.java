/*
 * Entry point for the bidir OCI plugin. version accepts only OCI version 1.0. init first lets
 * parse_args move a -BIDIRpeer value into the ORB's properties and replaces args.value with the
 * filtered argument list. It then builds the plugin from ooc.bidir.peer, or from the current time
 * in milliseconds when that property is unset.
 */
package com.veltania.OCI;

import com.veltania.OB.OptionFilter;
import com.veltania.OCI.BiDir.Plugin_impl;

import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class bidir
    implements PluginInit
{
    private static final String version_ = "1.0";

    public void version(ORB orb, String version)
    {
        if(!version.equals(version_))
        {
            throw new INITIALIZE("bidir: incompatible OCI version");
        }
    }

    public Plugin init(ORB orb, StringSeqHolder args)
    {
        // Casts to the com.veltania.CORBA.ORB class; any other ORB implementation fails here with
        // a ClassCastException.
        Properties props = ((com.veltania.CORBA.ORB)orb).properties();
        // Must run before the property lookup below, or a -BIDIRpeer given on the command line
        // would not be seen.
        args.value = bidir.parse_args(args.value, props);

        String peer = props.getProperty("ooc.bidir.peer");
        if(peer == null)
        {
            //
            // If no peer ID is specified with -BIDIRpeer then we
            // construct the peer ID with the current time.
            //
            peer = "" + System.currentTimeMillis();
        }

        return new Plugin_impl(orb, peer);
    }

    /**
     * Example: {"-BIDIRpeer", "p1", "-x"} stores p1 under ooc.bidir.peer. Arguments without the
     * -BIDIR prefix are skipped one at a time.
     */
    public static String[] parse_args(String[] args, Properties props)
    {
        int i = 0;
        while(i < args.length)
        {
            if(args[i].equals("-BIDIRpeer"))
            {
                // A trailing -BIDIRpeer with no value is an error; this check also keeps args[i +
                // 1] in bounds.
                if(i + 1 >= args.length)
                {
                    throw new INITIALIZE("bidir: argument expected for -BIDIRpeer");
                }
                // A repeated -BIDIRpeer overwrites the earlier value, so the last one wins.
                props.put("ooc.bidir.peer", args[i + 1]);
                i += 2;
            }
            else if(args[i].startsWith("-BIDIR"))
            {
                throw new INITIALIZE("bidir: unknown option `" + args[i] + "'");
            }
            else
            {
                i++;
            }
        }

        OptionFilter filter = new OptionFilter("bidir.parse_args", "-BIDIR");
        // Declares that peer takes one value, matching the two-slot step in the loop above.
        filter.add("peer", 1);
        return filter.filter(args);
    }
}
