package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts between Date and the second-precision timestamp text used in the XML, always in UTC.
 */
public abstract class XMLDateUtil {
	
	public final static String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	// XML schema defines timestamps in different format:
	public final static String DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * "yyyy-MM-dd'T'HH:mm:ss" has 21 characters; subtracting the two quotes gives 19, the length
	 * of a formatted value such as "2000-01-02T03:04:05".
	 */
	public final static int GMT_STRING_INDEX = DATE_FORMAT_STRING.length() - 2; // minus the two quote characters

	/**
	 * Takes a string and converts into Java Date object.
	 * 
	 * @param dateValue
	 *            String which has to be a valid timestamp in ISO 8601
	 * @return a Java Date object
	 */
	public static Date stringToJavaDate(String dateValue) {
		Date javaDate = null;

		// Throws NullPointerException on null input. Blank input returns null without logging.
		String dateVal = dateValue.trim();
		
		if (dateVal.length() > 0) {
			// A zone suffix after the seconds is not matched by the pattern, and parse ignores
			// trailing text. This means "…:05Z" and "…:05" give the same Date.
			SimpleDateFormat newFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
			newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			try {
				javaDate = newFormat.parse(dateVal);
			} catch (ParseException e) {
				// An unparsable value is logged and null is returned instead of throwing.
				ReportLogger.getLogger().error("XMLDateUtil",e);
			}
		}
		return javaDate;
	}
	
	/**
	 * Takes a Java Date object and converts into a string formatted according to ISO 8601.
	 * 
	 * @param javaDate
	 *            a Java Date object
	 * @return String which has to be a valid timestamp in ISO 8601
	 */
	public static String javaDateToString(Date javaDate) {

		if (javaDate == null)
			return null;

		SimpleDateFormat newFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
		newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		String dateString = newFormat.format(javaDate);
		
		return dateString;
	}
	
	/**
	 * Checks a formatted string for the trailing GMT symbol and removes it if present
	 * 
	 * @param formattedDate Formatted Date string with or without trailing GMT
	 * @return A string with GMT removed.
	 */
	public static String trimGMTinput(String formattedDate){
		// Anything after the 19th character is cut off when a "Z" or "-00:00" occurs past position
		// 0. Strings of 19 characters or fewer come back unchanged.
		if( Utils.isNotEmpty(formattedDate) &&
			formattedDate.length() > GMT_STRING_INDEX ){
			if ( formattedDate.indexOf("Z") > 0 )
				return formattedDate.substring(0, GMT_STRING_INDEX);
			else if ( formattedDate.indexOf("-00:00") > 0 )
				return formattedDate.substring(0, GMT_STRING_INDEX);
		}
		return formattedDate;
	}
	
	/**
	 * Takes a Java Date object and converts into a formatted string formatted according to ISO 8601 and appended with GMT timezone.
	 * 
	 * @param javaDate 
	 * 			Date object to be converted 
	 * @return String Formatted with a GMT timezone.
	 */
	public static String makeGMToutput(Date javaDate){
		// A null date makes javaDateToString return null, and the StringBuffer constructor then
		// throws NullPointerException.
		StringBuffer stringBuffer = new StringBuffer(javaDateToString(javaDate));
		stringBuffer.append("Z");
		return stringBuffer.toString();
	}
}
