/*
 * Converts a four-octet address between CORBA streams and Any values, and supplies its alias
 * TypeCode and repository id. insert writes the bytes to an Any's output stream, then loads them
 * back into the Any tagged with type(); extract reads them out only after checking the TypeCode.
 * read and write give the one wire form both paths use.
 */
package com.veltania.OCI.IIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class InetAddrHelper
{
  // Public -------------------------------------------------------------------

  public final static void
  insert(Any any, byte[] value)
  {
    OutputStream out = any.create_output_stream();
    write(out, value);
    any.read_value(out.create_input_stream(),
                   type());
  }

  public final static byte[]
  extract(Any any)
  {
    // An Any of any other type is rejected with BAD_OPERATION instead of being read.
    if (any.type().equivalent(type()))
      {
        InputStream in = any.create_input_stream();
        return read(in);
      }
    else
      throw new BAD_OPERATION();
  }

  private static TypeCode typeCode_;

  public final static TypeCode
  type()
  {
    // Built on the first call from the singleton ORB and cached, as an alias of a fixed array of
    // four octets.
    if (typeCode_ == null)
      {
        ORB orb = ORB.init();
        typeCode_ = orb.create_alias_tc
          (id(),
           "InetAddr",
           orb.create_array_tc(4, orb.get_primitive_tc(TCKind.tk_octet)));
      }

    return typeCode_;
  }

  public final static String
  id()
  {
    return "IDL:ooc.com/OCI/IIOP/InetAddr:1.0";
  }

  public final static byte[]
  read(InputStream in)
  {
    // No length is read from the stream because the array size is fixed by the type.
    int length = 4;
    byte[] value = new byte[length];
    in.read_octet_array(value, 0, length);
    return value;
  }

  public final static void
  write(OutputStream out, byte[] value)
  {
    int length = value.length;
    // Only arrays of exactly four bytes are written; a 16-byte array throws MARSHAL.
    if (length != 4)
      throw new MARSHAL();

    out.write_octet_array(value, 0, length);
  }
}
