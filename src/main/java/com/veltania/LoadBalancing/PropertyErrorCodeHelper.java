/*
 * Converts PropertyErrorCode to and from CORBA streams and Any values, sending it as its integer
 * value and describing it with an enum TypeCode that is built once and cached.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertyErrorCodeHelper
{
  private static TypeCode typeCode_;

    /**
     * Marshals the value into a stream made by the Any, then has the Any read it back tagged with
     * type(), so the Any ends up holding the encoded value.
     */
    public static void insert(Any _ob_a, PropertyErrorCode _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static PropertyErrorCode extract(Any _ob_a) {
    // Only an Any whose TypeCode is equivalent to this enum's is decoded; anything else raises
    // BAD_OPERATION.
    if(_ob_a.type().equivalent(type())) {
      InputStream _ob_is = _ob_a.create_input_stream();
      return read(_ob_is);
    } else {
      throw new BAD_OPERATION();
    }
  }

  public static TypeCode type() {
    if(typeCode_ == null) {
      ORB orb = ORB.init();
      // Member order must match the integer values: index 0 is BAD_PROPERTY and index 1 is
      // BAD_VALUE.
      String[] members = new String[2];
      members[0] = "BAD_PROPERTY";
      members[1] = "BAD_VALUE";
      typeCode_ = orb.create_enum_tc(id(), "PropertyErrorCode", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/PropertyErrorCode:1.0";
  }

  public static PropertyErrorCode read(InputStream is) {
    // An integer outside 0..1 on the stream surfaces as BAD_PARAM from from_int.
    return PropertyErrorCode.from_int(is.read_ulong());
  }

  public static void write(OutputStream os, PropertyErrorCode v) {
    os.write_ulong(v.value());
  }
}
