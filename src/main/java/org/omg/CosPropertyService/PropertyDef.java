/*
 * Data structure adding a PropertyModeType to the name and Any value pair; PropertyDefHelper reads
 * and writes the three fields in declaration order: name, value, mode.
 */
package org.omg.CosPropertyService;

/**
* 属性结构类,有3个成员:
*1:属性的名称property_name
*2:属性的值property_value
*3:属性的模式property_mode
*/
public final class PropertyDef
  implements org.omg.CORBA.portable.IDLEntity
{
  private final static String _ob_id = "IDL:omg.org/CosPropertyService/PropertyDef:1.0";
  public java.lang.String property_name;
  public org.omg.CORBA.Any property_value;
  public PropertyModeType property_mode;

  public PropertyDef () {}
  public PropertyDef (java.lang.String __property_name, org.omg.CORBA.Any __property_value, PropertyModeType __property_mode) {
    property_name = __property_name;
    property_value = __property_value;
    property_mode = __property_mode;
  }
}
