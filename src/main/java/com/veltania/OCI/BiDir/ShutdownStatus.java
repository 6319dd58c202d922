/*
 * Declares one query, isShutdown, reporting whether shutdown has occurred.
 */
package com.veltania.OCI.BiDir;

interface
ShutdownStatus
{
    boolean
    isShutdown();
}
