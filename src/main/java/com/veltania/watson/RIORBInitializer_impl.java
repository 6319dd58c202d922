/*
 * Registers Watson's logging interceptors during ORB initialization. pre_init fetches the ORB's
 * logger and properties and reads the trace levels. post_init allocates one slot that the client
 * and server loggers share, and adds each interceptor only when its level is above zero, so
 * pre_init must run first for the levels to be set.
 */
package com.veltania.watson;

import com.veltania.OB.Assert;
import com.veltania.OB.Logger;
import com.veltania.OB.WLogger;
import com.veltania.OB.WLoggerHelper;
import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OBPortableInterceptor.ORBInitInfoHelper;

import java.util.Properties;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

public final class RIORBInitializer_impl extends LocalObject implements
		ORBInitializer {
	/**
	 * Level for incoming server-side requests. It stays 0, which keeps the server logger
	 * unregistered, when no property sets it.
	 */
	private int logLevelIn_;

	private int logLevelOut_;

	private Properties properties_;

	private WLogger logger_;

	public void pre_init(ORBInitInfo info) {
		com.veltania.OBPortableInterceptor.ORBInitInfo info_impl = ORBInitInfoHelper
				.narrow(info);
		ORB_impl orb_impl = (ORB_impl) info_impl.orb();
		Assert._OB_assert(orb_impl != null);

		Logger logger = orb_impl.logger();
		try {
			logger_ = WLoggerHelper.narrow(logger);
		} catch (BAD_OPERATION ex) {
		}
		Assert._OB_assert(logger_ != null);

		logger_.trace("Watson", "module initialization for ORB \""
				+ info_impl.orb_id() + '"');

		properties_ = orb_impl.properties();
		Assert._OB_assert(properties_ != null);

		// The general property sets both levels first; the .in and .out properties then override
		// one side each. For example, requests=1 with requests.out=3 gives in 1 and out 3. A
		// non-numeric value makes Integer.parseInt throw NumberFormatException.
		String requests = properties_.getProperty("ooc.watson.trace.requests");
		if (requests != null) {
			logLevelIn_ = Integer.parseInt(requests);
			logLevelOut_ = logLevelIn_;
			logger_.trace("Watson", "ooc.watson.trace.requests     : "
					+ requests);
		}

		String requestsIn = properties_
				.getProperty("ooc.watson.trace.requests.in");
		if (requestsIn != null) {
			logLevelIn_ = Integer.parseInt(requestsIn);
			logger_.trace("Watson", "ooc.watson.trace.requests.in  : "
					+ requestsIn);
		}

		String requestsOut = properties_
				.getProperty("ooc.watson.trace.requests.out");
		if (requestsOut != null) {
			logLevelOut_ = Integer.parseInt(requestsOut);
			logger_.trace("Watson", "ooc.watson.trace.requests.out : "
					+ requestsOut);
		}
	}

	public void post_init(ORBInitInfo info) {
		int slotId = info.allocate_slot_id();

		// Built even when logLevelOut_ is 0, so its constructor still creates a codec and resolves
		// the DynAnyFactory.
		CRILogger_impl cri = new CRILogger_impl(info, slotId, logLevelOut_,
				logger_);
		try {
			if (logLevelOut_ > 0) {
				info.add_client_request_interceptor(cri);
			}
		} catch (DuplicateName ex) {
			// A duplicate client registration is only traced, while the server case below is
			// logged as a warning.
			logger_.trace("Watson",
					"client_request_interceptor \"" + cri.name() + '"'
							+ " already registered for ORB " + '"'
							+ info.orb_id() + '"');
		}

		SRILogger_impl sri = new SRILogger_impl(info, slotId, logLevelIn_,
				logger_);
		try {
			if (logLevelIn_ > 0) {
				info.add_server_request_interceptor(sri);
			}
		} catch (DuplicateName ex) {
			logger_.warning("Watson: server_request_interceptor \"" + sri.name()
					+ '"' + " already registered for ORB " + '"'
					+ info.orb_id() + '"');
		}
	}
}
