package com.veltania.LoadBalancing;

/**
 * Constant holding the property name "dampening-multiplier".
 */
public interface DampeningMultiplierPropertyName
{
    public final static String value = "dampening-multiplier";
}
