/*
 * Crosstab settings: visible row and column counts defaulting to 0, label positions defaulting to
 * top, layout styles, totals placement and missing-value labels.
 */
package com.ralnoro.bireport.models.rom.constants.crosstab;

public abstract class RomCrosstabConstants {

	public static final int DEFAULT_VISIBLE_COLUMNS = 0;
	public static final int DEFAULT_VISIBLE_ROWS = 0;
	
	public static final String LABEL_POSITION_TOP = "top";
	public static final String LABEL_POSITION_BOTTOM = "bottom";
	public static final String LABEL_POSITION_LEFT = "left";
	public static final String DEFAULT_LABEL_POSITION = LABEL_POSITION_TOP;
		
	/**
	 * The layout, totals position and missing-value label choices have no default defined in this
	 * class.
	 */
	public static final String LAYOUT_INDENTED = "indented";
	public static final String LAYOUT_LEVEL = "level";
	public static final String LAYOUT_ODSLEVEL = "odsLevel";
	
	public static final String TOTALS_POSITION_BEFORE = "before";
	public static final String TOTALS_POSITION_AFTER = "after";
	
	public static final String MISSING_VALUE_LABEL_MISSING_STRING = "missingString";
	public static final String MISSING_VALUE_LABEL_BLANK = "blank";
	
	
	
}
