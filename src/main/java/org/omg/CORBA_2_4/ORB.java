package org.omg.CORBA_2_4;

//
// The CORBA 2.4 additions to the ORB; the ORB singleton and every ORB
// created through com.veltania.OBCORBA.ORB_impl can be used as one
//
public interface ORB
{
    org.omg.CORBA.TypeCode create_local_interface_tc(String id, String name);
}
