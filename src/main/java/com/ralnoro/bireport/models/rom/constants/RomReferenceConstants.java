/*
 * Defines the role strings that label a reference between model objects, such as Data, Filter or
 * Target, plus the role name used for containment.
 */
package com.ralnoro.bireport.models.rom.constants;

public class RomReferenceConstants {

	/**
	 * Each value is the exact string stored for a role; plural forms such as Datas and GeoDatas
	 * are distinct values from their singular ones.
	 */
	public static final String ROLE_ACTION = "Action";
	public static final String ROLE_BASE = "Base";
	public static final String ROLE_CATEGORY = "Category";
	public static final String ROLE_DATA = "Data";
	public static final String ROLE_DATAS = "Datas";
	public static final String ROLE_DATASOURCE = "DataSource";
	public static final String ROLE_DEFAULT = "Default";
	public static final String ROLE_DEFINITION = "Definition";
	public static final String ROLE_ELEMENT = "Element";
	public static final String ROLE_FILTER = "Filter";
	public static final String ROLE_GEO_DATA = "GeoData";
	public static final String ROLE_GEO_DATAS = "GeoDatas";
	public static final String ROLE_LOOKUP = "Lookup";
	public static final String ROLE_PARAMETER = "Parameter";
	public static final String ROLE_PRIMARY_DATA = "PrimaryData";
	public static final String ROLE_REFERENCE = "Reference";
	public static final String ROLE_RESPONSE = "Response";
	public static final String ROLE_RESULT = "Result";
	public static final String ROLE_SCHEME = "Scheme";
	public static final String ROLE_SECTION = "Section";
	public static final String ROLE_SOURCE_DATA = "SourceData";
	public static final String ROLE_SOURCE_VARIABLE = "SourceVariable";
	public static final String ROLE_STYLE = "Style";
	public static final String ROLE_TARGET = "Target";
	public static final String ROLE_TARGET_DATA = "TargetData";
	public static final String ROLE_TARGET_VARIABLE = "TargetVariable";
	/**
	 * ROLE_UNKNOWN holds "Default", the same string as ROLE_DEFAULT, so a role read back as
	 * Default cannot tell these two constants apart.
	 */
	public static final String ROLE_UNKNOWN = "Default";
	public static final String ROLE_VALUE = "Value";
	public static final String ROLE_VARIABLE = "Variable";
	/**
	 * The totals and subtotals roles use the strings Totals and Subtotals, which differ from their
	 * constant names.
	 */
	public static final String ROLE_TOTAL_ITEMS = "Totals";
	public static final String ROLE_SUBTOTAL_ITEMS = "Subtotals";
	public static final String CONTAINMENT_ROLE_NAME = "Containment";
	
}
