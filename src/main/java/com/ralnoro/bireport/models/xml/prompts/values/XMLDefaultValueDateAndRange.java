package com.ralnoro.bireport.models.xml.prompts.values;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;
import com.ralnoro.bireport.models.prompts.values.DateValueAndRange;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.text.ParseException;

/**
 * Base for default-value dates; it turns either input format into a SAS numeric value.
 */
public abstract class XMLDefaultValueDateAndRange extends XMLReportElement {

  /**
   * Converts a date attribute, given either as a SAS numeric value or as an ISO 8601
   * string, to a SAS numeric value, and sets the data type of <code>elem</code> to match.
   * If an ISO string cannot be parsed, it is read as a numeric string.
   *
   * @param		elem			The element whose data type is set.
   * @param		sasType		Value of the <code>sasType</code> attribute, or <code>null</code>.
   * @param		dateString	The date as a numeric string or an ISO 8601 string.
   * @return	The date as a SAS numeric value.
   * @exception	NumberFormatException if the string is neither an ISO date nor a number
   */
  protected Double isoConvert(
  		DateValueAndRange elem, String sasType, String dateString) {
  	// With no sasType, ISO string parsing is tried first.
  	if ( sasType == null ) sasType = "isoString";

  	switch ( sasType ) {
  	case "sasDate":
  		elem.setDataType( "date" );
  		// Numeric cases throw NumberFormatException for text that is not a number.
  		return Double.valueOf( dateString );
  	case "sasTime":
  		elem.setDataType( "time" );
  		return Double.valueOf( dateString );
  	case "sasDatetime":
  		elem.setDataType( "datetime" );
  		return Double.valueOf( dateString );
  	default:  // ISO string
  		elem.setDataType( "datetime" );
  		try {
  			// 315619200 is the number of seconds from 1960-01-01 to 1970-01-01, so the Unix epoch
  			// maps to 315619200 and 1970-01-02 maps to 315705600; the division truncates
  			// milliseconds.
  			java.util.Date d = new ISO8601DateFormat().parse( dateString );
  			// Seconds since 1970-01-01 shifted to seconds since 1960-01-01
  			return (double)(d.getTime()/1000L + 315619200L);
  		} catch (ParseException e) {
  			// Not an ISO string; read it as a numeric string
  			elem.setDataType( "date" );
  			// A null dateString, such as an absent attribute, reaches Double.valueOf here and
  			// throws.
  			return Double.valueOf(dateString);
  		}
  	}
  }

}
