/*
 * Plain struct pairing a property name with an error code; PropertyErrorHelper marshals it name
 * first, then code.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.portable.IDLEntity;

final public class PropertyError implements IDLEntity {
  //Constructors
  public PropertyError() {}
  public PropertyError(String p_name, PropertyErrorCode p_code) {
    name = p_name;
    code = p_code;
  }

  // Members
  public String name;
  public PropertyErrorCode code;

  private static final String _ob_id = "IDL:ooc.com/LoadBalancing/PropertyError:1.0";

}
