/*
 * Streamable wrapper holding one PropertyErrorCode in a public field; _read and _write delegate to
 * PropertyErrorCodeHelper, and _type reports its TypeCode.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PropertyErrorCodeHolder
  implements Streamable
{

  // Instance variables
  public PropertyErrorCode value;

  // Constructors
  public PropertyErrorCodeHolder() {
  }

  public PropertyErrorCodeHolder(PropertyErrorCode _ob_v) {
    value = _ob_v;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Replaces the held value with the decoded one.
    value = PropertyErrorCodeHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    PropertyErrorCodeHelper.write(o,value);
  }

  public TypeCode _type() {
    return PropertyErrorCodeHelper.type();
  }
}
