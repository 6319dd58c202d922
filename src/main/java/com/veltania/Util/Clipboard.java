/*
 * Process-wide singleton holding one ClipboardData and a listener list; setData swaps the data and
 * calls every listener registered at that moment with the new value, which may be null.
 */
package com.veltania.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's one clipboard, shared by all its windows.
 */
public class Clipboard {

    private static Clipboard instance_ = new Clipboard();

    private ClipboardData data_;
    private List listeners_ = new ArrayList();

    public static Clipboard instance() {
        return instance_;
    }

    public synchronized void addClipboardListener(ClipboardListener listener) {
        listeners_.add(listener);
    }

    public synchronized void removeClipboardListener(ClipboardListener listener) {
        listeners_.remove(listener);
    }

    public ClipboardData getData() {
        return data_;
    }

    public void setData(ClipboardData data) {
        Object[] listeners;
        synchronized(this) {
            data_ = data;
            // Listeners are copied under the lock and called after it, so a callback may add or
            // remove listeners without affecting this round.
            listeners = listeners_.toArray();
        }
        for(int i = 0; i < listeners.length; i++) {
            ((ClipboardListener)listeners[i]).clipboardChanged(data);
        }
    }
}
