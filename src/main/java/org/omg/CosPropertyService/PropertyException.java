/*
 * Data structure describing one failed property: the ExceptionReason and the name of the property
 * that failed, both public and null until assigned.
 */
package org.omg.CosPropertyService;

/**
* 属性操作失败反应出来属性结构类
*/
public final class PropertyException
  implements org.omg.CORBA.portable.IDLEntity
{
  private final static String _ob_id = "IDL:omg.org/CosPropertyService/PropertyException:1.0";
  public ExceptionReason reason;
  public java.lang.String failing_property_name;

  public PropertyException () {}
  public PropertyException (ExceptionReason __reason, java.lang.String __failing_property_name) {
    reason = __reason;
    failing_property_name = __failing_property_name;
  }
}
