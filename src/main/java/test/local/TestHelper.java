/*
 * Converts Test references to and from Anys and streams, and narrows generic references. A
 * reference that already has the interface type is returned, one whose target confirms the
 * repository id is wrapped in a new _TestStub sharing its delegate, and any other raises
 * BAD_PARAM.
 */
package test.local;

abstract public class TestHelper
{
  private static String  _id = "IDL:Test:1.0";

  public static void insert (org.omg.CORBA.Any a, test.local.Test that)
  {
    a.insert_Object (that, type ());
  }

  public static test.local.Test extract (org.omg.CORBA.Any a)
  {
    return narrow (a.extract_Object ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * synchronized, so concurrent first calls build the interface TypeCode only once.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (test.local.TestHelper.id (), "Test");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static test.local.Test read (org.omg.CORBA.portable.InputStream istream)
  {
    // Passing the stub class lets the stream create the reference as an instance of that class
    // before narrow checks it.
    return narrow (istream.read_Object (_TestStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, test.local.Test value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static test.local.Test narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof test.local.Test)
      return (test.local.Test)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      test.local._TestStub stub = new test.local._TestStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
