/*
 * Holds a PropertyNotFound in a public mutable field so it can travel as an out or inout
 * parameter, with reading, writing and the TypeCode all delegated to PropertyNotFoundHelper.
 */
package org.omg.CosPropertyService;

public final class PropertyNotFoundHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosPropertyService.PropertyNotFound value;

    public PropertyNotFoundHolder()
    {
    }

    public PropertyNotFoundHolder(org.omg.CosPropertyService.PropertyNotFound _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        // Overwrites value with a new instance; an id mismatch in the stream surfaces as MARSHAL
        // from the helper.
        value = org.omg.CosPropertyService.PropertyNotFoundHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        org.omg.CosPropertyService.PropertyNotFoundHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosPropertyService.PropertyNotFoundHelper.type();
    }
}
