//
// Stand-in: the object-reference template an ORT-capable ORB engine gives
// IOR interceptors for a POA (IORInfo.adapter_template()). JacORB 3.9 has
// no ORT; this one makes the references of a JacORB POA from its endpoint
// and object-key prefix, with a corbaloc URL, so it also works in another
// process (the balancer). JacORB finds POATemplateDefaultFactory by the
// repository id, so no ORB needs to register a factory for it.
//
package standin.lb;

/**
 * Reads a JacORB POA's adapter name, its IIOP endpoint and the object-key bytes before the object
 * id. It gets the key bytes by creating a throwaway reference and cutting the masked id's length
 * off its key. make_object appends the masked id to that prefix, percent-encodes every byte into a
 * corbaloc URL and resolves it with string_to_object, so only the fields written in _write are
 * needed to rebuild references.
 */
public class POATemplate
    implements org.omg.CORBA.portable.StreamableValue,
               org.omg.PortableInterceptor.ObjectReferenceTemplate
{
    public static final String ID = "IDL:standin/lb/POATemplate:1.0";

    private transient org.omg.CORBA.ORB orb_;
    private String server_ = "";
    private String orb_id_;
    private String[] adapter_;
    private String address_;
    private byte[] prefix_;

    public POATemplate()
    {
    }

    //
    // The template of a JacORB POA
    //
    public POATemplate(org.omg.CORBA.ORB orb, org.omg.PortableServer.POA poa)
        throws org.omg.CORBA.UserException
    {
        orb_ = orb;
        orb_id_ = orb.id();
        java.util.LinkedList names = new java.util.LinkedList();
        for(org.omg.PortableServer.POA p = poa; p.the_parent() != null;
            p = p.the_parent())
            names.addFirst(p.the_name());
        adapter_ = (String[])names.toArray(new String[names.size()]);

        org.omg.CORBA.Object obj;
        try
        {
            obj = poa.create_reference_with_id(new byte[] { 'x' }, "");
        }
        catch(org.omg.CORBA.BAD_PARAM ex)
        {
            obj = poa.create_reference("");
        }
        byte[] oid = org.jacorb.poa.util.POAUtil.maskId(poa.reference_to_id(obj));
        org.jacorb.orb.ParsedIOR ior = ((org.jacorb.orb.Delegate)
            ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate()).getParsedIOR();
        org.jacorb.orb.iiop.IIOPAddress addr = (org.jacorb.orb.iiop.IIOPAddress)
            ((org.jacorb.orb.iiop.IIOPProfile)ior.getEffectiveProfile()).getAddress();
        address_ = "iiop:1.2@" + addr.getHostName() + ":" + addr.getPort();
        byte[] key = ior.get_object_key();
        prefix_ = new byte[key.length - oid.length];
        System.arraycopy(key, 0, prefix_, 0, prefix_.length);
    }

    public String server_id()
    {
        return server_;
    }

    public String orb_id()
    {
        return orb_id_;
    }

    public String[] adapter_name()
    {
        return adapter_;
    }

    public org.omg.CORBA.Object make_object(String repository_id, byte[] id)
    {
        byte[] oid = org.jacorb.poa.util.POAUtil.maskId(id);
        StringBuffer url = new StringBuffer("corbaloc:" + address_ + "/");
        for(int i = 0; i < prefix_.length + oid.length; i++)
        {
            int b = (i < prefix_.length ? prefix_[i] : oid[i - prefix_.length]) & 0xff;
            url.append(b < 16 ? "%0" : "%").append(Integer.toHexString(b));
        }
        return orb_.string_to_object(url.toString());
    }

    public String[] _truncatable_ids()
    {
        return new String[] { ID };
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        orb_ = in.orb();
        server_ = in.read_string();
        orb_id_ = in.read_string();
        adapter_ = org.omg.PortableInterceptor.AdapterNameHelper.read(in);
        address_ = in.read_string();
        prefix_ = org.omg.CORBA.OctetSeqHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        out.write_string(server_);
        out.write_string(orb_id_);
        org.omg.PortableInterceptor.AdapterNameHelper.write(out, adapter_);
        out.write_string(address_);
        org.omg.CORBA.OctetSeqHelper.write(out, prefix_);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CORBA.ORB.init().create_value_tc(ID, "POATemplate",
            org.omg.CORBA.VM_NONE.value, null, new org.omg.CORBA.ValueMember[0]);
    }
}
