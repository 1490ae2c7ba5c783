/*
 * String values for navigation actions: the target type, how parameters are added, how they are
 * sent, and the behavior applied.
 */
package com.ralnoro.bireport.models.rom.constants.actions;

public class RomNavigationActionConstants {

	public static final String TYPE_REPORT = "report";
	public static final String TYPE_CONTEXT = "context";
	public static final String TYPE_URL = "url";
	public static final String TYPE_SECTION = "section";
	
	/**
	 * The defaults are report for the type and append for the method.
	 */
	public static final String DEFAULT_TYPE = TYPE_REPORT;
	
	public static final String METHOD_APPEND = "append";
	public static final String METHOD_SUBSTITUTE = "substitute";
	
	public static final String DEFAULT_METHOD = METHOD_APPEND;
	
	/**
	 * Parameters can be sent raw, binned or formatted; no default for this is defined here.
	 */
	public static final String PARAMETER_SEND_AS_RAW = "raw";
	public static final String PARAMETER_SEND_AS_BINNED = "binned";
	public static final String PARAMETER_SEND_AS_FORMATTED = "formatted";
	
	public static final String BEHAVIOR_FILTER = "filter";
	public static final String BEHAVIOR_SET_HEADER_VALUE = "setHeaderValue";
	
}
