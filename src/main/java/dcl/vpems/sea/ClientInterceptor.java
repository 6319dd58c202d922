package dcl.vpems.sea;

/**
 * ClientInterceptor keeps a client talking to the server host it
 * first contacted.
 *
 * The standard IIOP protocol passes endpoint data - host and port -
 * to other parties inside object references. Those hosts are not
 * always reachable from the client, e.g. across NAT or firewall
 * barriers.
 *
 * In the client interceptor, we ignore server endpoint data
 * even though we're at least conceptually supposed to pay
 * attention to it. We choose instead to send all requests 
 * directly to the first-used host. If references handed out
 * by the server name other hosts, we plug the first host
 * obtained into all future requests until resetHost is called.
 */
public class ClientInterceptor
	extends org.omg.CORBA.LocalObject
	implements org.omg.PortableInterceptor.ClientRequestInterceptor
{
    private static boolean 
        sUpdateRemoteHostToClient = true;
    private static boolean 
        sUpdateServerCanonicalHost = true;
    private static String
        sRemoteHostToClient = null;
    private static String 
        sServerCanonicalHost = null;

	/**
	 * Ensures that a CORBA request is sent to
	 * the same host as the first request's target.
	 */
	public void send_request(
        org.omg.PortableInterceptor.ClientRequestInfo ri
    ) throws org.omg.PortableInterceptor.ForwardRequest
	{
        CorbaObjectContainer coc = null;

		coc = new CorbaObjectContainer(ri.effective_target());
        if (sUpdateRemoteHostToClient) {
            // We're going to use whatever host IIOP has given
            // us as our one gateway to this host.
            sRemoteHostToClient = coc.getHost();
            sUpdateRemoteHostToClient = false;
        } else if (sRemoteHostToClient != null) {
            // The behavior we're expecting here is to ensure
            // all requests are sent to the first host
            // used by the client.
            boolean changed = false;

            changed = coc.maybeChangeHost(sRemoteHostToClient);
            if (changed)
                // time to send on this altered request
                throw new org.omg.PortableInterceptor.ForwardRequest(
                    coc.mObject
                );
        }
	}

    /**
     * Intercepts location-forward replies and looks at
     * the hostname in the forward reference to determine the 
     * canonical server host with which this client should
     * be talking, which may be different than the one that
     * this client originally contacted.
     */
    public void receive_other(
        org.omg.PortableInterceptor.ClientRequestInfo ri
    ) throws org.omg.PortableInterceptor.ForwardRequest
	{
        if (ri.reply_status() != org.omg.PortableInterceptor.LOCATION_FORWARD.value ||
            !sUpdateServerCanonicalHost)
            return;

        CorbaObjectContainer coc = null;

        coc = new CorbaObjectContainer(ri.forward_reference());
        sServerCanonicalHost = coc.getHost();
        sUpdateServerCanonicalHost = false;
}

    public void send_poll(
        org.omg.PortableInterceptor.ClientRequestInfo ri
    )
    {
        // ignore
    }

    public void receive_reply(
        org.omg.PortableInterceptor.ClientRequestInfo ri
    )
    {
        // ignore
    }

    public void receive_exception(
        org.omg.PortableInterceptor.ClientRequestInfo ri
    ) throws org.omg.PortableInterceptor.ForwardRequest
    {
        // ignore
    }

	public String name()
	{
		return "ClientInterceptor";
	}
	
	public void destroy()
	{}

    /**
     * Resets the client interceptor such that the next
     * request records the host of its target again, and
     * the next location forward records the canonical
     * host the server wants to be talked with.
     *
     * This method is not synchronized.
	 */
    public static void resetHost()
    {
        sUpdateRemoteHostToClient = true;
        sUpdateServerCanonicalHost = true;
    }

	/**
	 * Points the given reference at the canonical server host,
	 * if one has been recorded.
	 */
	public static void replaceHostWithCanonicalHost(org.omg.CORBA.Object aRemoteObject)
	{
		if (sServerCanonicalHost != null) 
			new CorbaObjectContainer(aRemoteObject).maybeChangeHost(sServerCanonicalHost);
	}

	/**
	 * Wraps a CORBA object reference and reads or rewrites the
	 * host in its IOR profiles. Reads and rebuilds the IOR through
	 * the reference's string form.
	 */
	static class CorbaObjectContainer
	{
		// Dynamic containers
		org.omg.CORBA.Object mObject     = null;
		org.omg.CORBA.ORB mORB           = null;
		org.omg.IOP.IOR mIOR             = null;
		com.veltania.CORBA.InputStream[] mInputStreams = null;

		/**
		 * Constructor that initializes this container's 
		 * dynamic members. 
		 */
		CorbaObjectContainer(org.omg.CORBA.Object aCorbaObject)
		{
			mObject = aCorbaObject;
			mORB = ((org.omg.CORBA.portable.ObjectImpl) mObject)._orb();
			byte[] ior = com.veltania.OB.HexConverter.asciiToOctets(
				mORB.object_to_string(mObject).substring(4));
			com.veltania.CORBA.InputStream iorStream = new com.veltania.CORBA.InputStream(
				new com.veltania.OCI.Buffer(ior, ior.length), 0, false);
			iorStream._OB_readEndian();
			mIOR = org.omg.IOP.IORHelper.read(iorStream);

			// fill in our input streams
			mInputStreams = 
				new com.veltania.CORBA.InputStream[mIOR.profiles.length];

			for (int ii = 0; ii < mIOR.profiles.length; ii++) 
			{
				org.omg.IOP.TaggedProfile profile = mIOR.profiles[ii];
				byte[] bytes    = profile.profile_data;
				com.veltania.OCI.Buffer buffer = 
					new com.veltania.OCI.Buffer(bytes, bytes.length);
				mInputStreams[ii] = 
					new com.veltania.CORBA.InputStream(buffer, 0, false);
			}
		}

		/**
		 * Determines the host name of the object's first profile.
		 *
		 * @return String - host name or IP address represented
		 *   by input CORBA object, or null for unknown profile tags
		 */
		String getHost()
		{

			String lHost     = null;
			byte[] bytes     = null;
			com.veltania.OCI.Buffer buffer = null;
			com.veltania.CORBA.InputStream is = null;
			
			// we'll modify the first input stream to determine
			// the hostname or IP address underlying the given
			// CORBA object
			mInputStreams[0]._OB_reset();
			mInputStreams[0]._OB_readEndian();
						
			switch(mIOR.profiles[0].tag)
			{
				case org.omg.IOP.TAG_INTERNET_IOP.value:
					org.omg.IIOP.ProfileBody_1_0 pf10 =
						org.omg.IIOP.ProfileBody_1_0Helper.read(
							mInputStreams[0]
						);
					lHost = pf10.host;
					break;
				case 20:
					// FSSL profile
					com.veltania.FSSLIOP.ProfileBody pfFssl = 
						com.veltania.FSSLIOP.ProfileBodyHelper.read(
							mInputStreams[0]
						);
					lHost = pfFssl.host; 
					break;
				case 1044:
					// bidirectional CORBA profile
					com.veltania.BiDirIOP.ProfileBody bidirPB_2 = 
						com.veltania.BiDirIOP.ProfileBodyHelper.read(
							mInputStreams[0]
						);
					// bidirectional: read the first nested profile
					bytes = bidirPB_2.profiles[0].profile_data;
					buffer = 
						new com.veltania.OCI.Buffer(bytes, bytes.length);
					is = 
						new com.veltania.CORBA.InputStream(buffer, 0, false);
					org.omg.IIOP.ProfileBody_1_0 pf11_4 =
						org.omg.IIOP.ProfileBody_1_0Helper.read(is);

					lHost = pf11_4.host;
					break;
				case 1024:
					// bidirectional CORBA profile
					com.veltania.BiDirIOP.ProfileBody bidirPB_1 = 
						com.veltania.BiDirIOP.ProfileBodyHelper.read(
							mInputStreams[0]
						);
					// bidirectional: read the first nested profile
					bytes = bidirPB_1.profiles[0].profile_data;
					buffer = 
						new com.veltania.OCI.Buffer(bytes, bytes.length);
					is = 
						new com.veltania.CORBA.InputStream(buffer, 0, false);
					pf10 = 
						org.omg.IIOP.ProfileBody_1_0Helper.read(is);

					lHost = pf10.host;
					break;
				default:
					break;
			}

			return lHost;
		}
		
		/**
		 * Rewrites the host of the object's profiles to aHost
		 * and installs a new delegate if anything changed.
		 *
		 * @return boolean - true if the host was changed, and
		 *   false otherwise
		 */
		boolean maybeChangeHost(String aHost)
		{
			// OK, now that we can read the endpoint of various CORBA
			// containers, we're going to protocol-ize ourselves and 
			// write them back into binary form if needed
			com.veltania.FSSLIOP.ProfileBody pbFssl = null;
			com.veltania.BiDirIOP.ProfileBody bidirPB = null;
			byte[] bytes = null;
			com.veltania.CORBA.InputStream is = null;
			com.veltania.OCI.Buffer buffer     = null;
			boolean lModified = false;

			for (int ii = 0; ii < mIOR.profiles.length; ii++) 
			{
				boolean lProfileModified = false;
				// Make sure we set our buffer to a fresh value
				buffer = new com.veltania.OCI.Buffer();
				// reuse our input streams
				mInputStreams[ii]._OB_reset();
				mInputStreams[ii]._OB_readEndian();

				switch(mIOR.profiles[ii].tag)
				{
					case org.omg.IOP.TAG_INTERNET_IOP.value:
						lProfileModified = maybeChangeIIOPProfileBodyHost(
							mInputStreams[ii],
							buffer,
							aHost
						);
						break;
					case 20:
						// FSSL profile
						pbFssl =
							com.veltania.FSSLIOP.ProfileBodyHelper.read(
								mInputStreams[ii]	
							);
						if (!pbFssl.host.equals(aHost)) 
						{
							pbFssl.host = aHost;
							com.veltania.CORBA.OutputStream oStream = 
								new com.veltania.CORBA.OutputStream(buffer);
							oStream._OB_writeEndian();
							com.veltania.FSSLIOP.ProfileBodyHelper.write(
								oStream, 
								pbFssl
							);
							lProfileModified = true;	
						}
						break;
					case 1024:
						// bidirectional IIOP profile
						bidirPB = 
							com.veltania.BiDirIOP.ProfileBodyHelper.read(
								mInputStreams[ii]		
							);
							// check each backchannel
							for (int profileIndex = 0; 
								 profileIndex < bidirPB.profiles.length; 
								 profileIndex++) 
							{
								bytes = bidirPB.profiles[profileIndex].profile_data;
								buffer = 
									new com.veltania.OCI.Buffer(bytes, bytes.length);
								is	=
									new com.veltania.CORBA.InputStream(
										buffer, 
										0, 
										false
									);
									// Modify again
									buffer = new com.veltania.OCI.Buffer();
								if (maybeChangeIIOPProfileBodyHost(
									is,
									buffer, 
									aHost
								))
								{
									lProfileModified = true;
									// set into the bidirPB our changed value
									bidirPB.profiles[profileIndex].profile_data =
										buffer.data();
								}
							}
							if (lProfileModified) 
							{
								buffer = new com.veltania.OCI.Buffer();
								com.veltania.CORBA.OutputStream oStream = 
									new com.veltania.CORBA.OutputStream(buffer);
								oStream._OB_writeEndian();
								com.veltania.BiDirIOP.ProfileBodyHelper.write(
									oStream, 
									bidirPB
								);
							}
						break;
					case 1044:
						// bidirectional CORBA profile
						bidirPB = 
							com.veltania.BiDirIOP.ProfileBodyHelper.read(
								mInputStreams[ii]
							);
						// check each backchannel
						for (int profileIndex = 0; 
							 profileIndex < bidirPB.profiles.length; 
							 profileIndex++) 
						{
							// might be multiple profiles; check each one
							bytes = bidirPB.profiles[profileIndex].profile_data;
							buffer = 
								new com.veltania.OCI.Buffer(bytes, bytes.length);
							is = 
								new com.veltania.CORBA.InputStream(buffer, 0, false);
							pbFssl = 
								com.veltania.FSSLIOP.ProfileBodyHelper.read(is);
							if (!pbFssl.host.equals(aHost)) 
							{
								pbFssl.host = aHost;
								buffer = new com.veltania.OCI.Buffer();
								com.veltania.CORBA.OutputStream oStream = 
									new com.veltania.CORBA.OutputStream(buffer);
								oStream._OB_writeEndian();
								com.veltania.FSSLIOP.ProfileBodyHelper.write(
									oStream, 
									pbFssl
								);
								lProfileModified = true;	
							}
							// set into the bidirPB our changed value
							bidirPB.profiles[profileIndex].profile_data =
								buffer.data();
						}
						if (lProfileModified) 
						{
							buffer = new com.veltania.OCI.Buffer();
							com.veltania.CORBA.OutputStream oStream = 
								new com.veltania.CORBA.OutputStream(buffer);
							oStream._OB_writeEndian();
							com.veltania.BiDirIOP.ProfileBodyHelper.write(
								oStream, 
								bidirPB
							);
						}
						break;
					default:
						break;
				}
				// write out our changes
				if (lProfileModified) 
				{
					mIOR.profiles[ii].profile_data = 
						new byte[buffer.length()];
					System.arraycopy(
						buffer.data(),
						0,
						mIOR.profiles[ii].profile_data,
						0,
						buffer.length()
					);
					lModified = true;
				}
			}
			if (lModified) 
			{
				// make sure the delegate gets the new changes.
				buffer = new com.veltania.OCI.Buffer();
				com.veltania.CORBA.OutputStream iorStream =
					new com.veltania.CORBA.OutputStream(buffer);
				iorStream._OB_writeEndian();
				org.omg.IOP.IORHelper.write(iorStream, mIOR);
				org.omg.CORBA.Object newObject = mORB.string_to_object("IOR:" + new String(
					com.veltania.OB.HexConverter.octetsToAsciiBytes(buffer.data(), buffer.length())));
				((org.omg.CORBA.portable.ObjectImpl) mObject)._set_delegate(
					((org.omg.CORBA.portable.ObjectImpl) newObject)._get_delegate());
			} 
			return lModified;
		}
		
        private static boolean maybeChangeIIOPProfileBodyHost(
            com.veltania.CORBA.InputStream aStream,
            com.veltania.OCI.Buffer aBuffer,
            String aHost
        )
		{
			boolean lModified = false;

			aStream._OB_reset();
			aStream._OB_readEndian();

			com.veltania.CORBA.OutputStream oStream = null;
			// Read as a 1.0 body first to learn the IIOP version
			org.omg.IIOP.ProfileBody_1_0 pf = 
				org.omg.IIOP.ProfileBody_1_0Helper.read(aStream);
			if (!pf.host.equals(aHost)) 
			{
				// Attempt the 1.0 version before the 1.1 version
				if (pf.iiop_version.major == 1 && pf.iiop_version.minor == 0) 
				{
					pf.host = aHost;
					oStream = new com.veltania.CORBA.OutputStream(aBuffer);
					oStream._OB_writeEndian();
					org.omg.IIOP.ProfileBody_1_0Helper.write(oStream, pf);
				} else 
				{
					aStream._OB_reset();
					aStream._OB_readEndian();
					org.omg.IIOP.ProfileBody_1_1 pf11 = 
						org.omg.IIOP.ProfileBody_1_1Helper.read(aStream);
					pf11.host = aHost;
					com.veltania.CORBA.OutputStream oStream2 = 
						new com.veltania.CORBA.OutputStream(aBuffer);
					oStream2._OB_writeEndian();
					org.omg.IIOP.ProfileBody_1_1Helper.write(
						oStream2, 
						pf11
					);
				}
				lModified = true;
			}

			return lModified;
		}
	}
}
