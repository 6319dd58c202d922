/*
 * Holds a Property array for out and inout parameters; _read replaces value with a newly read
 * array, and _write and _type delegate to PropertiesHelper.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* 属性序列 Properties 的 Holder 类
*/
final public class PropertiesHolder
  implements Streamable
{
  public Property[] value;

  public PropertiesHolder () {
  }

  public PropertiesHolder (Property[] initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = PropertiesHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
    PropertiesHelper.write (out,value);
  }

  public TypeCode _type () {
    return PropertiesHelper.type ();
  }

}
