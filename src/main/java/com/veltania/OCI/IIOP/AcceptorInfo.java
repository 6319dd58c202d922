package com.veltania.OCI.IIOP;

/**
 * Local interface for the info of an IIOP acceptor.
 */
public interface AcceptorInfo
    extends AcceptorInfoOperations, 
            com.veltania.OCI.AcceptorInfo
{
}
