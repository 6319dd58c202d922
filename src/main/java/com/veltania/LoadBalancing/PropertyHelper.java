/*
 * Marshals Property structs, each a name string plus an Any value, to and from CORBA streams and
 * Any containers. The cached struct TypeCode is built from the PropertyNameHelper and
 * PropertyValueHelper types. read and write go through those helpers in member order, name then
 * value.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PropertyHelper
{
  private static TypeCode typeCode_;

    /**
     * Writes the struct into the Any's stream, then loads the Any from that stream under the
     * struct TypeCode.
     */
    public static void insert(Any _ob_a, Property _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static Property extract(Any _ob_a) {
    // An Any with a mismatched TypeCode raises BAD_OPERATION instead of being decoded.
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
      members[0].name = "name";
      members[0].type = PropertyNameHelper.type();
      members[1] = new StructMember();
      members[1].name = "value";
      members[1].type = PropertyValueHelper.type();
      typeCode_ = orb.create_struct_tc(id(), "Property", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/Property:1.0";
  }

  public static Property read(InputStream is) {
    Property value = new Property();
    value.name = PropertyNameHelper.read(is);
    // The value is a nested Any that carries its own TypeCode, so it can hold any IDL type.
    value.value = PropertyValueHelper.read(is);
    return value;
  }

  public static void write(OutputStream os, Property value) {
    PropertyNameHelper.write(os, value.name);
    PropertyValueHelper.write(os, value.value);
  }
}
