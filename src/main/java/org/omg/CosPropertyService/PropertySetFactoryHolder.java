/*
 * Holds a PropertySetFactory reference in a mutable box for out and inout parameters, passing
 * marshalling and TypeCode work to the helper.
 */
package org.omg.CosPropertyService;

public final class PropertySetFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until the constructor or _read sets it.
   */
  public PropertySetFactory value = null;

  public PropertySetFactoryHolder ()
  {
  }

  public PropertySetFactoryHolder (PropertySetFactory initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PropertySetFactoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PropertySetFactoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PropertySetFactoryHelper.type ();
  }

}
