package com.veltania.OCI;

/**
 * Local interface Acceptor: only the operation its callers here use.
 */
public interface AcceptorOperations
{
    //
    // IDL:ooc.com/OCI/Acceptor/get_info:1.0
    //
    AcceptorInfo get_info();
}
