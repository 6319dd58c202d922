/*
 * Holds a PropertiesIterator reference for out and inout parameters; reading goes through
 * PropertiesIteratorHelper.read, so a remote reference comes back wrapped in a stub, and writing
 * and the TypeCode also delegate to that helper.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* PropertiesIterator 的 Holder 类
*/
final public class PropertiesIteratorHolder
  implements Streamable
{
  public PropertiesIterator value;

  public PropertiesIteratorHolder () {
  }

  public PropertiesIteratorHolder (PropertiesIterator initialValue){
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream in){
    value = PropertiesIteratorHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out){
    PropertiesIteratorHelper.write (out,value);
  }

  public TypeCode _type (){
    return PropertiesIteratorHelper.type ();
  }

}
