/*
 * Server request interceptor that, at any level above zero, traces each interception point through
 * its own RILogger. It adds the sending exception and the target interface, plus the object and
 * adapter ids above level 2. When receiving service contexts it also rebuilds the call stack: it
 * decodes the caller's stack from the request context and appends the current operation. It then
 * stores the result in the allocated slot and prints the entries numbered.
 */
package com.veltania.watson;

import com.veltania.OB.IORUtil;
import com.veltania.OB.WLogger;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

final class SRILogger_impl extends LocalObject implements
		ServerRequestInterceptor {

	private RILogger riLogger_;

	private int logLevel_;

	/**
	 * Prints the common request attributes first, then the server-only ones, into the same buffer;
	 * the caller must call logTraceOutput afterwards.
	 */
	private void displayServerRequestInfo(ServerRequestInfo ri) {
		AnyWriter out = riLogger_.out_;

		riLogger_.displayRequestInfo(ri, logLevel_);

		//
		// May raise BAD_INV_ORDER
		//
		try {
			org.omg.CORBA.Any sending_exception = ri.sending_exception();
			out.skip();
			out.getWriter().println("sending exception = ");
			out.down();
			out.skip();
			out.print(sending_exception);
			out.getWriter().println();
			out.up();
		} catch (org.omg.CORBA.BAD_INV_ORDER ex) {
		}

		if (logLevel_ > 2) {
			//
			// May raise BAD_INV_ORDER
			//
			try {
				// object_id is fetched twice, once for the bytes and once for the length; the dump
				// is written with print, so the explicit flush pushes it into the buffer.
				out.skip();
				out.getWriter().println("object id = ");
				out.getWriter().print(
						IORUtil.dump_octets(ri.object_id(), 0, ri.object_id().length));
				out.getWriter().flush();
			} catch (org.omg.CORBA.BAD_INV_ORDER ex) {
			}

			//
			// May raise BAD_INV_ORDER
			//
			try {
				out.skip();
				out.getWriter().println("adapter id = ");
				out.getWriter().print(
						IORUtil.dump_octets(ri.adapter_id(), 0, ri.adapter_id().length));
				out.getWriter().flush();
			} catch (org.omg.CORBA.BAD_INV_ORDER ex) {
			}
		}

		//
		// May raise BAD_INV_ORDER
		//
		try {
			String target_most_derived_interface = ri
					.target_most_derived_interface();
			out.skip();
			out.getWriter().println("target most derived interface = "
					+ target_most_derived_interface);
		} catch (org.omg.CORBA.BAD_INV_ORDER ex) {
		}
	}

	public SRILogger_impl(org.omg.PortableInterceptor.ORBInitInfo info,
			int slotId, int logLevel, WLogger logger) {
		riLogger_ = new RILogger(info, slotId, logger);
		logLevel_ = logLevel;
	}

	public void destroy() {
	}

	public String name() {
		return "com.veltania.watson.SRILogger_impl";
	}

	public void receive_request_service_contexts(ServerRequestInfo ri)
			throws ForwardRequest {
		if (logLevel_ > 0) {
			AnyWriter out = riLogger_.out_;

			displayServerRequestInfo(ri);

			//
			// Get the service context data for the request context id
			// and use a CDR decode to extract the call stack that was
			// encoded in it.
			//

			//
			// Try to decode service context.
			// May raise BAD_PARAM.
			//
			String[] stack;
			try {
				// A missing request context raises BAD_PARAM, which is handled below by starting a
				// fresh one-entry stack.
				org.omg.IOP.ServiceContext serv_con = ri
						.get_request_service_context(riLogger_.REQUEST_CONTEXT_ID);

				org.omg.CORBA.Any data = null;
				try {
					// Codec type and format mismatches are swallowed, leaving data null for the
					// extract step.
					data = riLogger_.cdrCodec_.decode_value(serv_con.context_data,
							CallStackHelper.type());
				} catch (org.omg.IOP.CodecPackage.TypeMismatch ex) {
				} catch (org.omg.IOP.CodecPackage.FormatMismatch ex) {
				}

				String[] client_stack = null;
				try {
					client_stack = CallStackHelper.extract(data);
				} catch (org.omg.CORBA.BAD_OPERATION ex) {
				}

				// A decoded context that yields no stack aborts the interception with a
				// RuntimeException.
				if (client_stack == null)
					throw new RuntimeException();

				// One extra element is reserved for this server's operation. For example, a client
				// stack of ["a", "b"] with operation "c" becomes ["a", "b", "c"], printed as 1. a,
				// 2. b, 3. c.
				stack = new String[client_stack.length + 1];
				System.arraycopy(client_stack, 0, stack, 0, client_stack.length);
			} catch (org.omg.CORBA.BAD_PARAM ex) {
				stack = new String[1];
			}

			stack[stack.length - 1] = ri.operation();

			// The stack is wrapped in an Any created by the singleton ORB so it can be stored in
			// the slot; an invalid slot id is ignored.
			org.omg.CORBA.Any all = ORB.init().create_any();
			CallStackHelper.insert(all, stack);

			//
			// Set the data in the slot
			//
			try {
				ri.set_slot(riLogger_.mySlotId_, all);
			} catch (org.omg.PortableInterceptor.InvalidSlot e) {
			}

			out.skip();
			out.getWriter().println("stack =");
			out.down();
			for (int i = 0; i < stack.length; i++) {
				out.skip();
				out.getWriter().println((i + 1) + ".\t" + stack[i]);
			}
			out.up();

			riLogger_.logTraceOutput("receive request service contexts");
		}
	}

	/**
	 * The remaining interception points only print the request info and log it under their own
	 * point's name.
	 */
	public void receive_request(ServerRequestInfo ri) throws ForwardRequest {
		if (logLevel_ > 0) {
			displayServerRequestInfo(ri);

			riLogger_.logTraceOutput("receive request");
		}
	}

	public void send_reply(ServerRequestInfo ri) {
		if (logLevel_ > 0) {
			displayServerRequestInfo(ri);

			riLogger_.logTraceOutput("send reply");
		}
	}

	public void send_exception(ServerRequestInfo ri) throws ForwardRequest {
		if (logLevel_ > 0) {
			displayServerRequestInfo(ri);

			riLogger_.logTraceOutput("send exception");
		}
	}

	public void send_other(ServerRequestInfo ri) throws ForwardRequest {
		if (logLevel_ > 0) {
			displayServerRequestInfo(ri);

			riLogger_.logTraceOutput("send other");
		}
	}
}
