package com.veltania.OB;

//
// The ORB's message logger
//
public interface Logger
{
    void info(String msg);

    void error(String msg);

    void warning(String msg);

    void trace(String category, String msg);
}
