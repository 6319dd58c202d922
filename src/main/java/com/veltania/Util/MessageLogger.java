package com.veltania.Util;

/**
 * Receives messages and exceptions to show to the user.
 */
public interface MessageLogger {

    void println(String message);

    void printException(Exception ex);

    /**
     * The message is prefixed with the subject it concerns.
     */
    void printException(Exception ex, Object subject);
}
