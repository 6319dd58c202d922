/*
 * Converts the MultipleExceptions exception to and from CDR streams and Any values, using a cached
 * exception TypeCode whose single member is the PropertyExceptions sequence. Both insert and
 * extract go through write and read, and read expects the repository id string that write emits
 * before the sequence.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
* MultipleExceptions 异常的读写与 Any 转换工具类
*/
final public class MultipleExceptionsHelper
{
  /**
   * Null until the first type() call builds it; every later call returns this same TypeCode.
   */
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any,
                            MultipleExceptions aStruct) {
    org.omg.CORBA.portable.OutputStream out;
    out = any.create_output_stream();
    write (out, aStruct);
    // Reading the just-written bytes back stores both the value and the exception TypeCode inside
    // the Any, which extract later compares with equivalent.
    any.read_value(out.create_input_stream(), type());
  }

  /* Type Extractor */
  public static MultipleExceptions extract(org.omg.CORBA.Any any) {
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
      StructMember[] _members = new StructMember[1];


      _members[0] = new StructMember();


      _members[0].name = "exceptions";
      _members[0].type = PropertyExceptionsHelper.type();

      typeCode_ = orb.create_exception_tc(
            id(), "MultipleExceptions", _members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:omg.org/CosPropertyService/MultipleExceptions:1.0";
  }

  public static MultipleExceptions read(org.omg.CORBA.portable.InputStream in) {
    // The repository id comes before the members on the wire, so any other leading string is
    // rejected with MARSHAL before the sequence is read.
    if (!id().equals(in.read_string()))
      throw new MARSHAL();
    MultipleExceptions result = new MultipleExceptions();
    result.exceptions = PropertyExceptionsHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, MultipleExceptions s) {
    out.write_string(id());
    PropertyExceptionsHelper.write (out,s.exceptions);
  }

}
