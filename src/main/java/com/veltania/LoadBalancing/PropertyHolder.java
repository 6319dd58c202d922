/*
 * Streamable wrapper around one Property, with decoding, encoding and TypeCode lookup done by
 * PropertyHelper.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PropertyHolder
  implements Streamable
{

  // Instance variables
  public Property value;

  // Constructors
  public PropertyHolder() {
  }

  public PropertyHolder(Property _ob_v) {
    value = _ob_v;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Replaces the held Property with a newly decoded one.
    value = PropertyHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    PropertyHelper.write(o,value);
  }

  public TypeCode _type() {
    return PropertyHelper.type();
  }
}
