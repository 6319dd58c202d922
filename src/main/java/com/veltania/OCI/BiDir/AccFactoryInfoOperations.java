/*
 * Bidirectional factory info operations; adds none to the base OCI operations.
 */
package com.veltania.OCI.BiDir;

public interface AccFactoryInfoOperations
    extends com.veltania.OCI.AccFactoryInfoOperations
{
}
