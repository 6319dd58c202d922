/*
 * Holds a PropertySetDefFactory reference in a public mutable field for out and inout parameters;
 * its stream and TypeCode calls all pass through PropertySetDefFactoryHelper.
 */
package org.omg.CosPropertyService;

public final class PropertySetDefFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosPropertyService.PropertySetDefFactory value;

    public PropertySetDefFactoryHolder()
    {
    }

    public PropertySetDefFactoryHolder(org.omg.CosPropertyService.PropertySetDefFactory _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        // Replaces value with the reference read from the stream, wrapped in a stub by the helper
        // when the raw object is not already of this type.
        value = org.omg.CosPropertyService.PropertySetDefFactoryHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        org.omg.CosPropertyService.PropertySetDefFactoryHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosPropertyService.PropertySetDefFactoryHelper.type();
    }
}
