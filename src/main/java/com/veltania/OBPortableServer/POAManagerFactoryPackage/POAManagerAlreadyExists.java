/*
 * User exception reporting that a POA manager already exists. Both constructors use the helper's
 * repository id as the message; the second adds a space and the given text.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

final public class POAManagerAlreadyExists
    extends org.omg.CORBA.UserException
{
    final private static String _ob_id =
        "IDL:ooc.com/OBPortableServer/POAManagerFactory/POAManagerAlreadyExists:1.0";

    public POAManagerAlreadyExists() {
        super(POAManagerAlreadyExistsHelper.id());
    }

    public POAManagerAlreadyExists(String _ob_m) {
	super(POAManagerAlreadyExistsHelper.id() + " " + _ob_m);
    }
}
