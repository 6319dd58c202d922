package com.veltania.LoadBalancing;

/**
 * Constant holding the property name "critical-load".
 */
public interface CriticalLoadPropertyName
{
    public final static String value = "critical-load";
}
