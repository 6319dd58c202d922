/*
 * A CORBA user exception carrying a factory id; ConFactoryRegistry_impl.add_factory throws it with
 * the clashing id.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/FactoryAlreadyExists:1.0
//
final public class FactoryAlreadyExists extends org.omg.CORBA.UserException
{
    /**
     * Stays null after the no-argument constructor.
     */
    public String id;

    public
    FactoryAlreadyExists()
    {
        super("IDL:ooc.com/OCI/FactoryAlreadyExists:1.0");
    }

    public
    FactoryAlreadyExists(String id)
    {
        super("IDL:ooc.com/OCI/FactoryAlreadyExists:1.0");
        this.id = id;
    }
}
