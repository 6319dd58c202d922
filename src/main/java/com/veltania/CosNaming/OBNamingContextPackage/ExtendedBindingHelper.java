/*
 * Marshals an extended binding as a struct of its name, its binding union and an integer
 * timestamp, in that order both in the type code and on the wire. The nested members go through
 * the name and union helpers, so the union's discriminator and value are written between the name
 * and the timestamp. insert and extract move the struct through an Any using the cached type code.
 */
package com.veltania.CosNaming.OBNamingContextPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NameHelper;

public final class ExtendedBindingHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, ExtendedBinding _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static ExtendedBinding extract(Any _ob_a) {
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
      members[0].name = "binding_name";
      members[0].type = NameHelper.type();
      members[1] = new StructMember();
      members[1].name = "bound_obj";
      members[1].type = BindingUnionHelper.type();
      members[2] = new StructMember();
      members[2].name = "timestamp";
      // tk_long is a 32-bit signed integer, the width that read_long and write_long carry.
      members[2].type = orb.get_primitive_tc(TCKind.tk_long);
      typeCode_ = orb.create_struct_tc(id(), "ExtendedBinding", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/OBNamingContext/ExtendedBinding:1.0";
  }

  public static ExtendedBinding read(InputStream is) {
    ExtendedBinding value = new ExtendedBinding();
    value.binding_name = NameHelper.read(is);
    value.bound_obj = BindingUnionHelper.read(is);
    // The fields must be read in exactly the order that write emits them.
    value.timestamp = is.read_long();
    return value;
  }

  public static void write(OutputStream os, ExtendedBinding value) {
    NameHelper.write(os, value.binding_name);
    BindingUnionHelper.write(os, value.bound_obj);
    os.write_long(value.timestamp);
  }
}
