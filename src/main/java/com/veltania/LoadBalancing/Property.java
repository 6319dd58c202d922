package com.veltania.LoadBalancing;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Struct pairing a strategy property name with its value.
 */
final public class Property implements IDLEntity {
  //Constructors
  public Property() {}
  public Property(String p_name, org.omg.CORBA.Any p_value) {
    name = p_name;
    value = p_value;
  }

  // Members
  public String name;
  public org.omg.CORBA.Any value;

  private static final String _ob_id = "IDL:ooc.com/LoadBalancing/Property:1.0";

}
