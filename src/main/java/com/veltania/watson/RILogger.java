/*
 * Formats a PortableInterceptor request's attributes into an in-memory text buffer and hands the
 * buffered text to a WLogger as one trace entry. The constructor builds a CDR encapsulation codec,
 * resolves the DynAnyFactory and wires an AnyWriter to a PrintWriter over a ByteArrayOutputStream.
 * Callers then invoke displayRequestInfo, may write more through out_, and finish with
 * logTraceOutput, which passes the buffer to the logger and empties it. The request interceptors
 * in this package read the codec, slot id and context ids directly.
 */
package com.veltania.watson;

import com.veltania.OB.IORUtil;
import com.veltania.OB.WLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.omg.PortableInterceptor.RequestInfo;

public class RILogger {
    /**
     * Service context id whose data is dumped as the request context at log levels above 1; the
     * server interceptor also decodes this context as a call stack.
     */
    protected final int REQUEST_CONTEXT_ID = 100;

    /**
     * Service context id whose data is dumped as the reply context at log levels above 1.
     */
    protected final int REPLY_CONTEXT_ID = 101;

    protected AnyWriter out_;

    /**
     * CDR encapsulation codec, version 1.0, created in the constructor; package peers use it to
     * decode service context data.
     */
    protected org.omg.IOP.Codec cdrCodec_;

    /**
     * PortableInterceptor slot whose Any is printed at log levels above 1; the server interceptor
     * fills this slot with the call stack.
     */
    protected int mySlotId_;

    private WLogger logger_;

    /**
     * Holds all text written through pw_ and out_ until logTraceOutput drains it.
     */
    private ByteArrayOutputStream bos_;

    private PrintWriter pw_;

    /**
     * Sends everything buffered since the last call as one trace entry tagged with method. It then
     * resets the buffer so the next entry does not repeat this text.
     */
    protected void logTraceOutput(String method) {
        logger_.trace(method, bos_.toString());
        bos_.reset();
    }

    /**
     * Each attribute is read in its own try block. An attribute the runtime refuses at the current
     * interception point (BAD_INV_ORDER), or cannot supply, is left out while the remaining lines
     * still print. Level 1 prints the basic attributes; levels above 1 add slot data and both
     * service contexts.
     */
    protected void displayRequestInfo(RequestInfo ri, int logLevel) {
        out_.getWriter().println();

        long request_id = ri.request_id();
        out_.skip();
        out_.getWriter().println("request id = " + request_id);

        String operation = ri.operation();
        out_.skip();
        out_.getWriter().println("operation = " + operation);

        //
        // May raise BAD_INV_ORDER, NO_RESOURCES
        //
        try {
            org.omg.Dynamic.Parameter[] arguments = ri.arguments();
            out_.skip();

            out_.getWriter().print("arguments = ");
            // Each argument goes on its own line, prefixed by its direction; any mode other than
            // PARAM_IN or PARAM_OUT is printed as inout.
            if (arguments.length != 0) {
                out_.down();
                for (int i = 0; i < arguments.length; ++i) {
                    out_.getWriter().println();
                    if (arguments[i].mode == org.omg.CORBA.ParameterMode.PARAM_IN) {
                        out_.skip();
                        out_.getWriter().print("in ");
                    } else if (arguments[i].mode == org.omg.CORBA.ParameterMode.PARAM_OUT) {
                        out_.skip();
                        out_.getWriter().print("out ");
                    } else {
                        out_.skip();
                        out_.getWriter().print("inout ");
                    }
                    out_.print(arguments[i].argument);
                }
                out_.up();
            } else {
                out_.getWriter().print("(no arguments)");
            }
            out_.getWriter().println();
        } catch (org.omg.CORBA.BAD_INV_ORDER ex) {
        } catch (org.omg.CORBA.NO_RESOURCES ex) {
        }

        //
        // May raise BAD_INV_ORDER, NO_RESOURCES
        //
        try {
            org.omg.CORBA.TypeCode[] exceptions = ri.exceptions();
            out_.skip();
            out_.getWriter().print("exceptions = ");
            if (exceptions.length != 0) {
                out_.getWriter().println();
                out_.down();
                for (int i = 0; i < exceptions.length; ++i) {
                    out_.print(exceptions[i]);
                }
                out_.up();
            } else {
                out_.getWriter().println("(no exceptions)");
            }
        } catch (org.omg.CORBA.BAD_INV_ORDER ex) {
        } catch (org.omg.CORBA.NO_RESOURCES ex) {
        }

        //
        // May raise BAD_INV_ORDER, NO_RESOURCES
        //
        try {
            org.omg.CORBA.Any result = ri.result();
            out_.skip();
            out_.getWriter().print("result = ");
            out_.print(result);
            out_.getWriter().println();
        } catch (org.omg.CORBA.BAD_INV_ORDER ex) {
        } catch (org.omg.CORBA.NO_RESOURCES ex) {
        }

        boolean response_expected = ri.response_expected();
        out_.skip();
        out_.getWriter().print("response expected = ");
        if (response_expected) {
            out_.getWriter().print("true");
        } else {
            out_.getWriter().print("false");
        }
        out_.getWriter().println();

        //
        // May raise: BAD_INV_ORDER
        //
        try {
            short reply_status = ri.reply_status();
            out_.skip();
            out_.getWriter().print("reply status = ");
            // Maps the five standard reply status values to their names; any other value prints
            // UNKNOWN_REPLY_STATUS.
            if (reply_status == org.omg.PortableInterceptor.SUCCESSFUL.value) {
                out_.getWriter().print("SUCCESSFUL");
            } else if (reply_status == org.omg.PortableInterceptor.SYSTEM_EXCEPTION.value) {
                out_.getWriter().print("SYSTEM_EXCEPTION");
            } else if (reply_status == org.omg.PortableInterceptor.USER_EXCEPTION.value) {
                out_.getWriter().print("USER_EXCEPTION");
            } else if (reply_status == org.omg.PortableInterceptor.LOCATION_FORWARD.value) {
                out_.getWriter().print("LOCATION_FORWARD");
            } else if (reply_status == org.omg.PortableInterceptor.TRANSPORT_RETRY.value) {
                out_.getWriter().print("TRANSPORT_RETRY");
            } else {
                out_.getWriter().print("UNKNOWN_REPLY_STATUS");
            }
            out_.getWriter().println();

        } catch (org.omg.CORBA.BAD_INV_ORDER ex) {
        }

        if (logLevel > 1) {
            //
            // Get the content of a slot
            //
            try {
                // InvalidSlot is ignored, so an unknown slot id just omits this section.
                org.omg.CORBA.Any data = ri.get_slot(mySlotId_);
                out_.skip();
                out_.getWriter().println("slot data " + mySlotId_ + " = ");
                out_.down();
                out_.skip();
                out_.print(data);
                out_.getWriter().println();
                out_.up();
            } catch (org.omg.PortableInterceptor.InvalidSlot e) {
            }

            //
            // May raise BAD_INV_ORDER, BAD_PARAM
            //
            try {
                // The request raises BAD_PARAM when it carries no context with this id; nothing is
                // printed in that case.
                org.omg.IOP.ServiceContext serviceContext = ri
                        .get_request_service_context(REQUEST_CONTEXT_ID);
                out_.skip();
                out_.getWriter().println("request service context "
                        + REQUEST_CONTEXT_ID + " = ");
                // The PrintWriter only auto-flushes on println, so the octet dump written with
                // print is flushed explicitly to reach the buffer.
                out_.getWriter().print(
                        IORUtil.dump_octets(serviceContext.context_data, 0,
                                serviceContext.context_data.length));
                out_.getWriter().flush();
            } catch (org.omg.CORBA.BAD_INV_ORDER ex) {
            } catch (org.omg.CORBA.BAD_PARAM ex) {
            }

            //
            // May raise BAD_INV_ORDER, BAD_PARAM
            //
            try {
                org.omg.IOP.ServiceContext serviceContext = ri
                        .get_reply_service_context(REPLY_CONTEXT_ID);
                out_.skip();
                out_.getWriter().println("reply service context "
                        + REPLY_CONTEXT_ID + " = ");
                out_.getWriter().print(
                        IORUtil.dump_octets(serviceContext.context_data, 0,
                                serviceContext.context_data.length));
                out_.getWriter().flush();
            } catch (org.omg.CORBA.BAD_INV_ORDER ex) {
            } catch (org.omg.CORBA.BAD_PARAM ex) {
            }
        }
    }

