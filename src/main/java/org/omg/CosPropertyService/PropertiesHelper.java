/*
 * Marshals the Properties sequence as an unsigned element count followed by each Property written
 * through PropertyHelper, and converts it to and from Any values. Its TypeCode is an alias named
 * Properties over an unbounded sequence of the Property TypeCode, built once and then cached.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
* 属性序列 Properties 的读写与 Any 转换工具类
*/
final public class PropertiesHelper
{
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any,
                            Property[] aProperties) {
    org.omg.CORBA.portable.OutputStream out;
    out = any.create_output_stream();
    write (out, aProperties);
    any.read_value(out.create_input_stream(), type());
  }

  /* Type Extractor */
  public static Property[] extract(org.omg.CORBA.Any any) {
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
			//创建属性序列类型代码
      TypeCode _seqTypeCode = orb.create_sequence_tc(0, PropertyHelper.type());
			//定义为属性序列类型
      typeCode_ = orb.create_alias_tc (id(), "Properties", _seqTypeCode);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:omg.org/CosPropertyService/Properties:1.0";
  }

  public static Property[] read(org.omg.CORBA.portable.InputStream in) {
    Property[] result;
    Property[] result0;
    // The count is read into a Java int, so an unsigned value above 2147483647 arrives negative
    // and the array allocation throws NegativeArraySizeException.
    int n0 = in.read_ulong();
    result = new Property[n0];
    for (int i0 = 0; i0 < n0; ++i0) {
      result[i0] = PropertyHelper.read (in);
    }
    result0 = result;
    return result0;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, Property[] s) {
    // A null array throws NullPointerException here; an empty array writes only the count 0 and no
    // elements.
    int tmp0 = s.length;
    out.write_ulong(tmp0);
    for (int i0 = 0;i0 < tmp0; i0++ ) {
      PropertyHelper.write (out,s[i0]);
    }
  }
}
