package com.ralnoro.bireport.models.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AbstractXmlJsonUtil {

    /**
     * Quickly reads first few lines of input stream looking for either
     * &lt;SASReport&gt; or &lt;SASReportState&gt; and determines if the stream
     * is for a State element by the lack of &lt;SASReport&gt; and presence
     * of &lt;SASReportState&gt;.
     * 
     * @param stream
     * @return true if stream is kind of State,false if stream is kind of Report
     * @throws ReportModelException
     */
    public static boolean isXmlStreamASASReportState(InputStream stream)
        throws ReportModelException
    {
        return isStreamASASReportState(stream, "<", ">");
    }

    /**
     * Quickly reads first few lines of input stream looking for either
     * &lt;SASReport&gt; or &lt;SASReportState&gt; and determines if the stream
     * is for a State element by the lack of &lt;SASReport&gt; and presence
     * of &lt;SASReportState&gt;.
     * 
     * @param jsonStream
     * @return true if stream is kind of State,false if stream is kind of Report
     * @throws ReportModelException
     */
    public static boolean isJsonStreamASASReportState(InputStream jsonStream)
    throws ReportModelException
    {
        // With quotes as delimiters, the JSON key "SASReport" matches only as "SASReport" or
        // "SASReport ". It never matches as "SASReportState", so the two keys do not collide.
        return isStreamASASReportState(jsonStream, "\"", "\"");
    }

    /**
     * Searches the first few lines of the JSON stream for the
     * "sasreportmodel/bird-" pattern and returns the five characters of
     * format version that follow it, or an empty string if not found.
     */
    public static String findVersionOfJsonStream(InputStream jsonStream)
    throws ReportModelException
    {
        String l = lookForXML(jsonStream);
        return l;
    }

    /**
     * Reads at most six lines. The first line that names SASReport decides false, and that check
     * runs before the one for SASReportState on the same line. If neither tag appears, or the
     * stream is empty, the result is false.
     */
    private static boolean isStreamASASReportState(InputStream stream, String open, String close) throws ReportModelException {
        try {
            String line = null;
            int numLines = 0;
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(stream, StandardCharsets.UTF_8));

            while ( (line = reader.readLine()) != null) {
                // For the tag form, "<SASReport " and "<SASReport>" cannot match
                // "<SASReportState>" because the next character differs. This lets the Report
                // check run first without swallowing State.
                if (matchWithOrWithoutAttributes(line, "SASReport", open, close) ) return false;
                if (matchWithOrWithoutAttributes(line, "SASReportState", open, close) ) return true;
                // do not wander too far in search
                if (++numLines > 5) break;
            }
            return false;
        } catch (IOException ex) {
            // Only the message is carried over; the IOException cause is dropped.
            throw new ReportModelException(ex.getMessage());
        }
    }

    /**
     * Checks whether the line contains the key, either followed by
     * attributes or closed directly.
     * 
     * @param line
     * @param key
     * @param open
     * @param close
     * @return true if the key is found in the line
     */
    private static boolean matchWithOrWithoutAttributes(String line, String key,
            String open, String close)
    {
        // A key followed by a space means attributes come after it. A key followed directly by the
        // closing string means the key stands alone. Any other character after the key means no
        // match.
        final String withAttributes = open + key + " ";
        final String withoutAttributes = open + key + close;
        return (line.contains(withAttributes) || line.contains(withoutAttributes) );
    }

    /**
     * Despite the name, this scans JSON text for the version. It stops with "" once a sixth line
     * is reached, so only the first five lines are searched.
     */
    private static String lookForXML(InputStream jsonStream) throws ReportModelException {
        final String SEARCH = "sasreportmodel/bird-";
        try {
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(jsonStream, StandardCharsets.UTF_8));

            String line = null;
            int numLines = 0;
            while ( (line = reader.readLine()) != null) {
                // do not wander too far in search
                if (++numLines > 5) return "";
                int pos = line.indexOf(SEARCH);
                // pos must be greater than 0, so a match at the very start of a line is ignored.
                if (pos > 0) {
                    line = line.substring(pos+SEARCH.length());
                    // Keeps the five characters after the pattern, e.g. "...bird-4.1.3\"" gives
                    // "4.1.3". This throws StringIndexOutOfBoundsException if fewer than five
                    // characters follow on that line.
                    line = line.substring(0,"0.0.0".length());
                    return line;
                }
            }
            return "";
        } catch (IOException ex) {
            throw new ReportModelException(ex.getMessage());
        }
    }

}
