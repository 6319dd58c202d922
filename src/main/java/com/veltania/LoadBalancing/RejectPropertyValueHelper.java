/*
 * Handles RejectPropertyValue, an alias of the unsigned 32-bit CORBA integer carried in a Java
 * int. It follows the same insert, extract, read and write pattern with a cached TypeCode.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class RejectPropertyValueHelper
{
  private static TypeCode typeCode_;

    public static void insert(Any _ob_a, int _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static int extract(Any _ob_a) {
    // Only an Any typed with an equivalent TypeCode yields a number; any other Any throws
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
      // Java has no unsigned int, so a wire value of 4294967295 comes back as -1; read the result
      // as unsigned, for example with Integer.toUnsignedLong.
      typeCode_ = orb.create_alias_tc(id(), "RejectPropertyValue", orb.get_primitive_tc(TCKind.tk_ulong));
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/RejectPropertyValue:1.0";
  }

  public static int read(InputStream is) {
    return is.read_ulong();
  }

  public static void write(OutputStream os, int value) {
    os.write_ulong(value);
  }
}
