package com.veltania.OB;

//
// The ORB's message logger
//
public interface Logger
{
    void error(String msg);

    void warning(String msg);

    void trace(String category, String msg);
}
