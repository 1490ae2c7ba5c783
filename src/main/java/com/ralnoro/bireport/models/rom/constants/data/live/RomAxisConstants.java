package com.ralnoro.bireport.models.rom.constants.data.live;

/**
 * Holds string values naming the axis an item is placed on.
 */
public abstract class RomAxisConstants {

	public static final String AXIS_TYPE_COLUMN = "column";
	public static final String AXIS_TYPE_ROW    = "row";
	public static final String AXIS_TYPE_PAGE   = "page";

	/**
	 * The default axis type for a ROM Axis is "column".
	 */
	public static final String DEFAULT_AXIS_TYPE = AXIS_TYPE_COLUMN;

}
