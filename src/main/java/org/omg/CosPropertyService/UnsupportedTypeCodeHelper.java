/*
 * Marshals the field-less UnsupportedTypeCode exception, whose wire form is only its repository id
 * string. write emits that id, and read checks it and builds a new exception. insert and extract
 * move a value into or out of an Any through write and read, checked against the type code from
 * type.
 */
package org.omg.CosPropertyService;

public final class UnsupportedTypeCodeHelper
{
  private static String  _id = "IDL:omg.org/CosPropertyService/UnsupportedTypeCode:1.0";

  public static void insert (org.omg.CORBA.Any a, org.omg.CosPropertyService.UnsupportedTypeCode that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static org.omg.CosPropertyService.UnsupportedTypeCode extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call with the default ORB from ORB.init() and reused afterwards; the
    // empty StructMember array matches an exception without fields.
    if (__typeCode == null)
      {
        __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (org.omg.CosPropertyService.UnsupportedTypeCodeHelper.id (), "UnsupportedTypeCode", new org.omg.CORBA.StructMember[0]);
      }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.omg.CosPropertyService.UnsupportedTypeCode read (org.omg.CORBA.portable.InputStream istream)
  {
    // Any other id means the stream holds a different exception, so MARSHAL is thrown.
    if (!id ().equals (istream.read_string ()))
      throw new org.omg.CORBA.MARSHAL ();
    org.omg.CosPropertyService.UnsupportedTypeCode value = new org.omg.CosPropertyService.UnsupportedTypeCode ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosPropertyService.UnsupportedTypeCode value)
  {
    ostream.write_string (id ());
  }

}
