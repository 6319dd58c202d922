/*
 * Streamable wrapper for a Property array that delegates all stream work and its TypeCode to
 * PropertySeqHelper.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PropertySeqHolder
  implements Streamable
{

  // Instance variables
  public Property[] value;

  // Constructors
  public PropertySeqHolder() {
  }

  public PropertySeqHolder(Property[] _ob_v) {
    value = _ob_v;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // Decoding allocates a new array in place of the held one.
    value = PropertySeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    PropertySeqHelper.write(o,value);
  }

  public TypeCode _type() {
    return PropertySeqHelper.type();
  }
}
