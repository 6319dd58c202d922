package com.veltania.LoadBalancing;

/**
 * Single operation, with no arguments or result, for notifying a load alert.
 */
public interface LoadAlertOperations
{
    void
    alert();
}
