/*
 * Converts PropertySetFactory references to and from CORBA Any values and stream data, and narrows
 * generic object references to this interface. All paths share one TypeCode built from the
 * repository id. Any reference that is not already a local PropertySetFactory is wrapped in a
 * _PropertySetFactoryStub that shares its delegate.
 */
package org.omg.CosPropertyService;

public final class PropertySetFactoryHelper
{

  public static void insert (org.omg.CORBA.Any a, PropertySetFactory that)
  {
    a.insert_Object (that, type ());
  }

  public static PropertySetFactory extract (org.omg.CORBA.Any a)
  {
    // Only an Any whose TypeCode is equivalent to this interface's TypeCode is narrowed; any other
    // Any raises BAD_OPERATION.
    if (a.type ().equivalent (type ()))
      return narrow (a.extract_Object ());
    throw new org.omg.CORBA.BAD_OPERATION ();
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call through the singleton ORB and then reused, so insert, extract and
    // the holder's _type share one instance.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (PropertySetFactoryHelper.id (), "PropertySetFactory");
      }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosPropertyService/PropertySetFactory:1.0";
  }

  public static PropertySetFactory read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    try
    {
      return (PropertySetFactory)obj;
    }
    catch (ClassCastException e)
    {
      // Not a local implementation: wrap the reference's delegate in a stub
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _PropertySetFactoryStub stub = new _PropertySetFactoryStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PropertySetFactory value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static PropertySetFactory narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof PropertySetFactory)
      return (PropertySetFactory)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _PropertySetFactoryStub stub = new _PropertySetFactoryStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static PropertySetFactory unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof PropertySetFactory)
      return (PropertySetFactory)obj;
    else
    {
      // With no _is_a check, any non-null reference that is not a local implementation is wrapped
      // in a stub without its type being verified.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _PropertySetFactoryStub stub = new _PropertySetFactoryStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
