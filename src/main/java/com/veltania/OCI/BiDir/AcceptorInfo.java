/*
 * Names the local bidirectional acceptor info type by combining its operations with the base OCI
 * acceptor info.
 */
package com.veltania.OCI.BiDir;

public interface AcceptorInfo
    extends AcceptorInfoOperations, 
            com.veltania.OCI.AcceptorInfo
{
}