    /**
     * A failure to obtain the codec factory, the codec or the DynAnyFactory ends construction with
     * an unchecked RuntimeException that carries no message.
     */
    public RILogger(org.omg.PortableInterceptor.ORBInitInfo info, int slotId,
            WLogger logger) {
        mySlotId_ = slotId;
        logger_ = logger;

        //
        // Get the CodecFactory reference
        //
        org.omg.IOP.CodecFactoryOperations cdrFactory;
        cdrFactory = info.codec_factory();
        if (cdrFactory == null)
            throw new RuntimeException();

        //
        // Get the Codec reference
        //
        org.omg.IOP.Encoding cdr = new org.omg.IOP.Encoding();
        // Requests CDR encapsulation encoding, version 1.0. A factory that does not support it
        // raises UnknownEncoding, which is rethrown as RuntimeException.
        cdr.major_version = 1;
        cdr.minor_version = 0;
        cdr.format = org.omg.IOP.ENCODING_CDR_ENCAPS.value;

        try {
            cdrCodec_ = cdrFactory.create_codec(cdr);
        } catch (org.omg.IOP.CodecFactoryPackage.UnknownEncoding ex) {
            throw new RuntimeException();
        }
        if (cdrCodec_ == null)
            throw new RuntimeException();

        org.omg.DynamicAny.DynAnyFactory dynAnyFactory = null;
        try {
            org.omg.CORBA.Object obj = info
                    .resolve_initial_references("DynAnyFactory");
            dynAnyFactory = org.omg.DynamicAny.DynAnyFactoryHelper.narrow(obj);
        } catch (org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName d) {
            throw new RuntimeException();
        } catch (org.omg.CORBA.BAD_PARAM p) {
            throw new RuntimeException();
        }

        bos_ = new ByteArrayOutputStream();
        // Auto-flush is on, so each println pushes its text into bos_.
        pw_ = new PrintWriter(bos_, true);
        out_ = new AnyWriter(pw_, dynAnyFactory);
    }
}
