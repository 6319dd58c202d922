/*
 * Holds a PropertyException for out and inout parameters; _read replaces value with a newly read
 * struct, and _write and _type delegate to PropertyExceptionHelper so the layout and TypeCode
 * match that helper's.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* PropertyException 的 Holder 类(原因 reason, 失败属性的名字 failing_property_name)
*/
final public class PropertyExceptionHolder
  implements Streamable
{
  public PropertyException value;

  public PropertyExceptionHolder () {
  }

  public PropertyExceptionHolder (PropertyException initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = PropertyExceptionHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
    PropertyExceptionHelper.write (out,value);
  }

  public TypeCode _type () {
    return PropertyExceptionHelper.type ();
  }

}
