/*
 * Describes a bidirectional endpoint and keeps its accept callbacks. describe() reports the id,
 * the local peer and the delegate's description. Callbacks registered through add_accept_cb are
 * run by _OB_callAcceptCB for each new transport. The three callback methods synchronize on the
 * same object, so registration and invocation never overlap.
 */
package com.veltania.OCI.BiDir;

import com.veltania.OCI.AcceptCB;

public class AcceptorInfo_impl 
    extends org.omg.CORBA.LocalObject
    implements AcceptorInfo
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
        String info = id_;

        // A null delegate marks a callback endpoint, and the description then ends with the local
        // peer line.
        if(delegate_ == null)
        {
            info += " callback endpoint";
        }
        else
        {
            info += " endpoint";
        }

        // Describe local peer name and the delegate, if available.

        info += "\nlocal peer: " + localPeer_;
        if(delegate_ != null)
        {
            info += '\n' + delegate_.describe();
        }

        return info;
    }
    
    public synchronized void 
    add_accept_cb(AcceptCB acceptCB)
    {
        // Callbacks are compared by identity, so registering the same callback twice still keeps a
        // single entry.
        for(int i = 0, size = acceptCBVec_.size(); i < size; i++)
        {
            if(acceptCBVec_.elementAt(i) == acceptCB)
            {
                return;
            }
        }

        acceptCBVec_.addElement(acceptCB);
    }
        
    public synchronized void 
    remove_accept_cb(AcceptCB acceptCB)
    {
        // Removing a callback that was never registered does nothing.
        for(int i = 0, size = acceptCBVec_.size(); i < size; i++)
        {
            if(acceptCBVec_.elementAt(i) == acceptCB)
            {
                acceptCBVec_.removeElementAt(i);
                break;
            }
        }
    }
        
    AcceptorInfo_impl(String id, int tag, String localPeer, 
                      com.veltania.OCI.AcceptorInfo delegate)
    {
        id_ = id;
        tag_ = tag;
        localPeer_ = localPeer;
        delegate_ = delegate;
    }

    synchronized void
    _OB_callAcceptCB(com.veltania.OCI.TransportInfo info)
    {
	// Callbacks run in registration order, and an exception from one skips the rest and reaches
	// the caller.
	for(int i = 0, size = acceptCBVec_.size(); i < size; i++) 
        {
            AcceptCB acceptCB = (AcceptCB)acceptCBVec_.elementAt(i);
            acceptCB.accept_cb(info);
	}
    }

    private String id_;
    private int tag_;
    private String localPeer_;
    private com.veltania.OCI.AcceptorInfo delegate_;

    private java.util.Vector acceptCBVec_ = new java.util.Vector();
    
}
