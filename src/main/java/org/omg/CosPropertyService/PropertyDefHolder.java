/*
 * Holds a PropertyDef for out and inout parameters, delegating _read, _write and _type to
 * PropertyDefHelper so the streamed layout and TypeCode match that helper.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Final(不会子类化)类, PropertyDef 的 Holder
*/
final public class PropertyDefHolder
  implements Streamable
{
  public PropertyDef value;

  public PropertyDefHolder () {
  }

  public PropertyDefHolder (PropertyDef initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in) {
    value = PropertyDefHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out) {
    PropertyDefHelper.write (out,value);
  }

  public TypeCode _type () {
    return PropertyDefHelper.type ();
  }

}
