/*
 * Marshals the Destroy struct, which holds only an octet-sequence key, between CDR streams, Anys
 * and a struct TypeCode built on first use. read expects the length-prefixed form that write
 * produces, and extract rejects an Any whose TypeCode is not equivalent.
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

public final class DestroyHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, Destroy _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    // The value is marshalled and then read back into the Any, so the Any holds the data under
    // Destroy's TypeCode.
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Destroy extract(Any _ob_a) {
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
      members[0].name = "key";
      members[0].type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet));
      typeCode_ = orb.create_struct_tc(id(), "Destroy", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/Database/Destroy:1.0";
  }

  public static Destroy read(InputStream is) {
    Destroy value = new Destroy();
    int len = is.read_ulong();
    // A key length above the signed int range reads as negative and fails with MARSHAL before any
    // allocation.
    if(len < 0) {
      throw new MARSHAL();
    }
    value.key = new byte[len];
    is.read_octet_array(value.key, 0, len);
    return value;
  }

  public static void write(OutputStream os, Destroy value) {
    os.write_ulong(value.key.length);
    os.write_octet_array(value.key, 0, value.key.length);
  }
}
