package com.veltania.Util;

/**
 * Told of every change of the Clipboard's contents (null when it was emptied).
 */
public interface ClipboardListener {

    void clipboardChanged(ClipboardData data);
}
