/*
 * A CORBA user exception with no fields, whose message begins with the repository id from
 * UnsupportedTypeCodeHelper.
 */
package org.omg.CosPropertyService;

public final class UnsupportedTypeCode extends org.omg.CORBA.UserException
{

  public UnsupportedTypeCode ()
  {
    super(UnsupportedTypeCodeHelper.id());
  } // ctor


  public UnsupportedTypeCode (String $reason)
  {
    super(UnsupportedTypeCodeHelper.id() + " " + $reason);
  } // ctor

} // class UnsupportedTypeCode
