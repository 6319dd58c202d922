/*
 * Operations side of the BiDir connector-factory info, adding nothing to the generic OCI
 * operations.
 */
package com.veltania.OCI.BiDir;

public interface ConFactoryInfoOperations
    extends com.veltania.OCI.ConFactoryInfoOperations
{
}
