/*
 * An IDL struct giving an acceptor id with its string parameters, marshalled by
 * AcceptorConfigHelper.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

//
// IDL:ooc.com/OBPortableServer/POAManagerFactory/AcceptorConfig:1.0
//
final public class AcceptorConfig implements org.omg.CORBA.portable.IDLEntity
{
    public String id;

    public String[] params;

    public AcceptorConfig() {}

    public AcceptorConfig(String id, String[] params) {
        this.id = id;
        this.params = params;
    }
}
