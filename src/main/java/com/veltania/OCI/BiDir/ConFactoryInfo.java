/*
 * Local BiDir connector-factory info type, joining its operations with the generic OCI
 * ConFactoryInfo.
 */
package com.veltania.OCI.BiDir;

public interface ConFactoryInfo
    extends ConFactoryInfoOperations, com.veltania.OCI.ConFactoryInfo
{
}
