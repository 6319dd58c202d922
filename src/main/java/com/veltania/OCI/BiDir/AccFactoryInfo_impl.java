/*
 * Describes a bidirectional acceptor factory by its own id and tag, followed by the description of
 * the wrapped factory's info.
 */
package com.veltania.OCI.BiDir;

public class AccFactoryInfo_impl
    extends org.omg.CORBA.LocalObject
    implements AccFactoryInfo
{
    public String 
    id()
    {
        return id_;
    }
    
    public int 
    tag()
    {
        return tag_;
    }
    
    public String 
    describe()
    {
        // The result is the id plus " acceptor factory", then a newline, then the delegate's
        // description.
        return id_ + " acceptor factory" + '\n' + delegate_.describe();
    }
    
    AccFactoryInfo_impl(String id, int tag, com.veltania.OCI.AccFactoryInfo delegate)
    {
        id_ = id;
        tag_ = tag;
        delegate_ = delegate;
    }

    private String id_;
    private int tag_;
    private com.veltania.OCI.AccFactoryInfo delegate_;
}
