/*
 * Holder for a sequence of AcceptorConfig values, which lets an array be passed as a CORBA out or
 * inout argument. Reading, writing and the TypeCode come from AcceptorConfigSeqHelper.
 */
package com.veltania.OBPortableServer.POAManagerFactoryPackage;

final public class AcceptorConfigSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until it is set or read; _write passes it to the helper exactly as it is.
     */
    public AcceptorConfig[] value;
    
    public AcceptorConfigSeqHolder() {}

    public AcceptorConfigSeqHolder(AcceptorConfig[] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = com.veltania.OBPortableServer.POAManagerFactoryPackage.AcceptorConfigSeqHelper.read(in);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream out) {
        com.veltania.OBPortableServer.POAManagerFactoryPackage.AcceptorConfigSeqHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.veltania.OBPortableServer.POAManagerFactoryPackage.AcceptorConfigSeqHelper.type();
    }
}
