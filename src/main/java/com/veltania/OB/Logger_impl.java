package com.veltania.OB;

//
// The ORB's default logger: every message goes to standard error
//
public final class Logger_impl implements WLogger
{
    public synchronized void error(String msg)
    {
        System.err.println("[ error: " + msg + " ]");
    }

    public synchronized void warning(String msg)
    {
        System.err.println("[ warning: " + msg + " ]");
    }

    public synchronized void trace(String category, String msg)
    {
        System.err.println("[ " + category + ": " + msg + " ]");
    }
}
