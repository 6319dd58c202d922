/*
 * Handles the PropertyValue alias of the CORBA any type, so values travel as a TypeCode plus
 * encoded data; the alias TypeCode is created on first use and cached.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertyValueHelper
{
  private static TypeCode typeCode_;

    /**
     * Nests the given Any inside the outer Any: it is written as an any, then read back under the
     * alias TypeCode.
     */
    public static void insert(Any _ob_a, Any _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Any extract(Any _ob_a) {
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
      typeCode_ = orb.create_alias_tc(id(), "PropertyValue", orb.get_primitive_tc(TCKind.tk_any));
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/PropertyValue:1.0";
  }

  public static Any read(InputStream is) {
    // Returns a new Any decoded from the stream, together with its TypeCode.
    return is.read_any();
  }

  public static void write(OutputStream os, Any value) {
    os.write_any(value);
  }
}
