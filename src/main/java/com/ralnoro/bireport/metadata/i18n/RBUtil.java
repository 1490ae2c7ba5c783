/*
 * Formats messages with java.text.MessageFormat. The formatResourceString overloads use the string
 * that RB.getStringResource returns for a key as the pattern, while formatString takes the pattern
 * directly. The fixed-argument overloads only wrap their arguments in an array for the array form.
 */
package com.ralnoro.bireport.metadata.i18n;

import java.text.MessageFormat;

public class RBUtil {
    /**
     * Arguments fill placeholders by index, so a pattern "{0} of {1}" with args {3, 5} gives "3 of
     * 5".
     */
    public static String formatResourceString(String key, Object[] args) {
        return MessageFormat.format(
            RB.getStringResource(key), args);
    }

    public static String formatResourceString(String key, 
                                              Object arg0) {
        return formatResourceString(key, new Object[] {arg0});
    }

    public static String formatResourceString(String key, 
                                              Object arg0,
                                              Object arg1) {
        return formatResourceString(key, new Object[] {arg0, arg1});
    }

    public static String formatResourceString(String key, 
                                              Object arg0, Object arg1,
                                              Object arg2) {
        return formatResourceString(key, 
                                    new Object[] {arg0, arg1, arg2});
    }

    public static String formatString(String string, 
                                      Object[] args) {
        return MessageFormat.format(string, args);
    }

    public static String formatString(String string, Object arg0, Object arg1,
                                      Object arg2) {
        return formatString(string, new Object[] {arg0, arg1, arg2});
    }

}
