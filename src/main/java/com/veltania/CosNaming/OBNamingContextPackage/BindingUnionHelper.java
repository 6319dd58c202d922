/*
 * Marshals the binding union: the binding type discriminator goes first, followed by either a
 * naming context or a plain object reference. The type code is built once and cached. insert and
 * extract use it to put a union into an Any and take it back out, and extract throws BAD_OPERATION
 * for an Any of any other type.
 */
package com.veltania.CosNaming.OBNamingContextPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.BindingTypeHelper;
import org.omg.CosNaming.NamingContextHelper;

public final class BindingUnionHelper
{
  private static TypeCode typeCode_;

  public static void insert(Any _ob_a, BindingUnion _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static BindingUnion extract(Any _ob_a) {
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
      UnionMember[] members = new UnionMember[2];
      members[0] = new UnionMember();
      members[0].name = "obj";
      members[0].label = orb.create_any();
      BindingTypeHelper.insert(members[0].label, BindingType.nobject);
      members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
      members[1] = new UnionMember();
      members[1].name = "nc";
      members[1].label = orb.create_any();
      BindingTypeHelper.insert(members[1].label, BindingType.ncontext);
      members[1].type = NamingContextHelper.type();
      // The discriminator type is the binding type enum; the nobject label selects a generic
      // object reference and the ncontext label a naming context reference.
      typeCode_ = orb.create_union_tc(id(), "BindingUnion", BindingTypeHelper.type(), members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/CosNaming/OBNamingContext/BindingUnion:1.0";
  }

  public static BindingUnion read(InputStream is) {
    BindingUnion value = new BindingUnion();
    BindingType d = BindingTypeHelper.read(is);
    // Any discriminator other than ncontext is read as an object reference, matching write, which
    // also sends everything but ncontext through write_Object.
    if(d == BindingType.ncontext) {
      value.nc(NamingContextHelper.read(is));
    } else {
      value.obj(is.read_Object());
    }
    return value;
  }

  public static void write(OutputStream os, BindingUnion value) {
    BindingTypeHelper.write(os, value.discriminator());
    if(value.discriminator() == BindingType.ncontext) {
      NamingContextHelper.write(os, value.nc());
    } else {
      os.write_Object(value.obj());
    }
  }
}
