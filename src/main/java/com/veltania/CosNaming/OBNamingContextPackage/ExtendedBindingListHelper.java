/*
 * Marshals an array of extended bindings as an unbounded sequence: an unsigned length, followed by
 * each element through the element helper. The type code is an alias of that sequence, built once,
 * which insert and extract use to move an array through an Any.
 */
package com.veltania.CosNaming.OBNamingContextPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ExtendedBindingListHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, ExtendedBinding[] _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static ExtendedBinding[] extract(Any _ob_a) {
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
      typeCode_ = orb.create_alias_tc(id(), "ExtendedBindingList", orb.create_sequence_tc(0, ExtendedBindingHelper.type()));
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/OBNamingContext/ExtendedBindingList:1.0";
  }

  public static ExtendedBinding[] read(InputStream is) {
    int len = is.read_ulong();
    // The unsigned length arrives in a Java int, so a count above 2147483647 shows up as negative
    // and is rejected with MARSHAL before any array is allocated.
    if(len < 0) {
      throw new MARSHAL();
    }
    ExtendedBinding[] value = new ExtendedBinding[len];
    for(int i = 0; i < len; ++i) {
      value[i] = ExtendedBindingHelper.read(is);
    }
    return value;
  }

  public static void write(OutputStream os, ExtendedBinding[] value) {
    os.write_ulong(value.length);
    for(int i = 0; i < value.length; ++i) {
      ExtendedBindingHelper.write(os, value[i]);
    }
  }
}
