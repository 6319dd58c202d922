/*
 * Extends the general OCI TransportInfo operations without adding members.
 */
package com.veltania.OCI.BiDir;

public interface
TransportInfoOperations
extends com.veltania.OCI.TransportInfoOperations
{
}
