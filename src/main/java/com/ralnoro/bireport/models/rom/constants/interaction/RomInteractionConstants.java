/*
 * Holds the string codes for interaction types and data stages, with defaults for the interaction
 * type and the derived flag.
 */
package com.ralnoro.bireport.models.rom.constants.interaction;

/**
 * <p>Defines specific values used by the ROM interactions objects.
 */
public class RomInteractionConstants {

	public static final String TYPE_BRUSH = "brush";
	public static final String TYPE_FILTER = "filter";
	public static final String TYPE_DRILL = "drill";
	public static final String TYPE_PARAMETER = "parameter";
	public static final String TYPE_DATA_STYLE = "dataStyle";
	public static final String TYPE_EXPAND_COLLAPSE = "expandCollapse";
	public static final String TYPE_REQUERY = "requery";
	public static final String TYPE_SORT = "sort";
	/**
	 * Points at TYPE_BRUSH instead of repeating its text, so the default follows that constant if
	 * its value changes.
	 */
	public static final String DEFAULT_INTERACTION_TYPE = TYPE_BRUSH;

	public static final boolean DEFAULT_IS_DERIVED = false;

	/**
	 * Data stage codes form a separate set from the type codes above.
	 */
	public static final String DATA_STAGE_DETAIL= "detail";
	public static final String DATA_STAGE_AGGREGATED= "aggregated";
	public static final String DATA_STAGE_DISPLAY= "display";
	

}
