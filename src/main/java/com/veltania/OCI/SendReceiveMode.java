/*
 * Emulates an enum with three shared instances: each constructor call records itself in values_ at
 * its own value, so from_int maps 0, 1 and 2 back to SendOnly, ReceiveOnly and SendReceive.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/SendReceiveMode:1.0
//
final public class SendReceiveMode implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Must be declared before the constants below, because static initialisers run in text order
     * and the constructors write into this array.
     */
    private static SendReceiveMode[] values_ = new SendReceiveMode[3];
    private int value_;

    public final static int _SendOnly = 0;
    public final static SendReceiveMode SendOnly = new SendReceiveMode(_SendOnly);
    public final static int _ReceiveOnly = 1;
    public final static SendReceiveMode ReceiveOnly = new SendReceiveMode(_ReceiveOnly);
    public final static int _SendReceive = 2;
    public final static SendReceiveMode SendReceive = new SendReceiveMode(_SendReceive);

    protected
    SendReceiveMode(int value)
    {
        values_[value] = this;
        value_ = value;
    }

    public int
    value()
    {
        return value_;
    }

    public static SendReceiveMode
    from_int(int value)
    {
        // Only the upper bound is checked here; from_int(3) throws BAD_PARAM with minor code 25
        // and COMPLETED_NO.
        if(value < values_.length)
            return values_[value];
        else
            throw new org.omg.CORBA.BAD_PARAM("Value (" + value  + ") out of range", 25, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }
}
