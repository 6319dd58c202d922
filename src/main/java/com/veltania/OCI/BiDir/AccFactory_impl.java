/*
 * Wraps a delegate acceptor factory for the bidirectional layer. It reports the transport
 * manager's id and tag, and it builds either a callback acceptor or an Acceptor_impl around an
 * acceptor made by the delegate. It also rewrites object keys inside bidirectional profiles: it
 * decodes the bidirectional profile body, lets the delegate update the profiles embedded in it,
 * and encodes the result back into the same IOR slot.
 */
package com.veltania.OCI.BiDir;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.AccFactory;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.InvalidParam;

public class AccFactory_impl
    extends org.omg.CORBA.LocalObject
    implements AccFactory
{
    public String 
    id()
    {
        return transportManager_.id();
    }
    
    public int 
    tag()
    {
        return transportManager_.tag();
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
        // An argument list that starts with "--callback" must contain nothing else, and the
        // transport manager may hold only one callback acceptor. Any other list, including an
        // empty one, is passed unchanged to the delegate, and the delegate's acceptor is wrapped.
        Acceptor acceptor = null;

        if(args.length > 0 && args[0].equals("--callback"))
        {
            if(args.length > 1)
            {
                throw new InvalidParam("extra arguments for " +
                                       "callback acceptor");
            }
            
            if(transportManager_.hasCallbackAcceptor())
            {
                throw new InvalidParam("at most one callback acceptor " +
                                       "may be created");
            }
            
            acceptor = new CallbackAcceptor_impl(transportManager_);
        }
        else 
        {
            Acceptor delegate_acceptor = delegate_.create_acceptor(args);
            acceptor = new Acceptor_impl(transportManager_, delegate_acceptor);
        }

        return acceptor;
    }
        
    public void 
    change_key(org.omg.IOP.IORHolder ior, byte[]  key)
    {
        // If the acceptor was able to create a profile,
        // extract it from the IOR.

        for(int i = 0; i < ior.value.profiles.length; ++i)
        {
            // Only profiles carrying this factory's tag are rewritten; other profiles keep their
            // bytes. The profile data is an encapsulation, so its endian flag is read before the
            // body.
            if(ior.value.profiles[i].tag == tag())
            {
                byte[] data = ior.value.profiles[i].profile_data;
                Buffer b = new Buffer(data, data.length);
                InputStream os = new InputStream(b);
                os._OB_readEndian();
                com.veltania.BiDirIOP.ProfileBody profile =
                    com.veltania.BiDirIOP.ProfileBodyHelper.read(os);
                
                // Update object key.

                profile.object_key = key;
        
                // Patch IOR to change object key.

                org.omg.IOP.IOR in_ior = new org.omg.IOP.IOR();
                // The embedded profiles are given to the delegate as an IOR of their own with the
                // outer type id, so the delegate's change_key updates the keys inside them too.
                in_ior.type_id = ior.value.type_id;
                in_ior.profiles = profile.profiles;

                org.omg.IOP.IORHolder iorHolder = 
                    new org.omg.IOP.IORHolder(in_ior);
                
                delegate_.change_key(iorHolder, key);
                
                // Embed the delegate's updated profiles into the
                // bidirectional profile and re-encode it.

                profile.profiles = iorHolder.value.profiles;
                
                Buffer newData = new Buffer();
                OutputStream newOs = new OutputStream(newData);
                // The endian flag is written ahead of the body so that readers using
                // _OB_readEndian decode it in the right byte order.
                newOs._OB_writeEndian();
                com.veltania.BiDirIOP.ProfileBodyHelper.write(newOs, profile);

                // Only the first length() bytes of the buffer are copied, into a new array of
                // exactly that size, which replaces the old profile data in place.
                ior.value.profiles[i].profile_data =
                    new byte[newData.length()];
                System.arraycopy(newData.data(), 0, 
                                 ior.value.profiles[i].profile_data,
                                 0, newData.length());
            }
        }
    }

    public 
    AccFactory_impl(com.veltania.OCI.AccFactory delegate,
                    TransportManager transportManager)
    {
        delegate_ = delegate;
        transportManager_ = transportManager;
        // The info object reports the transport manager's id and tag and appends the description
        // of the delegate factory's info.
        com.veltania.OCI.AccFactoryInfo info = delegate_.get_info();
        info_ = new AccFactoryInfo_impl(transportManager_.id(), 
                                        transportManager_.tag(), info);
    }
    
    TransportManager _OB_transportManager()
    {
        return transportManager_;
    }

    private TransportManager transportManager_;
    private com.veltania.OCI.AccFactory delegate_;
    private AccFactoryInfo_impl info_;
}
