/*
 * Creates the error window and the ping window on first request and returns the same instance
 * afterwards; the getters are synchronized so two threads cannot each build one.
 */
package com.veltania.CosNamingConsole.GUI;

import com.veltania.Util.AppHelper;
import com.veltania.Util.Except;
import com.veltania.Util.GUI.LogWindow;

/**
 * Hands out the windows the console's windows share.
 */
public final class WindowFactory {

	private static LogWindow errorWindow_;
	private static PingWindow pingWindow_;

	public static synchronized LogWindow getErrorWindowInstance() {
		if (errorWindow_ == null)
			errorWindow_ = new LogWindow(
				AppHelper.getString("ErrorWindowTitleKey"), new Except());
		return errorWindow_;
	}

	public static synchronized PingWindow getPingWindowInstance() {
		if (pingWindow_ == null)
			pingWindow_ = new PingWindow(
				AppHelper.getString("PingWindowTitleKey"));
		return pingWindow_;
	}
}
