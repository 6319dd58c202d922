/*
 * Operations of the IIOPAddress test object: parts of the address, a stored string, and lifecycle
 * calls.
 */
package test.ins.URLTest;

public interface IIOPAddressOperations
{
  String getKey ();
  short getPort ();
  String getHost ();
  String getIIOPAddress ();
  String getCorbalocURL ();
  void destroy ();
  void setString (String timestamp);
  String getString ();
  void deactivate ();
} // interface IIOPAddressOperations
