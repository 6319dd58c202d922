/*
 * User exception raised when a strategy lookup fails; its message is the repository id, optionally
 * followed by a space and a reason.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of exception "StrategyNotFound"
 *
 */
public final class StrategyNotFound
    extends org.omg.CORBA.UserException
{
    private static final String _ob_id =
        "IDL:ooc.com/LoadBalancing/StrategyNotFound:1.0";

    public StrategyNotFound ()
    {
        super(_ob_id);
    }

    public StrategyNotFound (String reason)
    {
        super(_ob_id + " " + reason);
    }
}
