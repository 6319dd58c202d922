/*
 * User exception whose message is its repository id, followed by a space and the reason when one
 * is given.
 */
package com.veltania.OB.CorbalocURLSchemePackage;

//
// IDL:ooc.com/OB/CorbalocURLScheme/ProtocolAlreadyExists:1.0
//
final public class ProtocolAlreadyExists extends org.omg.CORBA.UserException
{
    public
    ProtocolAlreadyExists()
    {
        super("IDL:ooc.com/OB/CorbalocURLScheme/ProtocolAlreadyExists:1.0");
    }

    public
    ProtocolAlreadyExists(String reason)
    {
        // With reason "x" the message becomes the repository id, a space, then "x".
        super("IDL:ooc.com/OB/CorbalocURLScheme/ProtocolAlreadyExists:1.0 " + reason);
    }
}
