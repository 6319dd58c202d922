/*
 * Converts the one-field Version struct, a single string, to and from CORBA streams and Any
 * values, and builds the matching struct type code on first use. insert writes the value to a
 * stream and loads it back into the Any under that type code; extract reads it back only when the
 * Any's type is equivalent to it, and otherwise throws BAD_OPERATION.
 */
package com.veltania.CosNaming.Database;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class VersionHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, Version _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Version extract(Any _ob_a) {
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
      StructMember[] members = new StructMember[1];
      members[0] = new StructMember();
      members[0].name = "ver";
      // A bound of 0 makes the ver member an unbounded string.
      members[0].type = orb.create_string_tc(0);
      typeCode_ = orb.create_struct_tc(id(), "Version", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/Database/Version:1.0";
  }

  public static Version read(InputStream is) {
    Version value = new Version();
    value.ver = is.read_string();
    return value;
  }

  public static void write(OutputStream os, Version value) {
    os.write_string(value.ver);
  }
}
