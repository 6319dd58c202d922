/*
 * Test operations that take a string, a reference or Anys, return a reference, and shut down.
 */
package test.local;

public interface TestOperations
{
  void say (String something);
  void intest (test.local.Test v);
  void inany (org.omg.CORBA.Any v);
  void outany (org.omg.CORBA.AnyHolder v);
  test.local.Test returntest ();
  void shutdown ();
} // interface TestOperations
