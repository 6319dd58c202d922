/*
 * Marshals the Bind struct: a rebind flag, an octet-sequence key, a CosNaming Name, a BindingUnion
 * and a 32-bit timestamp, in that order. read and write move the fields through a CDR stream, and
 * insert and extract reach an Any through the same stream code. type builds a matching struct
 * TypeCode once. The member order in type, read and write must stay the same.
 */
package com.veltania.CosNaming.Database;

import com.veltania.CosNaming.OBNamingContextPackage.BindingUnionHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NameHelper;

public final class BindHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, Bind _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    // Writing the value and then reading it back under the TypeCode stores it in the Any as
    // marshalled data.
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Bind extract(Any _ob_a) {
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
      StructMember[] members = new StructMember[5];
      members[0] = new StructMember();
      members[0].name = "rebind";
      members[0].type = orb.get_primitive_tc(TCKind.tk_boolean);
      members[1] = new StructMember();
      members[1].name = "key";
      // Bound 0 means the key sequence has no length limit.
      members[1].type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet));
      members[2] = new StructMember();
      members[2].name = "name";
      members[2].type = NameHelper.type();
      members[3] = new StructMember();
      members[3].name = "type";
      members[3].type = BindingUnionHelper.type();
      members[4] = new StructMember();
      members[4].name = "timestamp";
      members[4].type = orb.get_primitive_tc(TCKind.tk_long);
      typeCode_ = orb.create_struct_tc(id(), "Bind", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/Database/Bind:1.0";
  }

  public static Bind read(InputStream is) {
    Bind value = new Bind();
    value.rebind = is.read_boolean();
    int len = is.read_ulong();
    // A length above the signed int range reads as negative and is rejected before the array is
    // allocated.
    if(len < 0) {
      throw new MARSHAL();
    }
    value.key = new byte[len];
    is.read_octet_array(value.key, 0, len);
    value.name = NameHelper.read(is);
    value.type = BindingUnionHelper.read(is);
    value.timestamp = is.read_long();
    return value;
  }

  public static void write(OutputStream os, Bind value) {
    os.write_boolean(value.rebind);
    os.write_ulong(value.key.length);
    os.write_octet_array(value.key, 0, value.key.length);
    NameHelper.write(os, value.name);
    BindingUnionHelper.write(os, value.type);
    os.write_long(value.timestamp);
  }
}
