/*
 * Bidirectional acceptor info operations; adds none to the base OCI operations.
 */
package com.veltania.OCI.BiDir;

public interface AcceptorInfoOperations
    extends com.veltania.OCI.AcceptorInfoOperations
{
}
