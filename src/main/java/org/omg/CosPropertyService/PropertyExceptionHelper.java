/*
 * Marshals a PropertyException struct as its reason followed by the failing property name, and
 * converts it to and from Any values. Unlike MultipleExceptionsHelper, it writes no repository id
 * before the fields, and its TypeCode is a struct TypeCode rather than an exception TypeCode.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
* 转换CosProperty属性转换异常 原因和属性名字
*/
final public class PropertyExceptionHelper
{
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any,
                            PropertyException aStruct) {
    org.omg.CORBA.portable.OutputStream out;
    out = any.create_output_stream();
    write (out, aStruct);
    any.read_value(out.create_input_stream(), type());
  }

  /* Type Extractor */
  public static PropertyException extract(org.omg.CORBA.Any any) {
    // Any holding a different type is rejected with BAD_OPERATION before its stream is opened.
    if (any.type().equivalent(type())) {
      org.omg.CORBA.portable.InputStream in;
      in = any.create_input_stream();
      return read (in);
    }
    else {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  /* Type Code */
  public static TypeCode type() {		//如异常事件:原因和属性名字
    if (typeCode_ == null) {
      ORB orb = ORB.init();
      StructMember[] _members = new StructMember[2];


      _members[0] = new StructMember();


      _members[0].name = "reason";
      // Member order here must match read and write: reason first, then failing_property_name.
      _members[0].type = ExceptionReasonHelper.type();

      _members[1] = new StructMember();


      _members[1].name = "failing_property_name";
      _members[1].type = PropertyNameHelper.type();

      typeCode_ = orb.create_struct_tc(
            id(), "PropertyException", _members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:omg.org/CosPropertyService/PropertyException:1.0";
  }

  /**
   * Fields are read in the order write emits them; reversing either side would misparse the
   * stream.
   */
  public static PropertyException read(org.omg.CORBA.portable.InputStream in) {
    PropertyException result = new PropertyException();
    result.reason = ExceptionReasonHelper.read (in);
    result.failing_property_name = PropertyNameHelper.read (in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PropertyException s) {
		//依次写出 reason 和 failing_property_name
    ExceptionReasonHelper.write (out,s.reason);
    PropertyNameHelper.write (out,s.failing_property_name);
  }

}
