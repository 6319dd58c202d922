/*
 * Holds a PropertyDef array for out and inout parameters, delegating _read, _write and _type to
 * PropertyDefsHelper; value stays null until it is assigned or read.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Final(不会子类化)类, PropertyDefs 的 Holder
*/
final public class PropertyDefsHolder
  implements Streamable
{
  public PropertyDef[] value;

  public PropertyDefsHolder () {
  }

  public PropertyDefsHolder (PropertyDef[] initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = PropertyDefsHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
    PropertyDefsHelper.write (out,value);
  }

  public TypeCode _type () {
    return PropertyDefsHelper.type ();
  }

}
