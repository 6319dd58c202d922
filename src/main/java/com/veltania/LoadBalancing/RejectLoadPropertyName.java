/*
 * Holds the property name string reject-load as a constant.
 */
package com.veltania.LoadBalancing;

public interface RejectLoadPropertyName {
  public static final String value = "reject-load";
}
