/*
 * Holds the string codes and defaults for grid, flow and alignment layout settings, all as static
 * finals. Several codes share their text, such as the orientation codes and HORIZONTAL and
 * VERTICAL, so a comparison by value cannot tell them apart.
 */
package com.ralnoro.bireport.models.rom.constants.layout;

/**
 * <p>Defines specific values used by the ROM layout objects.
 */
public abstract class RomLayoutElementConstants {

	/**
	 * Both grid counts default to zero rather than one.
	 */
	public static final int DEFAULT_NUMBER_OF_COLUMNS = 0;
	public static final int DEFAULT_NUMBER_OF_ROWS = 0;

	public static final String ORDER_ROW_MAJOR = "rowMajor";
	public static final String ORDER_COLUMN_MAJOR = "columnMajor";
	public static final String DEFAULT_ORDER = ORDER_ROW_MAJOR;

	public static final String ORIENTATION_VERTICAL = "vertical";
	public static final String ORIENTATION_HORIZONTAL = "horizontal";
	/**
	 * The default is the same "horizontal" text as HORIZONTAL below.
	 */
	public static final String DEFAULT_ORIENTATION = ORIENTATION_HORIZONTAL;

	public static final String HORIZONTAL = "horizontal";
	public static final String VERTICAL = "vertical";
	public static final String SCROLL = "scroll";
	public static final String STACK = "stack";
	public static final String GROW = "grow";
	public static final String FIT = "fit";
	public static final String PERCENT = "percent";
	public static final String WEIGHT = "weight";

	public static final String TOP_LEFT = "top-left";
	public static final String TOP_MIDDLE = "top-middle";
	public static final String TOP_RIGHT = "top-right";

	public static final String MIDDLE_LEFT = "middle-left";
	public static final String MIDDLE = "middle";
	/**
	 * Aliases MIDDLE, so the centre cell is "middle" and not "middle-middle", which breaks the
	 * row-column naming used by the other eight positions.
	 */
	public static final String MIDDLE_MIDDLE = MIDDLE;
	public static final String MIDDLE_RIGHT = "middle-right";

	public static final String BOTTOM_LEFT = "bottom-left";
	public static final String BOTTOM_MIDDLE = "bottom-middle";
	public static final String BOTTOM_RIGHT = "bottom-right";

	/**
	 * Two codes for whether a preferred size is honored or ignored.
	 */
	public static final String PREFERRED_SIZE_HONOR = "honor";
	public static final String PREFERRED_SIZE_IGNORE = "ignore";
}
