/*
 * Value factory that unmarshals a GroupORT by giving the stream a fresh GroupORT_impl to fill in.
 */
package com.veltania.LoadBalancing;

//
// IDL:ooc.com/LoadBalancing/GroupORT:1.0
//
public class GroupORTFactory_impl
    implements org.omg.CORBA.portable.ValueFactory
{
    public java.io.Serializable
    read_value(org.omg.CORBA_2_3.portable.InputStream in)
    {
	return in.read_value(new GroupORT_impl());
    }
}
