/*
 * Keeps one process-wide ORB in a static field. Each init variant creates an ORB, stores it for
 * later ORB() calls and returns it, replacing any earlier one, and ORB() returns null until an
 * init has run.
 */
package com.veltania.Util.CORBA;

public abstract class ORBManager {

    private static org.omg.CORBA.ORB orb_;


    public static org.omg.CORBA.ORB ORB() {
        return orb_;
    }


    public static org.omg.CORBA.ORB init(String[] args, 
                                         java.util.Properties properties) {
        orb_ = org.omg.CORBA.ORB.init(args, properties);
        return orb_;
    }


    public static org.omg.CORBA.ORB init(org.omg.CORBA.StringSeqHolder ref,
                                         java.util.Properties properties) {
        orb_ = com.veltania.OBCORBA.ORB_impl.init(
                    ref, properties, null);
        return orb_;
    }
}
