/*
 * Holds an UnsupportedTypeCode exception for out and inout parameters. _read, _write and _type all
 * pass through UnsupportedTypeCodeHelper, so only the value field lives here.
 */
package org.omg.CosPropertyService;

public final class UnsupportedTypeCodeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until the constructor or _read sets it; _write passes it on as it is.
   */
  public org.omg.CosPropertyService.UnsupportedTypeCode value = null;

  public UnsupportedTypeCodeHolder ()
  {
  }

  public UnsupportedTypeCodeHolder (org.omg.CosPropertyService.UnsupportedTypeCode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosPropertyService.UnsupportedTypeCodeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosPropertyService.UnsupportedTypeCodeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosPropertyService.UnsupportedTypeCodeHelper.type ();
  }

}
