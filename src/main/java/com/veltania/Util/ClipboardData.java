package com.veltania.Util;

/**
 * What the Clipboard holds: the data, and where it came from.
 */
public class ClipboardData {

    public Object source;
    public Object data;

    public ClipboardData(Object source, Object data) {
        this.source = source;
        this.data = data;
    }
}
