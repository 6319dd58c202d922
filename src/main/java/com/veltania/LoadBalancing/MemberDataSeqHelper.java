/*
 * Marshals MemberDataSeq, an alias of an unbounded sequence of MemberData, to and from streams and
 * Any values. On the wire a ulong count comes first, then each element in order as
 * MemberDataHelper writes it.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class MemberDataSeqHelper
{
  private static TypeCode typeCode_;

    public static void insert(Any _ob_a, MemberData[] _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static MemberData[] extract(Any _ob_a) {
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
      // Bound 0 makes the sequence unbounded; the alias wrapper gives the TypeCode the
      // MemberDataSeq repository id.
      typeCode_ = orb.create_alias_tc(id(), "MemberDataSeq", orb.create_sequence_tc(0, MemberDataHelper.type()));
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/MemberDataSeq:1.0";
  }

  public static MemberData[] read(InputStream is) {
    int len = is.read_ulong();
    // read_ulong returns a Java int, so a count above 2147483647 arrives negative and is rejected
    // with MARSHAL.
    if(len < 0) {
      throw new MARSHAL();
    }
    java.util.ArrayList list = new java.util.ArrayList();
    for(int i = 0; i < len; ++i) {
      list.add(MemberDataHelper.read(is));
    }
    return (MemberData[])list.toArray(new MemberData[list.size()]);
  }

  public static void write(OutputStream os, MemberData[] value) {
    os.write_ulong(value.length);
    for(int i = 0; i < value.length; ++i) {
      MemberDataHelper.write(os, value[i]);
    }
  }
}
