/*
 * Handles the PropertyName alias, which travels on the wire as a plain CORBA string; its TypeCode
 * is an alias of the string primitive, created on first use and cached.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertyNameHelper
{
  private static TypeCode typeCode_;

    /**
     * Writes the string into the Any's stream, then reloads the Any from it, so the Any carries
     * the alias TypeCode rather than a bare string one.
     */
    public static void insert(Any _ob_a, String _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static String extract(Any _ob_a) {
    // Equivalence is checked rather than equality; an Any holding a different type throws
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
      typeCode_ = orb.create_alias_tc(id(), "PropertyName", orb.get_primitive_tc(TCKind.tk_string));
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/PropertyName:1.0";
  }

  public static String read(InputStream is) {
    return is.read_string();
  }

  public static void write(OutputStream os, String value) {
    os.write_string(value);
  }
}
