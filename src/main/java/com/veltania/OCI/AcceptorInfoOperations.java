package com.veltania.OCI;

/**
 * Local interface AcceptorInfo: the generic acceptor info; the
 * protocol-specific interfaces add their own operations.
 */
public interface AcceptorInfoOperations
{
}
