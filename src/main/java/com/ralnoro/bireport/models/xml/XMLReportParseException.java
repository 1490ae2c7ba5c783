package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.RB;

/**
 *
 * <p>The XMLReportParseException is thrown when an XMLReport cannot be parsed.</p>
 *
 */

public class XMLReportParseException extends Exception
{
    /**
     * Creates a new exception with a detail message.
     * @param s the detail message.
     */
    public XMLReportParseException(String s)
    {
        super(s);
    }

    /**
     * Wraps an exception in an XMLReportParseException so that it may be passed
     * to the caller.
     *
     * @param sxe the XML parse exception.
     */
    public XMLReportParseException(Exception sxe)
    {
        super(sxe);
    }

    /**
     * Retrieves the message of the exception.
     *
     * @return the message of the exception
     */
    public String getMessage()
    {
        // Every message is prefixed with a localized heading and a newline; with a wrapped
        // exception the text after it is the cause's string form.
        String heading = RB.getStringResource("com.ralnoro.bireport.models.xml.parse.exception.txt");
        return heading + ":\n" + super.getMessage();
    }
}
