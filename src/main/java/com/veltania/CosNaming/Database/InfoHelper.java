/*
 * Marshals the Info struct, a host string, a 16-bit port and an imr flag, to and from CDR streams
 * and Anys, with a struct TypeCode that is built once and reused. read and write keep the member
 * order that type declares.
 */
package com.veltania.CosNaming.Database;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class InfoHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, Info _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Info extract(Any _ob_a) {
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
      StructMember[] members = new StructMember[3];
      members[0] = new StructMember();
      members[0].name = "host";
      // Bound 0 declares an unbounded string.
      members[0].type = orb.create_string_tc(0);
      members[1] = new StructMember();
      members[1].name = "port";
      members[1].type = orb.get_primitive_tc(TCKind.tk_short);
      members[2] = new StructMember();
      members[2].name = "imr";
      members[2].type = orb.get_primitive_tc(TCKind.tk_boolean);
      typeCode_ = orb.create_struct_tc(id(), "Info", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/Database/Info:1.0";
  }

  public static Info read(InputStream is) {
    Info value = new Info();
    // The string reader handles the length and the terminator itself, so no length check is needed
    // here.
    value.host = is.read_string();
    // A port above 32767 is held as a negative short with the same bits.
    value.port = is.read_short();
    value.imr = is.read_boolean();
    return value;
  }

  public static void write(OutputStream os, Info value) {
    os.write_string(value.host);
    os.write_short(value.port);
    // In CDR the flag takes one octet, 1 or 0.
    os.write_boolean(value.imr);
  }
}
