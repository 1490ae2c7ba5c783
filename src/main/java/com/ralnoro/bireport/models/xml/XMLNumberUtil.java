package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportConstants;

import java.text.NumberFormat;
import java.text.ParseException;

public class XMLNumberUtil {

    /**
     * Converts a number string in the current locale's format to the
     * locale-independent format used for XML serialization.
     *
     * @param localeDependentNumberString number string in the current locale's format
     * @return the number in the XML serialization format, or null if it cannot be parsed
     */
    public static String getLocaleIndependentNumberString(String localeDependentNumberString){
        // Uses the JVM default locale, not the locale held by an XMLParseEnvironment.
        NumberFormat currentLocaleNF = NumberFormat.getInstance();
        Number number;
        try{
            // NumberFormat.parse reads a leading number and ignores trailing text, so "12abc"
            // gives 12; only input with no leading number returns null.
            number = currentLocaleNF.parse(localeDependentNumberString);
        }catch(ParseException pe){
            return null;
        }

        NumberFormat localeIndependentNF = NumberFormat.getInstance(ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE);
        localeIndependentNF.setMaximumFractionDigits(Integer.MAX_VALUE);
        // Number format output groups digits, so a large value such as 1234567 comes out with the
        // serialization locale's grouping separators.
        return localeIndependentNF.format(number);
    }

    /**
     * Converts a number string in the locale-independent XML serialization
     * format to the current locale's format.
     *
     * @param localeIndependentNumberString number string in the XML serialization format
     * @return the number in the current locale's format, or null if it cannot be parsed
     */
    public static String getLocaleDependentNumberString(String localeIndependentNumberString){
        NumberFormat localeIndependentNF = NumberFormat.getInstance(ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE);
        Number number;
        try{
            // Text written in the current locale may fail here or parse to a different value when
            // its separators differ from the serialization locale.
            number = localeIndependentNF.parse(localeIndependentNumberString);
        }catch(ParseException pe){
            return null;
        }

        NumberFormat currentLocaleNF = NumberFormat.getInstance();
        return currentLocaleNF.format(number);
    }

    /**
     * Formats a Java number in the locale-independent XML serialization format.
     *
     * @param number a Java number object (Int, Double...)
     * @return localeIndependentNumberString a String representation
     *          of the object, that can be saved in XML cross-locale
     */
    public static String javaNumberToLocaleIndependentString(Number number){
        // A new NumberFormat is made on each call because NumberFormat instances are not
        // thread-safe.
        NumberFormat localeIndependentNF = NumberFormat.getInstance(ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE);
        localeIndependentNF.setMaximumFractionDigits(Integer.MAX_VALUE);
        return localeIndependentNF.format(number);

    }

     /**
     * Parses a number string in the locale-independent XML serialization format.
     *
     * @param localeIndependentNumberString a String representation
     *          of the object, that can be saved in XML cross-locale
     * @return number a Java number object (Int, Double...), or null if it cannot be parsed
     */
    public static Number localeIndependentNumberStringToJavaNumber(String localeIndependentNumberString){
        NumberFormat localeIndependentNF = NumberFormat.getInstance(ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE);

        try{
                // The result may be a Long or a Double depending on the text, so callers should
                // not assume one type.
                return localeIndependentNF.parse(localeIndependentNumberString);
        }catch(ParseException pe){
            return null;
        }
    }

}
