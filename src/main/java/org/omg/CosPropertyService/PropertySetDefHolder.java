/*
 * Gives a PropertySetDef reference a mutable holder for out and inout parameters, delegating
 * reading, writing and the TypeCode to PropertySetDefHelper.
 */
package org.omg.CosPropertyService;

public final class PropertySetDefHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosPropertyService.PropertySetDef value;

    public PropertySetDefHolder()
    {
    }

    public PropertySetDefHolder(org.omg.CosPropertyService.PropertySetDef _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        // Replaces value with the reference read through the helper, which may wrap it in a stub.
        value = org.omg.CosPropertyService.PropertySetDefHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        org.omg.CosPropertyService.PropertySetDefHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosPropertyService.PropertySetDefHelper.type();
    }
}
