/*
 * Client-side portable interceptor that logs each request as it passes the ORB's interception
 * points. Every point does nothing unless the log level is above zero; otherwise it prints the
 * request through the shared RILogger and writes a trace line naming the point. Before a request
 * is sent, the value in the logger's slot is encoded with the RILogger's codec and attached as a
 * service context. Levels 3 and up also print the effective profile.
 */
package com.veltania.watson;

final class CRILogger_impl extends org.omg.CORBA.LocalObject
                        implements org.omg.PortableInterceptor.
                                   ClientRequestInterceptor
{
    private RILogger riLogger_;
    private int logLevel_;

    /**
     * Writes the common request details through RILogger at the current level, then the
     * client-only parts: the profile above level 2 and any received exception. All text goes
     * through the RILogger's AnyWriter, so it shares that writer's indentation.
     */
    private void displayClientRequestInfo
        (org.omg.PortableInterceptor.ClientRequestInfo riInfo)
    {
        AnyWriter out = riLogger_.out_;
        riLogger_.displayRequestInfo(riInfo, logLevel_);

        // The profile tag is named when it is one of the two standard IOP tags, followed by a dump
        // of the raw profile bytes.
        if (logLevel_ > 2)
        {
            org.omg.IOP.TaggedProfile profile = riInfo.effective_profile();
            out.skip();
            out.getWriter().print("effective profile = ");
            if (profile.tag == org.omg.IOP.TAG_INTERNET_IOP.value)
            {
                out.getWriter().println("TAG_INTERNET_IOP");
            }
            else if (profile.tag == org.omg.IOP.TAG_MULTIPLE_COMPONENTS.value)
            {
                out.getWriter().println("TAG_MULTIPLE_COMPONENTS");
            }
            else
            {
                out.getWriter().println("UNKNOWN_TAG");
            }
            out.getWriter().print(": ");
            out.getWriter().print
                (com.veltania.OB.IORUtil.dump_octets(profile.profile_data, 0,
                                                profile.profile_data.length));
            out.getWriter().flush();
        }

        // received_exception and received_exception_id can be read only once an exception has been
        // received; elsewhere the request info raises BAD_INV_ORDER, and that section is skipped.
        try
        {
            org.omg.CORBA.Any ex = riInfo.received_exception();
            out.skip();
            out.getWriter().println("received exception = ");
            out.down();
            out.skip();
            // The exception Any is printed one level deeper with its type wrapper, and up()
            // restores the indent afterwards.
            out.print(ex);
            out.getWriter().println();
            out.up();
        }
        catch (org.omg.CORBA.BAD_INV_ORDER badOrder)
        {
            // ignore
        }
        
        try
        {
            String exId = riInfo.received_exception_id();
            out.skip();
            out.getWriter()
                .println("received exception id = " + exId);
        }
        catch (org.omg.CORBA.BAD_INV_ORDER badOrder)
        {
            // ignore
        }
    }

    public CRILogger_impl(org.omg.PortableInterceptor.ORBInitInfo info, int slot,
                   int logLevel, com.veltania.OB.WLogger logger)
    {
        // RILogger holds the slot id, codec and output used by the logging code; logLevel sets how
        // much each interception point writes.
        riLogger_ = new RILogger(info, slot, logger);
        logLevel_ = logLevel;
    }

    //
    // IDL:omg.org/PortableInterceptor/Interceptor/destroy:1.0
    //
    public void destroy()
    {
    }

    //
    // IDL:omg.org/PortableInterceptor/Interceptor/name:1.0
    //
    public String name()
    {
        return "com.veltania.watson.CRILogger_impl";
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInterceptor/send_request:1.0
    //
    public void send_request(org.omg.PortableInterceptor.ClientRequestInfo
				ri)
        throws org.omg.PortableInterceptor.ForwardRequest
    {
        //
        // Send call stack context to server
        //

        if (logLevel_ > 0)
        {
            try
            {
                // An unset slot reads back as an Any of kind tk_null, and then no context is
                // added. Otherwise encode_value encodes the value without its TypeCode, so the
                // receiving side must know the type to decode it.
                org.omg.CORBA.Any any = ri.get_slot(riLogger_.mySlotId_);
                if (any.type().kind() != org.omg.CORBA.TCKind.tk_null)
                {
                    byte[] data = riLogger_.cdrCodec_.encode_value(any);
                    org.omg.IOP.ServiceContext serviceContext =
                        new org.omg.IOP.ServiceContext();
                    serviceContext.context_id = 100;
                    serviceContext.context_data = data;
                    // Passing false asks not to replace a context already added under this id.
                    ri.add_request_service_context(serviceContext, false);
                }
            }
            catch (org.omg.PortableInterceptor.InvalidSlot ignore1)
            {
                // should not occur
            }
            catch (org.omg.IOP.CodecPackage.InvalidTypeForEncoding ignore2)
            {
                // should not occur
            }
            displayClientRequestInfo(ri);
            riLogger_.logTraceOutput("send request");
        }
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInterceptor/send_poll:1.0
    //
    public void send_poll(org.omg.PortableInterceptor.ClientRequestInfo ri)
    {
        if (logLevel_ > 0)
        {
            displayClientRequestInfo(ri);
            riLogger_.logTraceOutput("send poll");
        }
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInterceptor/receive_reply:
    // 1.0
    //
    public void receive_reply(org.omg.PortableInterceptor.ClientRequestInfo
				  ri)
    {
	if (logLevel_ > 0)
	{
            displayClientRequestInfo(ri);
            riLogger_.logTraceOutput("receive reply");
        }
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInterceptor/
    // receive_exception:1.0
    //
    public void receive_exception(org.omg.PortableInterceptor.
				      ClientRequestInfo ri)
        throws org.omg.PortableInterceptor.ForwardRequest
    {
        //
        // Display result of call
        //

        if (logLevel_ > 0)
        {
            displayClientRequestInfo(ri);
            riLogger_.logTraceOutput("receive exception");
        }
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInterceptor/receive_other:
    // 1.0
    //
    public void receive_other(org.omg.PortableInterceptor.
				  ClientRequestInfo ri)
        throws org.omg.PortableInterceptor.ForwardRequest
    {
        //
        // Display result of call
        //

        if (logLevel_ > 0)
        {
            displayClientRequestInfo(ri);
            riLogger_.logTraceOutput("receive other");
        }
    }
}
