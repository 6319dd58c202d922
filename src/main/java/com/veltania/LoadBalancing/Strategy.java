/*
 * Object reference type combining StrategyOperations with the CORBA Object and IDLEntity
 * interfaces.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.portable.IDLEntity;

public interface Strategy
  extends StrategyOperations, org.omg.CORBA.Object, IDLEntity
{
}
