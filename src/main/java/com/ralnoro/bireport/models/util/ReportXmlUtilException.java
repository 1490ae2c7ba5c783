/*
 * Checked exception carrying a message, optionally with the causing exception; ReportXmlUtil
 * raises it when creating XML readers, writers or factories fails.
 */
package com.ralnoro.bireport.models.util;

public class ReportXmlUtilException extends Exception {
    
    public ReportXmlUtilException(String msg) {
        super(msg);
    }

    /**
     * The cause passes to Exception as the chained cause.
     */
    public ReportXmlUtilException(String msg, Exception e) {
        super(msg, e);
    }         
}
