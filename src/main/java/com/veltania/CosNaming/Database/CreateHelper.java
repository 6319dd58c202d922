/*
 * Marshals the Create struct, an octet-sequence key followed by a 32-bit timestamp, between CDR
 * streams, Anys and a struct TypeCode built on first use. insert writes the value and reads it
 * back into the Any under that TypeCode, and extract accepts only an equivalent TypeCode. The
 * field order in type, read and write has to match.
 */
package com.veltania.CosNaming.Database;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CreateHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, Create _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Create extract(Any _ob_a) {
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
      StructMember[] members = new StructMember[2];
      members[0] = new StructMember();
      members[0].name = "key";
      // Bound 0 makes the key sequence unbounded.
      members[0].type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet));
      members[1] = new StructMember();
      members[1].name = "timestamp";
      members[1].type = orb.get_primitive_tc(TCKind.tk_long);
      typeCode_ = orb.create_struct_tc(id(), "Create", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/Database/Create:1.0";
  }

  public static Create read(InputStream is) {
    Create value = new Create();
    int len = is.read_ulong();
    // A length past the signed int range arrives negative and raises MARSHAL; any other length is
    // then read as raw octets.
    if(len < 0) {
      throw new MARSHAL();
    }
    value.key = new byte[len];
    is.read_octet_array(value.key, 0, len);
    value.timestamp = is.read_long();
    return value;
  }

  public static void write(OutputStream os, Create value) {
    // The key's length comes before its octets, with no padding between them.
    os.write_ulong(value.key.length);
    os.write_octet_array(value.key, 0, value.key.length);
    os.write_long(value.timestamp);
  }
}
