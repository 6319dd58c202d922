/*
 * Marshals a PropertyDef as its name, an Any value and its mode, in that order, and converts it to
 * and from Any values. The struct TypeCode lists the same three members in the same order, and
 * read, write and type must stay aligned because the stream carries no field names.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
* PropertyDef 结构的读写与 Any 转换工具类
*/
final public class PropertyDefHelper
{
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any,
                            PropertyDef aStruct) {
    org.omg.CORBA.portable.OutputStream out;
    out = any.create_output_stream();
    write (out, aStruct);
    // Reading the written bytes back into the Any stores the value together with the struct
    // TypeCode, which extract later checks with equivalent.
    any.read_value(out.create_input_stream(), type());
  }

  /* Type Extractor */
  public static PropertyDef extract(org.omg.CORBA.Any any) {
    if (any.type().equivalent(type())) {
      org.omg.CORBA.portable.InputStream in;
      in = any.create_input_stream();
      return read (in);
    }
    else {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  /* Type Code
	根据PropertyDef.java的成员,创建了代码
	*/
  public static TypeCode type() {
    if (typeCode_ == null) {
      ORB orb = ORB.init();
      StructMember[] _members = new StructMember[ 3 ];


      _members[0] = new StructMember();


      _members[0].name = "property_name";
      _members[0].type = PropertyNameHelper.type();

      _members[1] = new StructMember();


      _members[1].name = "property_value";
      // The value member uses the primitive any TypeCode, so each value carries its own TypeCode
      // on the wire through write_any and read_any.
      _members[1].type = orb.get_primitive_tc (TCKind.tk_any);

      _members[2] = new StructMember();


      _members[2].name = "property_mode";
      _members[2].type = PropertyModeTypeHelper.type();

      typeCode_ = orb.create_struct_tc(
            id(), "PropertyDef", _members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:omg.org/CosPropertyService/PropertyDef:1.0";
  }

  public static PropertyDef read(org.omg.CORBA.portable.InputStream in) {
    PropertyDef result = new PropertyDef();
    result.property_name = PropertyNameHelper.read (in);
    result.property_value = in.read_any();
    result.property_mode = PropertyModeTypeHelper.read (in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PropertyDef s) {
    PropertyNameHelper.write (out,s.property_name);
    out.write_any(s.property_value);
    PropertyModeTypeHelper.write (out,s.property_mode);
  }

}
