package com.veltania.CORBA;

//
// The product's ORB: the standard ORB with the product's extensions
//
public abstract class ORB extends org.omg.CORBA_2_5.ORB
    implements org.omg.CORBA_2_4.ORB
{
    //
    // The ORB's properties
    //
    public abstract java.util.Properties properties();
}
