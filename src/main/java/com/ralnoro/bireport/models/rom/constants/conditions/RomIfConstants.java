/*
 * Position and align values for an if condition; both default to null, unset, while the test
 * defaults to an empty string.
 */
package com.ralnoro.bireport.models.rom.constants.conditions;

public abstract class RomIfConstants {

	public static final String POSITION_LEFT = "left";
	public static final String POSITION_RIGHT = "right";
	public static final String POSITION_REPLACE = "replace";

	public static final String ALIGN_YES = "yes";
	public static final String ALIGN_NO = "no";
	
	public static final String DEFAULT_POSITION = null;
	public static final String DEFAULT_ALIGN = null;
	public static final String DEFAULT_TEST = "";
	
}
