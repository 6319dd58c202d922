// Stand-in: the INS URL test object IDL:URLTest/IIOPAddress:1.0 that the tree's _IIOPAddressStub
// calls: it reads host, port and object key from its own IOR's IIOP profile, builds its corbaloc
// URL, keeps a string, and after deactivate() or destroy() it is gone (OBJECT_NOT_EXIST).
package standin.test;

import org.omg.CORBA.ORB;
import org.omg.IIOP.ProfileBody_1_1;
import org.omg.IIOP.ProfileBody_1_1Helper;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;
import org.omg.IOP.TAG_INTERNET_IOP;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableServer.POA;

import test.ins.URLTest.IIOPAddressPOA;

public class IIOPAddress_impl extends IIOPAddressPOA
{
    private final ORB orb_;
    private final POA poa_;
    private String string_ = "";

    public IIOPAddress_impl(ORB orb, POA poa)
    {
        orb_ = orb;
        poa_ = poa;
    }

    // The IIOP profile of this object's own reference
    private ProfileBody_1_1 profile()
    {
        try
        {
            String ior = orb_.object_to_string(poa_.servant_to_reference(this));
            byte[] data = new byte[ior.length() / 2 - 2];
            for (int i = 0; i < data.length; i++)
                data[i] = (byte) Integer.parseInt(ior.substring(4 + 2 * i, 6 + 2 * i), 16);
            Codec codec = CodecFactoryHelper.narrow(orb_.resolve_initial_references("CodecFactory"))
                .create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
            IOR ref = IORHelper.extract(codec.decode_value(data, IORHelper.type()));
            for (TaggedProfile p : ref.profiles)
                if (p.tag == TAG_INTERNET_IOP.value)
                    return ProfileBody_1_1Helper.extract(codec.decode_value(p.profile_data, ProfileBody_1_1Helper.type()));
        }
        catch (org.omg.CORBA.UserException ex)
        {
            throw new org.omg.CORBA.INTERNAL(ex.toString());
        }
        throw new org.omg.CORBA.INTERNAL("no IIOP profile");
    }

    // The object key, escaped for a URL
    public String getKey()
    {
        StringBuilder key = new StringBuilder();
        for (byte b : profile().object_key)
        {
            char c = (char) (b & 0xff);
            if (c < 128 && (Character.isLetterOrDigit(c) || "-_.!~*'()".indexOf(c) >= 0))
                key.append(c);
            else
                key.append(String.format("%%%02X", b & 0xff));
        }
        return key.toString();
    }

    public short getPort()
    {
        return profile().port;
    }

    public String getHost()
    {
        return profile().host;
    }

    public String getIIOPAddress()
    {
        ProfileBody_1_1 p = profile();
        return "iiop:" + p.iiop_version.major + "." + p.iiop_version.minor + "@" + p.host + ":" + (p.port & 0xffff);
    }

    public String getCorbalocURL()
    {
        return "corbaloc:" + getIIOPAddress() + "/" + getKey();
    }

    public void destroy()
    {
        deactivate();
    }

    public synchronized void setString(String timestamp)
    {
        string_ = timestamp;
    }

    public synchronized String getString()
    {
        return string_;
    }

    public void deactivate()
    {
        try
        {
            poa_.deactivate_object(poa_.servant_to_id(this));
        }
        catch (org.omg.CORBA.UserException ex)
        {
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        }
    }
}
