/*
 * Holds the string codes for date value types, the sas-prefixed type codes, and the units used to
 * bin dates and times. Several codes share their text across groups, so the constant, not the
 * string, tells which group a value belongs to.
 */
package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomDateValueConstants {

	/** Represents a date that has no time portion */
	public static final String DATE_TYPE_DATE = "date";
	/** Represents a time without an associated date */
	public static final String DATE_TYPE_TIME = "time";
	/** Represents a date and time */
	public static final String DATE_TYPE_TIMESTAMP = "timestamp";

	/**
	 * Period types, added to the three point-in-time types above.
	 */
	public static final String DATE_TYPE_WEEK = "week";
	public static final String DATE_TYPE_MONTH = "month";
	public static final String DATE_TYPE_QUARTER = "quarter";
	public static final String DATE_TYPE_YEAR = "year";
	

	/**
	 * A value with no stated type is treated by this default as a plain date.
	 */
	public static final String DATE_TYPE_DEFAULT = DATE_TYPE_DATE;
	
	/**
	 * A second family of type codes, separate from DATE_TYPE_*.
	 */
	public static final String SAS_TYPE_DATE = "sasDate";
	public static final String SAS_TYPE_TIME = "sasTime";
	public static final String SAS_TYPE_DATETIME = "sasDatetime";
	/**
	 * Its text has no sas prefix, unlike the three codes above it.
	 */
	public static final String SAS_TYPE_ISOSTRING = "isoString";
	
	
	/**
	 * Units for binning. Week, month, quarter and year have the same text as the DATE_TYPE period
	 * codes.
	 */
	public static final String BIN_UNIT_DAY = "day";
	public static final String BIN_UNIT_WEEK = "week";
	public static final String BIN_UNIT_MONTH = "month";
	public static final String BIN_UNIT_QUARTER = "quarter";
	public static final String BIN_UNIT_YEAR = "year";
	public static final String BIN_UNIT_DAYOFYEAR = "dayOfYear";
	public static final String  BIN_UNIT_DAYOFMONTH = "dayOfMonth";
	public static final String  BIN_UNIT_DAYOFWEEK = "dayOfWeek";
	public static final String  BIN_UNIT_WEEKOFYEAR = "weekOfYear";
	public static final String  BIN_UNIT_WEEKOFMONTH = "weekOfMonth";
	/**
	 * Time-of-day units follow the calendar units.
	 */
	public static final String BIN_UNIT_HOUR = "hour";
	public static final String BIN_UNIT_MINUTE = "minute";
	public static final String BIN_UNIT_SECOND = "second";
	public static final String BIN_UNIT_TIMEOFDAY = "timeOfDay";
	
	
	
}
