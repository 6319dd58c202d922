/*
 * Wraps a delegate acceptor so that its connections and object references carry the bidirectional
 * layer. Profiles the delegate publishes are embedded inside one bidirectional profile tagged with
 * the transport manager's tag. Each accepted delegate transport is registered with the transport
 * manager and passed to the registered accept callbacks. For tag 1044, a blocking accept hands
 * this work to a background AcceptorThread, which starts one AddTransportThread per connection.
 * Those threads queue each finished transport, or the exception that ended it, on the shared
 * mTransportList, which accept() polls once a second. close() and shutdown() stop the background
 * loop, and close() also waits for pending registrations.
 */
package com.veltania.OCI.BiDir;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.Transport;

public class Acceptor_impl
    extends org.omg.CORBA.LocalObject
    implements Acceptor
{
    /**
     * The id and tag come from the transport manager rather than the delegate, so everything this
     * acceptor produces is labelled with the bidirectional identity.
     */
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
    
    public int 
    handle()
    {
        // No descriptor is offered for this acceptor; handle always throws NO_IMPLEMENT.
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    
    public void 
    close()
    {
        // The delegate is closed first, and then the background loop is asked to stop; the loop
        // only sees that request after its current delegate accept returns or throws.
        delegate_.close();

        if ( mAcceptorThread != null )
            mAcceptorThread.exitWhenReady();

        // Polls the number of running AddTransportThreads once a second for at most 30 rounds.
        // close() therefore waits up to about 30 seconds for registrations in progress and then
        // returns whether or not they finished.
        for(int i=0; mAddTransportThreadCount > 0 && i < 30; i++ )
	{
            System.out.println("Waiting for "+mAddTransportThreadCount+" add transport threads to exit");
            try
            {
  	        Thread.sleep(1000);
            }
            catch (Exception e)
            {
            }
        }
    }
    
    public void 
    shutdown()
    {
        // Stops the background loop as close() does, but without waiting for AddTransportThreads.
        delegate_.shutdown();
        if ( mAcceptorThread != null )
        mAcceptorThread.exitWhenReady();
    }

    /**
     * The body is empty, so the delegate's listen is not invoked through this wrapper.
     */
    public void 
    listen()
    {

    }

    public Transport
    accept(boolean block)
    {
        Transport transport = null;

        // For tag 1044 the background thread is created on the first blocking call and reused
        // afterwards. This call then returns or throws only once some entry has been queued.
        if ( block && tag() == 1044 )
        {
            if ( mAcceptorThread == null )
            {
                mAcceptorThread = new AcceptorThread(this);
                mAcceptorThread.start();
            }

            for(;;)
            {
		// Entries are taken in FIFO order under the list's own lock. An exception entry is
		// rethrown here in place of a transport, so a failure recorded by a background thread
		// surfaces on the next accept. SystemException is itself a RuntimeException, so either
		// test rethrows it.
		synchronized (mTransportList)
		{
		    if (mTransportList.size() > 0)
                    {
		        Object entry = (Object)mTransportList.remove(0);
		        if ( entry instanceof org.omg.CORBA.SystemException )
			    throw (org.omg.CORBA.SystemException)entry;
  		        if ( entry instanceof RuntimeException )
			    throw (RuntimeException)entry;

		        return (Transport)entry;
                    }
                }

  		// Sleeping outside the lock lets the background threads add entries meanwhile, so a queued
  		// entry is picked up at most about one second after it arrives.
  		try
  		{
  		    Thread.sleep(1000);
                }
                catch (Exception e)
                {
                }
                    
            }
        }

        if ( tag() == 1044 )
        {
 	    // A non-blocking call with tag 1044 takes at most one queued entry and does not wait; with
 	    // an empty queue it falls through to the delegate.
 	    synchronized (mTransportList)
	    {
	        if (mTransportList.size() > 0)
	        {
		    Object entry = (Object)mTransportList.remove(0);
		    if ( entry instanceof RuntimeException )
			throw (RuntimeException)entry;
		    if ( entry instanceof org.omg.CORBA.SystemException )
			throw (org.omg.CORBA.SystemException)entry;
		    transport = (Transport)entry;
			
	        }
  	    }
        }

        // Reached for every other tag, and for tag 1044 when the call is non-blocking and the
        // queue is empty. The delegate is asked with the same block flag, and a null result from
        // it is returned as null.
        if ( transport == null )
        {

            com.veltania.OCI.Transport delegate = delegate_.accept(block);
            if(delegate != null)
            {
                // The delegate's transport is registered with the transport manager here,
                // whatever the tag.
                transport = 
                    transportManager_.addIncomingTransport(this, delegate);
                
                // Call registered accept callbacks. Note that
                // if these callbacks throw a CORBA system exception, 
                // the connection is closed and the exception forwarded.
                
                com.veltania.OCI.TransportInfo info = transport.get_info();
                try
                {
                    info_._OB_callAcceptCB(info);
                }
                catch(org.omg.CORBA.SystemException ex)
                {
                    // Closing before rethrowing means the caller receives the exception rather
                    // than a transport, and the accepted connection is not left open.
                    transport.close();
                    throw ex;
                }
            }
	}
        return transport;
    }
    
    public Transport 
    connect_self()
    {
        return delegate_.connect_self();
    }

    /**
     * The bidirectional profile wraps whatever profiles the delegate would publish, so they reach
     * the caller's IOR only in embedded form.
     */
    public void 
    add_profiles(com.veltania.OCI.ProfileInfo info, org.omg.IOP.IORHolder ior)
    {
        // First let the delegate add its profiles to an empty IOR.
        
        org.omg.IOP.IOR oriin = new org.omg.IOP.IOR();
        oriin.type_id = ior.value.type_id;
        // Starting the delegate from an empty profile list ensures that iorin afterwards holds
        // only the delegate's own profiles, and these become the embedded list.
        oriin.profiles = new org.omg.IOP.TaggedProfile[0];

        org.omg.IOP.IORHolder iorin = new org.omg.IOP.IORHolder(oriin);
        delegate_.add_profiles(info, iorin);

        // Now encode bidirectional profile body and embed it.

        com.veltania.BiDirIOP.ProfileBody profile = 
            new com.veltania.BiDirIOP.ProfileBody();
        // The bidirectional version is fixed at 1.0, while the GIOP version, the object key and
        // the local peer are taken from info and the transport manager.
        profile.bidiriop_version = 
            new com.veltania.BiDirIOP.Version((byte)1, (byte)0);
            
        profile.giop_version = new com.veltania.BiDirIOP.Version(info.major,
                                                            info.minor);
        profile.peer = transportManager_.peer();
        profile.object_key = info.key;
        profile.components = new org.omg.IOP.TaggedComponent[0];

        // Assign embedded profiles.

        profile.profiles = iorin.value.profiles;

        // Patch the profile into the current IOR.

        int len = ior.value.profiles.length;
        // The profile array grows by one and existing profiles keep their order; for example, two
        // existing profiles give an array of three, with the new profile at index 2.
        org.omg.IOP.TaggedProfile[] tmp = 
            new org.omg.IOP.TaggedProfile[len + 1];
        System.arraycopy(ior.value.profiles, 0, tmp, 0, ior.value.profiles.length);
        ior.value.profiles = tmp;
        ior.value.profiles[len] = new org.omg.IOP.TaggedProfile();
        ior.value.profiles[len].tag = tag();
        Buffer profileBuf = new Buffer();
        OutputStream os = new OutputStream(profileBuf);
        // The endian flag goes first because get_local_profiles and AccFactory_impl.change_key
        // read it with _OB_readEndian before the body.
        os._OB_writeEndian();
        com.veltania.BiDirIOP.ProfileBodyHelper.write(os, profile);
        // Exactly length() bytes of the buffer are copied into a new array of that size.
        ior.value.profiles[len].profile_data =
            new byte[profileBuf.length()];
            System.arraycopy(profileBuf.data(), 0,
            ior.value.profiles[len].profile_data, 0, profileBuf.length());
    }

    /**
     * Decodes every profile carrying this tag and turns each one from the local peer into a single
     * ProfileInfo, built from the delegate's view of the embedded profiles.
     */
    public com.veltania.OCI.ProfileInfo[] 
    get_local_profiles(org.omg.IOP.IOR ior)
    {
        java.util.Vector infoVec = new java.util.Vector();
        for(int i = 0; i < ior.profiles.length; ++i)
        {
            if(ior.profiles[i].tag == tag())
            {
                Buffer tmpBuffer = 
                    new Buffer(ior.profiles[i].profile_data, 
                               ior.profiles[i].profile_data.length);

                // The profile data is an encapsulation, so its
                // endian flag is read first.

                InputStream tmpStream = 
                    new InputStream(tmpBuffer, 0, false);
                    
                tmpStream._OB_readEndian();

                com.veltania.BiDirIOP.ProfileBody profile = 
                    com.veltania.BiDirIOP.ProfileBodyHelper.read(tmpStream);

                // If the profile is from the same peer, process embedded
                // profiles.

                if(profile.peer.equals(transportManager_.peer()) && 
                   profile.profiles.length > 0)
                {
                    org.omg.IOP.IOR tmp_ior = new org.omg.IOP.IOR();
                    tmp_ior.type_id = ior.type_id;
                    tmp_ior.profiles = profile.profiles;
                    com.veltania.OCI.ProfileInfo[] icpProfiles = 
                        delegate_.get_local_profiles(tmp_ior);
                        
                    // If the delegate acceptor was able to extract
                    // profile info, assemble the components into a
                    // new profile.
                    
                    if(icpProfiles.length > 0)
                    {
                        // The components of all the delegate's infos are merged into one info; for
                        // example, two infos with 1 and 2 components give one info with 3. The
                        // GIOP version and key come from the bidirectional profile, not from the
                        // delegate.
                        java.util.Vector componentsVec = new java.util.Vector();
                        for(int j = 0; j < icpProfiles.length; j++)
                        {
                            for(int k = 0; k < icpProfiles[j].components.length;
                                k++)
                            {
                                componentsVec.addElement(icpProfiles[j].components[k]);
                            }
                        }

                        com.veltania.OCI.ProfileInfo info =
                            new com.veltania.OCI.ProfileInfo();
                        info.major = profile.giop_version.major;
                        info.minor = profile.giop_version.minor;
                        info.key = profile.object_key;
                        info.components = new org.omg.IOP.TaggedComponent[componentsVec.size()];
                        componentsVec.copyInto(info.components);
                        infoVec.addElement(info);
                    }
                }
            }
        }
        
        // When no profile matches, the result is an empty array, never null.
        com.veltania.OCI.ProfileInfo[] result = new com.veltania.OCI.ProfileInfo[infoVec.size()];
        infoVec.copyInto(result);
        return result;
    }
    
    public com.veltania.OCI.AcceptorInfo 
    get_info()
    {
        return info_;
    }
    
    /**
     * info_ is built from the delegate's info and the transport manager's id, tag and peer. It
     * holds the accept callbacks used by both accept() and AddTransportThread.
     */
    Acceptor_impl(TransportManager transportManager, 
                  Acceptor delegate)
    {
        transportManager_ = transportManager;
        delegate_ = delegate;
        com.veltania.OCI.AcceptorInfo info = delegate_.get_info();
        info_ = new AcceptorInfo_impl(transportManager_.id(),
                                      transportManager_.tag(), 
                                      transportManager_.peer(), info);
    }

    private TransportManager transportManager_;
    private Acceptor delegate_;
    private AcceptorInfo_impl info_;

    /**
     * Holds Transport entries and exception entries in arrival order; every access synchronizes on
     * the list itself.
     */
    private java.util.Vector mTransportList = new java.util.Vector();
    private AcceptorThread mAcceptorThread = null;
    /**
     * Changed only while holding this acceptor's monitor, and volatile so that close() can read it
     * without locking.
     */
    private volatile int mAddTransportThreadCount = 0;

    /**
     * Runs the delegate's blocking accept in a loop until exitWhenReady is set, passing each
     * result to a new AddTransportThread.
     */
    static class AcceptorThread extends Thread
    {
  	AcceptorThread( Acceptor_impl acc)
  	{
	    _parent = acc;
	    mExitWhenReady = false;
  	}

  	private final Acceptor_impl _parent;

  	public void run()
  	{
	    com.veltania.OCI.Transport delegate = null;

	    while ( !mExitWhenReady )
	    {
		try
		{
		    // Handing registration and callbacks to a separate thread lets the next delegate
		    // accept begin at once.
		    delegate = _parent.delegate_.accept(true);

 		    AddTransportThread atth = new AddTransportThread(_parent, delegate);
		    atth.start();
		}
		catch (Exception e )
		{
                    // The loop does not stop on an exception: the exception is queued for accept()
                    // to rethrow, and the next delegate accept is attempted.
                    System.out.println("Hit exception in Bidir acceptor thread e="+e);

   		    synchronized (_parent.mTransportList)
		    {
			_parent.mTransportList.add(e);
                    }
                }
  	    }
  	}

	public void
	exitWhenReady()
	{
	    // Only sets the flag, which takes effect when the current delegate accept returns or
	    // throws.
	    mExitWhenReady = true;
	}

	private volatile boolean mExitWhenReady;
    }

    /**
     * Registers one delegate transport, runs the accept callbacks and queues the outcome, holding
     * a place in mAddTransportThreadCount while it works.
     */
    static class AddTransportThread extends Thread
    {
 	public AddTransportThread( Acceptor_impl acc, com.veltania.OCI.Transport transport )
 	{
	    _parent = acc;
	    mDelegateTransport = null;

	    mDelegateTransport = transport;

	    // Counted before the thread starts so that close() can wait for registrations in
	    // progress; run()'s finally block decrements it again.
	    synchronized (acc)
	    {
		acc.mAddTransportThreadCount++;
	    }
 	}

 	private final Acceptor_impl _parent;
 	com.veltania.OCI.Transport mDelegateTransport;

 	public void run()
 	{
 	    Transport transport = null;

  	    try
  	    {
	        // Registration here matches the synchronous path in accept(), with the outcome queued
	        // instead of returned.
	        transport = _parent.transportManager_.
		                 addIncomingTransport(_parent, mDelegateTransport);

                // Call registered accept callbacks. Note that
                // if these callbacks throw a CORBA system exception, 
                // the connection is closed and the exception forwarded.
                
		org.omg.CORBA.SystemException except = null;

                com.veltania.OCI.TransportInfo info = transport.get_info();
                try
                {
                    _parent.info_._OB_callAcceptCB(info);
                }
                catch (org.omg.CORBA.SystemException ex)
                {
                    transport.close();
                    except = ex;
                }
	
   		synchronized (_parent.mTransportList)
		{
		    // Either the registered transport or the callback's exception is queued; in the latter
		    // case the transport has already been closed.
		    if (except == null)
     		        _parent.mTransportList.add(transport);
		    else
                        _parent.mTransportList.add(except);
  		}
  	    }
  	    catch (Exception e)
 	    {
  		// Any other failure, such as one during registration, is also queued so that accept()
  		// rethrows it.
  		System.out.println("Hit exception adding new transport to transport list e="+e);
 		synchronized (_parent.mTransportList)
  		{
    		    _parent.mTransportList.add(e);
  		}
  	    }
	    finally
	    {
		// The decrement sits in finally, so the count that close() waits on drops even when
		// registration fails.
		synchronized (_parent)
		{
		    _parent.mAddTransportThreadCount--;
		}
	    }
 	}
    }
    
}
