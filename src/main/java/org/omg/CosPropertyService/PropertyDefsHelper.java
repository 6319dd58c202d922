/*
 * Marshals the PropertyDefs sequence as an unsigned count followed by each PropertyDef written
 * through PropertyDefHelper, and converts it to and from Any values. Its TypeCode is an alias
 * named PropertyDefs over a sequence whose bound of 0 in create_sequence_tc means unbounded.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
* 属性结构序列 PropertyDefs 的转换工具类
*/
final public class PropertyDefsHelper
{
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any,
                            PropertyDef[] aPropertyDefs) {
    org.omg.CORBA.portable.OutputStream out;
    out = any.create_output_stream();
    write (out, aPropertyDefs);
    any.read_value(out.create_input_stream(), type());
  }

  /* Type Extractor */
  public static PropertyDef[] extract(org.omg.CORBA.Any any) {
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
    // Built on first use; later calls return the cached TypeCode.
    if (typeCode_ == null) {
      ORB orb = ORB.init();
      TypeCode _seqTypeCode =
      orb.create_sequence_tc(0, PropertyDefHelper.type());
      typeCode_ = orb.create_alias_tc (id(), "PropertyDefs", _seqTypeCode);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:omg.org/CosPropertyService/PropertyDefs:1.0";
  }

  public static PropertyDef[] read(org.omg.CORBA.portable.InputStream in) {
    PropertyDef[] result;
    PropertyDef[] result0;
    int n0 = in.read_ulong();
    result = new PropertyDef[n0];
    for (int i0 = 0; i0 < n0; ++i0) {
      // Elements are read in stream order, so for a count of 2 the first PropertyDef fills index 0
      // and the second fills index 1.
      result[i0] = PropertyDefHelper.read (in);
    }
    result0 = result;
    return result0;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PropertyDef[] s) {
    int tmp0 = s.length;
    out.write_ulong(tmp0);
    for (int i0 = 0;i0 < tmp0; i0++ ) {
      PropertyDefHelper.write (out,s[i0]);
    }
  }
}
