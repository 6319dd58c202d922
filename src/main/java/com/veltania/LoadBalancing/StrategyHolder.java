/*
 * Streamable wrapper for a Strategy reference, marshalled and typed through StrategyHelper.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class StrategyHolder
  implements Streamable
{

  // Instance variables
  public Strategy value;

  // Constructors
  public StrategyHolder() {
  }

  public StrategyHolder(Strategy _ob_v) {
    value = _ob_v;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    // The decoded reference may be a new stub rather than a local Strategy.
    value = StrategyHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    StrategyHelper.write(o,value);
  }

  public TypeCode _type() {
    return StrategyHelper.type();
  }
}
