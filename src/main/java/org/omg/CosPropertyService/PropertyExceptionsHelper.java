/*
 * Marshals the PropertyExceptions sequence as an unsigned count followed by each
 * PropertyException, and converts it to and from Any values. MultipleExceptionsHelper uses this
 * read, write and type for its single member, so changing this layout also changes that
 * exception's layout.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
* 属性异常序列 PropertyExceptions 的读写与 Any 转换工具类
*/
final public class PropertyExceptionsHelper
{
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any,
                            PropertyException[] aPropertyExceptions) {
    org.omg.CORBA.portable.OutputStream out;
    out = any.create_output_stream();
    write (out, aPropertyExceptions);
    any.read_value(out.create_input_stream(), type());
  }

  /* Type Extractor */
  public static PropertyException[] extract(org.omg.CORBA.Any any) {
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
  public static TypeCode type() {
    if (typeCode_ == null) {
      ORB orb = ORB.init();
      TypeCode _seqTypeCode =
      orb.create_sequence_tc(0, PropertyExceptionHelper.type());
      typeCode_ = orb.create_alias_tc (id(), "PropertyExceptions", _seqTypeCode);
    }
    return typeCode_;
  }

  public static String id() {	//属性转换类转换异常的id
    return "IDL:omg.org/CosPropertyService/PropertyExceptions:1.0";
  }

  public static PropertyException[] read(org.omg.CORBA.portable.InputStream in) {
    PropertyException[] result;
    PropertyException[] result0;
    // A count of 0 yields an empty array and reads nothing more; a count above 2147483647 arrives
    // negative as an int, and the allocation throws NegativeArraySizeException.
    int n0 = in.read_ulong();
    result = new PropertyException[n0];
    for (int i0 = 0; i0 < n0; ++i0) {
      result[i0] = PropertyExceptionHelper.read (in);
    }
    result0 = result;
    return result0;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PropertyException[] s) {
    // A null array throws NullPointerException when its length is taken.
    int tmp0 = s.length;
    out.write_ulong(tmp0);
    for (int i0 = 0;i0 < tmp0; i0++ ) {
      PropertyExceptionHelper.write (out,s[i0]);
    }
  }
}
