/*
 * CORBA user exception with no data members; its message is the repository ID, followed by a space
 * and the reason when one is given.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.UserException;

final public class StrategyNotAdaptive
  extends UserException
{

  // Constructors
  public StrategyNotAdaptive() {
    super("IDL:ooc.com/LoadBalancing/StrategyNotAdaptive:1.0");
  }

  public StrategyNotAdaptive(String p_reason) {
    super("IDL:ooc.com/LoadBalancing/StrategyNotAdaptive:1.0 " + p_reason);
  }

  private static final String _ob_id = "IDL:ooc.com/LoadBalancing/StrategyNotAdaptive:1.0";

}
