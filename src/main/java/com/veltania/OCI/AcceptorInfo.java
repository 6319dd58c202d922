/*
 * Local AcceptorInfo interface: AcceptorInfoOperations plus the local and IDL-entity markers.
 */
package com.veltania.OCI;

public interface AcceptorInfo
    extends AcceptorInfoOperations,
            org.omg.CORBA.LocalInterface,
            org.omg.CORBA.portable.IDLEntity
{
}
