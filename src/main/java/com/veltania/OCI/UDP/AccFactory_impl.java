/*
 * Creates UDP acceptors from endpoint options and rewrites object keys in IOR profiles.
 * create_acceptor scans the arguments once, collects the options into locals and passes them to
 * Acceptor_impl. change_key decodes each profile whose tag equals tag() with _OB_readProfile,
 * replaces its key and re-encodes it with _OB_writeProfile.
 */
package com.veltania.OCI.UDP;

import com.veltania.CORBA.InputStream;
import com.veltania.OCI.AccFactory;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.InvalidParam;

import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IIOP.ProfileBody_1_0Helper;

/**
 * Acceptor factory for UDP endpoints. The endpoint parameters are those udp.parse_args writes:
 * --bind ADDR, --host HOST, --multicast, --numeric and --port N.
 */
public class AccFactory_impl
    extends org.omg.CORBA.LocalObject
    implements AccFactory
{
    public String
    id()
    {
        return "udp";
    }

    public int
    tag()
    {
        return Plugin_impl.TAG_UDP;
    }

    public com.veltania.OCI.AccFactoryInfo
    get_info()
    {
        return info_;
    }

    public Acceptor
    create_acceptor(String[] args)
        throws InvalidParam
    {
        String bind = null;
        String host = null;
        boolean multicast = false;
        boolean numeric = false;
        int port = 0;

        int i = 0;
        // Flags use one argument and valued options two: for {"--port", "9000", "--multicast"},
        // i=0 sets port 9000, i=2 sets multicast and the loop ends at i=3.
        while(i < args.length)
        {
            String option = args[i];
            if(option.equals("--multicast") || option.equals("--numeric"))
            {
                multicast |= option.equals("--multicast");
                numeric |= option.equals("--numeric");
                i += 1;
                continue;
            }

            if(!option.equals("--bind") && !option.equals("--host") &&
               !option.equals("--port"))
            {
                throw new InvalidParam("udp: unknown endpoint parameter `" +
                                       option + "'");
            }
            // A valued option given last, such as a lone "--host", has no value and is rejected.
            if(i + 1 >= args.length)
            {
                throw new InvalidParam("udp: argument expected for " +
                                       option);
            }

            String value = args[i + 1];
            if(option.equals("--bind"))
            {
                bind = value;
            }
            else if(option.equals("--host"))
            {
                host = value;
            }
            else
            {
                try
                {
                    port = Integer.parseInt(value);
                }
                catch(NumberFormatException ex)
                {
                    // Mapping a parse failure to -1 lets one range check reject both: "abc" and
                    // "70000" throw, while "0" is accepted.
                    port = -1;
                }
                if(port < 0 || port > 65535)
                {
                    throw new InvalidParam("udp: invalid port `" + value +
                                           "'");
                }
            }
            i += 2;
        }

        // Options never given arrive as null for bind and host and 0 for port; a repeated option
        // keeps its last value.
        return new Acceptor_impl(bind, host, multicast, numeric, port);
    }

    /**
     * Replaces the object key of every UDP profile in the IOR.
     */
    public void
    change_key(org.omg.IOP.IORHolder ior, byte[] key)
    {
        for(int i = 0; i < ior.value.profiles.length; ++i)
        {
            // Profiles with any other tag keep their data unchanged.
            if(ior.value.profiles[i].tag == tag())
            {
                ProfileBody_1_0 body =
                    _OB_readProfile(ior.value.profiles[i].profile_data);
                body.object_key = key;
                ior.value.profiles[i].profile_data = _OB_writeProfile(body);
            }
        }
    }

    //
    // Decode and encode the encapsulated profile body
    //
    static ProfileBody_1_0
    _OB_readProfile(byte[] data)
    {
        // The endian step must precede the body, mirroring _OB_writeProfile, which writes it
        // first.
        InputStream in = new InputStream(new Buffer(data, data.length));
        in._OB_readEndian();
        return ProfileBody_1_0Helper.read(in);
    }

    static byte[]
    _OB_writeProfile(ProfileBody_1_0 body)
    {
        Buffer buf = new Buffer();
        com.veltania.CORBA.OutputStream out =
            new com.veltania.CORBA.OutputStream(buf);
        out._OB_writeEndian();
        ProfileBody_1_0Helper.write(out, body);

        // The backing array can be longer than length(), since Buffer.realloc never shrinks it, so
        // only the first length() bytes are copied.
        byte[] data = new byte[buf.length()];
        System.arraycopy(buf.data(), 0, data, 0, buf.length());
        return data;
    }

    /**
     * Created with the factory; get_info returns this same instance every time.
     */
    private AccFactoryInfo_impl info_ = new AccFactoryInfo_impl();
}
