package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of constant "TolerancePropertyName"
 *
 */
public interface TolerancePropertyName {
    public static final String value = "tolerance";
}
