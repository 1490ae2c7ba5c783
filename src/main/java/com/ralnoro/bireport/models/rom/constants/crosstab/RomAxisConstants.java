/*
 * Axis type values for a crosstab, column, row or page, with column as default and no default
 * variable reference.
 */
package com.ralnoro.bireport.models.rom.constants.crosstab;

public abstract class RomAxisConstants {
	
	public static final String AXIS_TYPE_COLUMN = "column";
	public static final String AXIS_TYPE_ROW = "row";
	public static final String AXIS_TYPE_PAGE = "page";
	public static final String DEFAULT_AXIS_TYPE = AXIS_TYPE_COLUMN;
	public static final String DEFAULT_VARIABLE_REFERENCE = null;

}
