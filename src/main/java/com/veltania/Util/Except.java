package com.veltania.Util;

/**
 * Turns an exception into one line of text: its class name, for a system exception its minor
 * code and completion status, then its message.
 */
public class Except {

    public String describe(Exception ex) {
        StringBuffer sb = new StringBuffer(ex.getClass().getName());

        if(ex instanceof org.omg.CORBA.SystemException) {
            org.omg.CORBA.SystemException se = (org.omg.CORBA.SystemException)ex;
            sb.append(" (minor code 0x" + Integer.toHexString(se.minor) + ", ");
            switch(se.completed.value()) {
            case org.omg.CORBA.CompletionStatus._COMPLETED_YES:
                sb.append("completed)");
                break;
            case org.omg.CORBA.CompletionStatus._COMPLETED_NO:
                sb.append("not completed)");
                break;
            default:
                sb.append("completion status unknown)");
            }
        }

        String message = ex.getMessage();
        if(message != null && message.length() != 0) {
            sb.append(": " + message);
        }
        return sb.toString();
    }
}
