package com.veltania.OB;

//
// A logger that the request-logging (watson) interceptors can write to
//
public interface WLogger extends Logger
{
}
