/*
 * Local BiDir connector-info type, joining its operations with the generic OCI ConnectorInfo.
 */
package com.veltania.OCI.BiDir;

public interface ConnectorInfo
    extends ConnectorInfoOperations, com.veltania.OCI.ConnectorInfo
{
}
