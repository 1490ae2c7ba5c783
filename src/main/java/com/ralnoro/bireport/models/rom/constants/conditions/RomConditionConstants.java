/*
 * Values for conditions: the parameter wildcard and current marker, global or local scope, numeric
 * or string variable types, and a range view key.
 */
package com.ralnoro.bireport.models.rom.constants.conditions;

public abstract class RomConditionConstants {

	public static final String CONDITION_PARAMETER_ALL = "*";
	public static final String CONDITION_PARAMETER_CURRENT  = "current";
	public static final String CONDITION_SCOPE_GLOBAL = "global";
	public static final String CONDITION_SCOPE_LOCAL = "local";
	/**
	 * The shareable default is false.
	 */
	public static final boolean DEFAULT_SHAREABLE = false;
	
	public static final String VARIABLE_TYPE_NUMERIC = "numeric";
	public static final String VARIABLE_TYPE_STRING = "string";
	
	public static final String RANGE_ATTR_MAP_VIEW = "rangeAttrMapView";
	
}
