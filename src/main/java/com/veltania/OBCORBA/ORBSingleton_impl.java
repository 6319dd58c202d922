package com.veltania.OBCORBA;

//
// The ORB singleton that org.omg.CORBA.ORB.init() returns once the product's
// ORB is loaded: the engine's singleton, usable as an org.omg.CORBA_2_4.ORB
//
final class ORBSingleton_impl extends org.jacorb.orb.ORBSingleton
    implements org.omg.CORBA_2_4.ORB
{
    static void _OB_install()
    {
        synchronized(SYNCHRONIZER)
        {
            if(!(singleton instanceof org.omg.CORBA_2_4.ORB))
                singleton = new ORBSingleton_impl();
        }
    }
}
