/*
 * Names the local bidirectional acceptor factory info type by combining its operations with the
 * base OCI factory info.
 */
package com.veltania.OCI.BiDir;

public interface AccFactoryInfo
    extends AccFactoryInfoOperations, 
            com.veltania.OCI.AccFactoryInfo
{
}
