/*
 * Joins the BiDir operations with the general OCI TransportInfo type.
 */
package com.veltania.OCI.BiDir;

public interface
TransportInfo
extends TransportInfoOperations,
	com.veltania.OCI.TransportInfo
{
}
