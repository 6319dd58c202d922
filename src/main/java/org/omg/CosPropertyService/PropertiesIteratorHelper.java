/*
 * Converts PropertiesIterator object references to and from streams and Any values, and narrows
 * generic CORBA objects to that interface. When a reference is not already a PropertiesIterator
 * instance, read and both narrow methods wrap its delegate in a new _PropertiesIteratorStub so
 * calls go through the ORB. The interface TypeCode is built once and cached.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
* PropertiesIterator 接口的读写、窄化与 Any 转换工具类
*/
final public class PropertiesIteratorHelper
{
  private static TypeCode typeCode_;

  /* Type Inserter */
  public static void insert(org.omg.CORBA.Any any, PropertiesIterator aPropertiesIterator ) {
    // Object references go into the Any directly with the interface TypeCode instead of being
    // copied through a stream.
    any.insert_Object( aPropertiesIterator, type() );
  }

  public static PropertiesIterator extract(org.omg.CORBA.Any any) {
    if (any.type().equivalent(type()))
      return PropertiesIteratorHelper.narrow (any.extract_Object());
    else {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  /* Type Code */
  public static TypeCode type() {
    if (typeCode_ == null) {
      typeCode_ = ORB.init().create_interface_tc(id(), "PropertiesIterator");
    }
    return typeCode_;
  }

  public static String id() {
		//仓库id
    return "IDL:omg.org/CosPropertyService/PropertiesIterator:1.0";
  }

  public static PropertiesIterator read(org.omg.CORBA.portable.InputStream input) {
    org.omg.CORBA.Object obj = input.read_Object();
    try {
  // Casting null succeeds in Java, so a nil reference read from the stream is returned as null.
  PropertiesIterator i = (org.omg.CosPropertyService.PropertiesIterator)obj;
  return i;
    } catch (ClassCastException e) {
      //不是本地实现时,用存根包装远程对象
      ObjectImpl objImpl = (ObjectImpl)obj;
 _PropertiesIteratorStub stub = new _PropertiesIteratorStub();
      stub._set_delegate(objImpl._get_delegate ());
      return stub;
    }
  }

  public static void write(org.omg.CORBA.portable.OutputStream output,PropertiesIterator obj)
  {
    output.write_Object(obj);
  }

  public static PropertiesIterator narrow(org.omg.CORBA.Object obj) {
    if (obj == null)
      return null;
    try {
      return PropertiesIterator.class.cast(obj);
    } catch (ClassCastException e) {
			  // A reference that is neither a local implementation nor reports this repository id
			  // through _is_a raises BAD_PARAM.
			  if (obj._is_a(id())) {
      _PropertiesIteratorStub stub = new _PropertiesIteratorStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }

   throw new org.omg.CORBA.BAD_PARAM();
    }
  }

  public static PropertiesIterator unchecked_narrow(org.omg.CORBA.Object obj) {
    if (obj == null)
      return null;
    try {
      return PropertiesIterator.class.cast(obj);
    } catch (ClassCastException e) {
      // Unlike narrow, no _is_a check is made here, so any non-local reference is wrapped in a
      // stub.
      _PropertiesIteratorStub stub = new _PropertiesIteratorStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }
}
