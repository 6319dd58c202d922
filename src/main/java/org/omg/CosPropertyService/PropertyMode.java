/*
 * Plain IDL struct pairing a property name with its mode; the no-argument constructor leaves both
 * fields null.
 */
package org.omg.CosPropertyService;

public final class PropertyMode
  implements org.omg.CORBA.portable.IDLEntity
{
  public java.lang.String property_name;
  public PropertyModeType property_mode;

  public PropertyMode () {}
  public PropertyMode (java.lang.String __property_name, PropertyModeType __property_mode) {
    property_name = __property_name;
    property_mode = __property_mode;
  }
}
