/*
 * Carries a MultipleExceptions value as an out or inout parameter, delegating _read, _write and
 * _type to MultipleExceptionsHelper so the holder and the helper share one wire layout and
 * TypeCode.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* MultipleExceptions 的 Holder 类
*/
final public class MultipleExceptionsHolder
  implements Streamable
{
  public MultipleExceptions value;

  public MultipleExceptionsHolder () {
  }

  public MultipleExceptionsHolder (MultipleExceptions initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = MultipleExceptionsHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
    MultipleExceptionsHelper.write (out,value);
  }

  public TypeCode _type () {
    return MultipleExceptionsHelper.type ();
  }

}
