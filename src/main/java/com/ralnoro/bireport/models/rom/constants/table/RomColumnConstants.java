/*
 * Holds table column constants: the text and boolean forms of the merge-repeated setting, its
 * default, the default column visibility, and the specified and data values.
 */
package com.ralnoro.bireport.models.rom.constants.table;

public abstract class RomColumnConstants
{
	// Constants for
	//		<xs:enumeration value="true"/>
	//      <xs:enumeration value="false"/>
	public static final String MERGE_REPEATED_ON = "true";
	public static final String MERGE_REPEATED_OFF = "false";


	//  MERGE_REPEATED_CELLS
	public static final boolean MERGE_REPEATED_CELLS_ON  = true;
	public static final boolean MERGE_REPEATED_CELLS_OFF = false;
	/**
	 * Bound to the off constant, so repeated cells are not merged unless a column turns merging
	 * on.
	 */
	public static final boolean DEFAULT_MERGE_REPEATED_CELLS = MERGE_REPEATED_CELLS_OFF;

	//  COLUMN_VISIBILITY
	public static final boolean DEFAULT_COLUMN_VISIBILITY = true;


	public static final String SPECIFIED = "specified";
	public static final String DATA = "data";
}
