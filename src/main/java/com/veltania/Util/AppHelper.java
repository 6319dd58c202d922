package com.veltania.Util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the application's strings in one resource bundle. A key with no text in the bundle
 * (or no bundle set) stands for itself.
 */
public class AppHelper {

    private static ResourceBundle resources_;

    public static void setResources(String baseName) {
        resources_ = ResourceBundle.getBundle(baseName);
    }

    public static String getString(String key) {
        if(resources_ != null) {
            try {
                return resources_.getString(key);
            } catch(MissingResourceException e) {
            }
        }
        return key;
    }

    /**
     * The key's first character, or 0 when its text is empty or missing.
     */
    public static char getChar(String key) {
        if(resources_ == null || !resources_.containsKey(key)) {
            return (char)0;
        }
        String s = resources_.getString(key);
        return s.length() == 0 ? (char)0 : s.charAt(0);
    }

    public static String getFormattedString(String key, String arg) {
        return MessageFormat.format(getString(key), new Object[] { arg });
    }
}
