/*
 * Entry point for the UDP OCI plugin. version accepts only OCI version 1.0, and init turns -UDP
 * options into an endpoint property before creating the plugin. parse_args collects the bind, host
 * and port values and the multicast and numeric flags. If any of these was given, it builds a udp
 * endpoint string and appends it to the endpoint property. It then registers its options with
 * OptionFilter and returns the filtered arguments.
 */
package com.veltania.OCI;

import com.veltania.OB.OptionFilter;
import com.veltania.OCI.UDP.Plugin_impl;

import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class udp
    implements PluginInit
{
    private static final String version_ = "1.0";

    public void version(ORB orb, String version)
    {
        if(!version.equals(version_))
        {
            throw new INITIALIZE("udp: incompatible OCI version");
        }
    }

    public Plugin init(ORB orb, StringSeqHolder args)
    {
        Properties props = ((com.veltania.CORBA.ORB)orb).properties();
        args.value = udp.parse_args(args.value, props);

        return new Plugin_impl(orb);
    }

    public static String[] parse_args(String[] args, Properties props)
    {
        String bind = null;
        String host = null;
        boolean multicast = false;
        boolean numeric = false;
        String port = null;

        // Becomes true when any -UDP option is seen; if none is seen, the properties are left
        // unchanged.
        boolean active = false;

        int i = 0;
        while(i < args.length)
        {
            if(args[i].equals("-UDPbind"))
            {
                if(i + 1 >= args.length)
                {
                    throw new INITIALIZE("udp: argument expected for -UDPbind");
                }
                // Repeated options overwrite earlier ones, so the last value wins.
                bind = args[i + 1];
                active = true;
                i += 2;
            }
            else if(args[i].equals("-UDPhost"))
            {
                if(i + 1 >= args.length)
                {
                    throw new INITIALIZE("udp: argument expected for -UDPhost");
                }
                host = args[i + 1];
                active = true;
                i += 2;
            }
            else if(args[i].equals("-UDPmulticast"))
            {
                multicast = true;
                active = true;
                i += 1;
            }
            else if(args[i].equals("-UDPnumeric"))
            {
                numeric = true;
                active = true;
                i += 1;
            }
            else if(args[i].equals("-UDPport"))
            {
                if(i + 1 >= args.length)
                {
                    throw new INITIALIZE("udp: argument expected for -UDPport");
                }
                port = args[i + 1];
                active = true;
                i += 2;
            }
            else if(args[i].startsWith("-UDP"))
            {
                throw new INITIALIZE("udp: unknown option `" + args[i] + "'");
            }
            else
            {
                i += 1;
            }
        }

        if(active)
        {
            // Prefers the root POA manager's own endpoint property and falls back to
            // ooc.orb.oa.endpoint only when that is absent. Whichever name is chosen is also where
            // the result is written.
            String endpoint_prop = "ooc.orb.poamanager.RootPOAManager.endpoint";
            String endpoint = props.getProperty(endpoint_prop);
            if(endpoint == null)
            {
                endpoint_prop = "ooc.orb.oa.endpoint";
                endpoint = props.getProperty(endpoint_prop);
            }

            // Example: -UDPport 5000 -UDPhost h -UDPnumeric yields "udp --host h --numeric --port
            // 5000". Parts are always emitted in the fixed order bind, host, multicast, numeric,
            // port, whatever the command-line order.
            String address = "udp";

            if(bind != null)
            {
                address += " --bind ";
                address += bind;
            }

            if(host != null)
            {
                address += " --host ";
                address += host;
            }

            if(multicast)
            {
                address += " --multicast";
            }

            if(numeric)
            {
                address += " --numeric";
            }

            if(port != null)
            {
                address += " --port ";
                address += port;
            }

            // An existing endpoint list is kept, and the UDP endpoint is appended after a comma
            // and space. For example, E becomes "E, udp --port 5000".
            if(endpoint == null)
            {
                props.put(endpoint_prop, address);
            }
            else
            {
                props.put(endpoint_prop, endpoint + ", " + address);
            }
        }

        OptionFilter filter = new OptionFilter("udp.parse_args", "-UDP");
        // Each count gives how many values follow the option name, matching the step sizes in the
        // parsing loop.
        filter.add("bind", 1);
        filter.add("host", 1);
        filter.add("multicast", 0);
        filter.add("numeric", 0);
        filter.add("port", 1);
        return filter.filter(args);
    }
}
