/*
 * Holder for POAManagerAlreadyExists, so the exception can be streamed as a CORBA out or inout
 * value. _read, _write and _type all delegate to POAManagerAlreadyExistsHelper.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

final public class POAManagerAlreadyExistsHolder
    implements org.omg.CORBA.portable.Streamable
{
    public POAManagerAlreadyExists value;
    
    public POAManagerAlreadyExistsHolder() {}

    public POAManagerAlreadyExistsHolder(POAManagerAlreadyExists initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = com.veltania.OBPortableServer.POAManagerFactoryPackage.POAManagerAlreadyExistsHelper.read(in);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        com.veltania.OBPortableServer.POAManagerFactoryPackage.POAManagerAlreadyExistsHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.veltania.OBPortableServer.POAManagerFactoryPackage.POAManagerAlreadyExistsHelper.type();
    }
}
