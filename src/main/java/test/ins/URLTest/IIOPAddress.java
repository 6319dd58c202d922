/*
 * Object reference type for the IIOPAddress test interface.
 */
package test.ins.URLTest;

public interface IIOPAddress extends IIOPAddressOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IIOPAddress
