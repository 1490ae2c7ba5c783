package com.ralnoro.bireport.models;

import java.util.Locale;

/**
 * Constants shared by the report model and its XML serialization.
 */
public class ReportConstants {
	/**
	 * Numbers and dates are written to XML in this locale, whatever the report's locale is.
	 */
	public static final Locale DEFAULT_XML_SERIALIZATION_LOCALE = Locale.US;
}
