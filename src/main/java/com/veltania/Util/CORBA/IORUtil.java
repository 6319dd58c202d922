/*
 * Turns a stringified object reference, given directly or as the first line of a file, into an
 * object reference through the ORB held by ORBManager. Both methods report problems through the
 * caller's StringBuffer instead of throwing: it is cleared on entry, so an empty buffer afterwards
 * means success, and the returned reference is null on every failure path.
 */
package com.veltania.Util.CORBA;

import com.veltania.Util.AppHelper;

public class IORUtil {
    
    public static org.omg.CORBA.Object getObject(String objKey, StringBuffer errorMsg) {
        org.omg.CORBA.Object obj = null;
        org.omg.CORBA.ORB orb = ORBManager.ORB();

        errorMsg.setLength(0);

        try {
            obj = orb.string_to_object(objKey);

            if (obj == null) {
                errorMsg.append(AppHelper.getString("InvalidObjectKey"));
            }
        } catch (org.omg.CORBA.SystemException e) {
            errorMsg.append(AppHelper.getString("InvalidObjectKey"));
        }

        return obj;
    }

    public static org.omg.CORBA.Object getObject(java.io.File file, StringBuffer errorMsg) {
        org.omg.CORBA.Object obj = null;
        org.omg.CORBA.ORB orb = ORBManager.ORB();

        errorMsg.setLength(0);

        try {
            if(!file.exists()) {
                errorMsg.append(AppHelper.getFormattedString("FileNotFoundKey", file.getAbsolutePath()));

            } else {
                try (java.io.FileReader fin = new java.io.FileReader(file)) {
                    // Only the first line is read, so the reference must sit on it and later lines
                    // are ignored; the try-with-resources block closes the reader on every path.
                    String objKey = new java.io.BufferedReader(fin).readLine();
                    
                    obj = orb.string_to_object(objKey);
                    
                    if (obj == null) {
                        errorMsg.append(AppHelper.getString("InvalidObjectKey"));
                    }                    
                } catch (java.io.IOException e) {
                    errorMsg.append(AppHelper.getFormattedString("FileErrorKey", file.getAbsolutePath()));
                }
            } 
        } catch (org.omg.CORBA.SystemException e) {
            errorMsg.append(AppHelper.getString("InvalidObjectKey"));
        }

        return obj;
    }
}
