/*
 * Marshals StrategyNotAdaptive as a CORBA exception with no members, so its encoding is just the
 * repository ID string. The exception TypeCode is built once with an empty member list and cached.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class StrategyNotAdaptiveHelper
{
  private static TypeCode typeCode_;

    public static void insert(Any _ob_a, StrategyNotAdaptive _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static StrategyNotAdaptive extract(Any _ob_a) {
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
      StructMember[] members = new StructMember[0];
      typeCode_ = orb.create_exception_tc(id(), "StrategyNotAdaptive", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/StrategyNotAdaptive:1.0";
  }

  public static StrategyNotAdaptive read(InputStream is) {
    // The ID string comes first on the stream and must match exactly; any other ID raises MARSHAL,
    // and nothing after it is read.
    if(!id().equals(is.read_string())) {
      throw new MARSHAL();
    }
    // The rebuilt exception carries no reason, since write sends only the ID and not the reason
    // passed to the constructor.
    StrategyNotAdaptive value = new StrategyNotAdaptive();
    return value;
  }

  public static void write(OutputStream os, StrategyNotAdaptive value) {
    os.write_string(id());
  }
}
