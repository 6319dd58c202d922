package com.veltania.CosNaming;

/**
 * OBNameServer Options
 **/

public class NamingServiceOptions
{
    //
    // The trace level
    //
    int traceLevel = 0;

    //
    // Disable updates to name service
    //
    boolean noUpdates = false;

    //
    // The callback timeout
    //
    int callbackTimeout = 5;

    //
    // The database filename
    //
    String databaseName = null;

    //
    // The database exists
    //
    boolean databaseExists = true;

    //
    // The compaction timeout.
    //
    int databaseTimeout = 5;

    //
    // Maximum number of bindings allowed
    //
    int maxBindings = Integer.MAX_VALUE;

}
