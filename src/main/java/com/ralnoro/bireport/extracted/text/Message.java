package com.ralnoro.bireport.extracted.text;

import java.text.MessageFormat;

/**
 * Formats a resource pattern with MessageFormat.
 */
public class Message {
    /**
     * Patterns follow MessageFormat rules: {0} is args[0], and a single quote escapes, so an
     * apostrophe is written as ''.
     */
    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }
}
