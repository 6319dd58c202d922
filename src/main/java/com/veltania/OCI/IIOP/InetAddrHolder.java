/*
 * Holds a four-octet address for out and inout parameters, handing reading, writing and its
 * TypeCode to InetAddrHelper.
 */
package com.veltania.OCI.IIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InetAddrHolder
  implements Streamable
{
  // Public -------------------------------------------------------------------

  public byte[] value;

  // Constructors -------------------------------------------------------------

  public
  InetAddrHolder()
  {
  }

  public
  InetAddrHolder(byte[] value)
  {
    this.value = value;
  }

  // Implementation of the Streamable interface -------------------------------

  public void
  _read(InputStream in)
  {
    // Replaces value with a new four-byte array read from the stream.
    value = InetAddrHelper.read(in);
  }

  public void
  _write(OutputStream out)
  {
    // value must hold exactly four bytes, or the helper throws MARSHAL.
    InetAddrHelper.write(out, value);
  }

  public TypeCode
  _type()
  {
    return InetAddrHelper.type();
  }
}
