/*
 * A CORBA user exception with a textual reason; AccFactory_impl.create_acceptor throws it for bad
 * endpoint parameters.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/InvalidParam:1.0
//
final public class InvalidParam extends org.omg.CORBA.UserException
{
    public String reason;

    public
    InvalidParam()
    {
        super("IDL:ooc.com/OCI/InvalidParam:1.0");
    }

    public
    InvalidParam(String reason)
    {
        super("IDL:ooc.com/OCI/InvalidParam:1.0");
        this.reason = reason;
    }
}
