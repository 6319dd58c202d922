/*
 * Local acceptor interface: AcceptorOperations plus the local and IDL-entity marker interfaces.
 */
package com.veltania.OCI;

public interface Acceptor
    extends AcceptorOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
