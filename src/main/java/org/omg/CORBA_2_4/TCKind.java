package org.omg.CORBA_2_4;

//
// The TCKind values CORBA 2.4 added, as the same objects that
// org.omg.CORBA.TypeCode.kind() returns
//
public final class TCKind
{
    public static final int _tk_local_interface =
        org.omg.CORBA.TCKind._tk_local_interface;

    public static final org.omg.CORBA.TCKind tk_local_interface =
        org.omg.CORBA.TCKind.tk_local_interface;

    private TCKind()
    {
    }
}
