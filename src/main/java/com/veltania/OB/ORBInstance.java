package com.veltania.OB;

//
// The ORB core's state shared by the GIOP workers of one ORB: the
// ORB's properties, its logger and the thread group of the client
// workers' threads
//
public final class ORBInstance
{
    private java.util.Properties properties_;
    private Logger logger_;
    private ThreadGroup clientWorkerGroup_ =
        new ThreadGroup("ClientWorkers");

    public ORBInstance(java.util.Properties properties, Logger logger)
    {
        properties_ = properties;
        logger_ = logger;
    }

    public java.util.Properties getProperties()
    {
        return properties_;
    }

    public Logger getLogger()
    {
        return logger_;
    }

    public ThreadGroup getClientWorkerGroup()
    {
        return clientWorkerGroup_;
    }
}
