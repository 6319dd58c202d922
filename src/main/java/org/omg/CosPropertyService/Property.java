/*
 * Plain data structure pairing a property name with a value of any IDL type held in an Any; both
 * fields are public and stay null until assigned.
 */
package org.omg.CosPropertyService;

/**
* 属性结构类:
*1:属性的名称property_name
*2:属性的值  property_value
*/
public final class Property
  implements org.omg.CORBA.portable.IDLEntity
{
  private final static String _ob_id = "IDL:omg.org/CosPropertyService/Property:1.0";
  public java.lang.String property_name;		//属性的名称property_name
  public org.omg.CORBA.Any property_value;	//属性的值  property_value

  public Property () {}
  public Property (java.lang.String __property_name, org.omg.CORBA.Any __property_value) {
    property_name = __property_name;
    property_value = __property_value;
  }
}
