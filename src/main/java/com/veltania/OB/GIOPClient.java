package com.veltania.OB;

import com.veltania.OCI.Connector;
import com.veltania.OCI.ProfileInfo;

//
// The client side of the connection to one server profile: it
// connects through an OCI connector when a worker is first needed
// and forgets its worker once the worker has closed
//
public final class GIOPClient
{
    private ORBInstance orbInstance_;
    private Connector connector_;
    private ProfileInfo profileInfo_;
    private GIOPClientWorker worker_;

    public GIOPClient(ORBInstance orbInstance, Connector connector,
                      ProfileInfo profileInfo)
    {
        orbInstance_ = orbInstance;
        connector_ = connector;
        profileInfo_ = profileInfo;
    }

    //
    // The profile: object key and GIOP version of the requests
    //
    public ProfileInfo profileInfo()
    {
        return profileInfo_;
    }

    synchronized GIOPClientWorker worker()
    {
        if(worker_ == null) {
            worker_ = new GIOPClientWorkerThreaded(orbInstance_, this,
                                                   connector_.connect());
        }
        return worker_;
    }

    //
    // Called by a worker that has closed
    //
    synchronized void removeWorker(GIOPClientWorker worker)
    {
        if(worker_ == worker) {
            worker_ = null;
        }
    }

    //
    // Close the connection gracefully
    //
    public void destroy()
    {
        GIOPClientWorker worker;
        synchronized(this) {
            worker = worker_;
            worker_ = null;
        }

        if(worker != null) {
            worker.destroy();
        }
    }
}
