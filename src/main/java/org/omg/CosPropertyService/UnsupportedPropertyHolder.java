/*
 * Holds an UnsupportedProperty for out and inout parameters. The ORB sets or reads the value
 * field, and _read, _write and _type each pass their work to UnsupportedPropertyHelper.
 */
package org.omg.CosPropertyService;

public final class UnsupportedPropertyHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until the constructor or _read sets it; _write hands it to the helper as it is.
   */
  public org.omg.CosPropertyService.UnsupportedProperty value = null;

  public UnsupportedPropertyHolder ()
  {
  }

  public UnsupportedPropertyHolder (org.omg.CosPropertyService.UnsupportedProperty initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosPropertyService.UnsupportedPropertyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosPropertyService.UnsupportedPropertyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosPropertyService.UnsupportedPropertyHelper.type ();
  }

}
