/*
 * Streamable wrapper for a PropertyError array, reading, writing and typing it through
 * PropertyErrorSeqHelper.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PropertyErrorSeqHolder
  implements Streamable
{

  // Instance variables
  public PropertyError[] value;

  // Constructors
  public PropertyErrorSeqHolder() {
  }

  public PropertyErrorSeqHolder(PropertyError[] _ob_v) {
    value = _ob_v;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // A fresh array of the decoded length replaces whatever was held.
    value = PropertyErrorSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    PropertyErrorSeqHelper.write(o,value);
  }

  public TypeCode _type() {
    return PropertyErrorSeqHelper.type();
  }
}
