/*
 * Operations side of the BiDir connector info, adding nothing to the generic OCI operations.
 */
package com.veltania.OCI.BiDir;

public interface ConnectorInfoOperations
    extends com.veltania.OCI.ConnectorInfoOperations
{
}
