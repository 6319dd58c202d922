/*
 * Holds the text describe() returns for a UDP endpoint and the accept callbacks that its acceptor
 * calls for each transport it hands out.
 */
package com.veltania.OCI.UDP;

import com.veltania.OCI.AcceptCB;

public class AcceptorInfo_impl
    extends org.omg.CORBA.LocalObject
    implements com.veltania.OCI.AcceptorInfo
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

    public String
    describe()
    {
        return description_;
    }

    public synchronized void
    add_accept_cb(AcceptCB acceptCB)
    {
        // A callback already in the list is not added again, so a callback is called at most once
        // per accept.
        if(!acceptCBVec_.contains(acceptCB))
        {
            acceptCBVec_.addElement(acceptCB);
        }
    }

    public synchronized void
    remove_accept_cb(AcceptCB acceptCB)
    {
        acceptCBVec_.removeElement(acceptCB);
    }

    AcceptorInfo_impl(String description)
    {
        description_ = description;
    }

    synchronized void
    _OB_callAcceptCB(com.veltania.OCI.TransportInfo info)
    {
        // Callbacks run in the order they were added, under this object's lock; an exception from
        // one ends the loop and passes to the caller.
        for(int i = 0; i < acceptCBVec_.size(); i++)
        {
            ((AcceptCB)acceptCBVec_.elementAt(i)).accept_cb(info);
        }
    }

    private String description_;
    private java.util.Vector acceptCBVec_ = new java.util.Vector();
}
