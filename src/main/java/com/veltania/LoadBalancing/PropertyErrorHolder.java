/*
 * Streamable wrapper around one PropertyError, delegating decoding, encoding and TypeCode lookup
 * to PropertyErrorHelper.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PropertyErrorHolder
  implements Streamable
{

  // Instance variables
  public PropertyError value;

  // Constructors
  public PropertyErrorHolder() {
  }

  public PropertyErrorHolder(PropertyError _ob_v) {
    value = _ob_v;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Stores a new struct built by the helper rather than filling in the existing one.
    value = PropertyErrorHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    PropertyErrorHelper.write(o,value);
  }

  public TypeCode _type() {
    return PropertyErrorHelper.type();
  }
}
