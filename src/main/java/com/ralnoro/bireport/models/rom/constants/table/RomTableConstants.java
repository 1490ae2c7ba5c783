/*
 * Holds string constants for tables: totals position, direction and precedence values, layout and
 * data types, the defaults built from them, and template sizing modes.
 */
package com.ralnoro.bireport.models.rom.constants.table;

public abstract class RomTableConstants {


	public static final String TOTALS_POSITION_BEFORE = "before";
	public static final String TOTALS_POSITION_AFTER = "after";

	public static final String NONE = "none";  // see also RomSummary

	public static final String ACROSS = "across";
	public static final String DOWN = "down";
	public static final String BOTH = "both";

	public static final String ROW = "row";
	public static final String COLUMN = "column";

	// RomTable.layout
	public static final String TABLE_TYPE_MD = "MD";
	public static final String TABLE_TYPE_2D = "2D";

	// RomTable.dataType
	public static final String DATA_TYPE_MD = "MD";
	public static final String DATA_TYPE_2D = "2D";

	////
	// Default values for RomTable
	////
	public static final String DEFAULT_PRECEDENCE = ROW;
	public static final String DEFAULT_TYPE = TABLE_TYPE_2D;
	/**
	 * This default is bound to TABLE_TYPE_2D, so it follows that constant rather than DATA_TYPE_2D
	 * if the two ever differ.
	 */
	public static final String DEFAULT_DATA_TYPE = TABLE_TYPE_2D;
	/**
	 * Repeat defaults to BOTH, from the across, down and both group.
	 */
	public static final String DEFAULT_REPEAT = BOTH;


	//
	// Template properties
	//

	// RomTemplate.templateSizing
	public static final String SIZING_DATA_WIDTH = "dataWidth";
	public static final String SIZING_AUTO_FILL = "autoFill";
}
