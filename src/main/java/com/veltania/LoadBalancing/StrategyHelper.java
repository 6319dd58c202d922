/*
 * Converts Strategy object references to and from CORBA streams and Any values, and narrows
 * general CORBA objects to Strategy. When an object is not already a Strategy in Java, read and
 * both narrow methods build a _StrategyStub that shares the object's delegate. narrow first asks
 * the object whether it supports the Strategy repository ID, while unchecked_narrow and read skip
 * that check.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class StrategyHelper
{
  private static TypeCode typeCode_;

    public static void insert(Any _ob_a, Strategy _ob_v) {
    // Object references go into the Any directly with the interface TypeCode, without an
    // intermediate stream.
    _ob_a.insert_Object(_ob_v, type());
  }

  public static Strategy extract(Any _ob_a) {
    if(_ob_a.type().equivalent(type())) {
      // The extracted reference goes through narrow, so a reference that does not claim the
      // Strategy ID raises BAD_PARAM.
      return narrow(_ob_a.extract_Object());
    } else {
      throw new BAD_OPERATION();
    }
  }

  public static TypeCode type() {
    if(typeCode_ == null) {
      typeCode_ = ORB.init().create_interface_tc(id(), "Strategy");
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/Strategy:1.0";
  }

  public static Strategy read(InputStream is) {
    org.omg.CORBA.Object obj = is.read_Object();
    try {
      // A null reference casts without error, so a nil object comes back as null.
      return (Strategy)obj;
    } catch(ClassCastException ex) {
      // ignore
    }
    ObjectImpl impl = (ObjectImpl)obj;
    _StrategyStub stub = new _StrategyStub();
    stub._set_delegate(impl._get_delegate());
    return stub;
  }

  public static void write(OutputStream os, Strategy value) {
    os.write_Object(value);
  }

  public static Strategy narrow(org.omg.CORBA.Object obj) {
    if(obj != null) {
      try {
        return(Strategy)obj;
      } catch(ClassCastException ex) {
        // ignore
      }
      // _is_a may contact the remote object to confirm that it supports the Strategy ID; a
      // negative answer raises BAD_PARAM.
      if(obj._is_a(id())) {
        _StrategyStub stub = new _StrategyStub();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
      } else {
        throw new BAD_PARAM();
      }
    } else
    return null;
  }

  public static Strategy unchecked_narrow(org.omg.CORBA.Object obj) {
    if(obj != null) {
      try {
        return(Strategy)obj;
      } catch(ClassCastException ex) {
        // ignore
      }
      // No type check is made here; the stub simply reuses the object's delegate.
      _StrategyStub stub = new _StrategyStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    } else
    return null;
  }
}
