/*
 * Object reference type for the Test interface in this package.
 */
package test.poa;

public interface Test extends TestOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Test
