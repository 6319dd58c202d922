/*
 * Holds a PropertyException array for out and inout parameters, delegating streaming and the
 * TypeCode to PropertyExceptionsHelper; value stays null until it is assigned or read.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Final(不子类化)类, 属性异常序列 PropertyExceptions 的 Holder
*/
final public class PropertyExceptionsHolder
  implements Streamable
{
  public PropertyException[] value;

  public PropertyExceptionsHolder () {
  }

  public PropertyExceptionsHolder (PropertyException[] initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = PropertyExceptionsHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
    PropertyExceptionsHelper.write (out,value);
  }

  public TypeCode _type () {
    return PropertyExceptionsHelper.type ();
  }

}
