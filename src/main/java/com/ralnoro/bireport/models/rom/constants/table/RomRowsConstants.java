/*
 * Holds row defaults and sort values: rows are visible by default, and sorting is either specified
 * or follows the data order.
 */
package com.ralnoro.bireport.models.rom.constants.table;

public abstract class RomRowsConstants
{
	//  ROW_IS_VISIBLE
	public static final boolean DEFAULT_ROW_IS_VISIBLE = true;

	// sort
	public static final String SORT_SPECIFIED = "specified";
	public static final String SORT_DATA_ORDER = "data";
}
