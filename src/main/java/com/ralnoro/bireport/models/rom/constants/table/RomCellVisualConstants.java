/*
 * Holds the three string values that place a cell's nested element: to the left of it, to the
 * right of it, or in its place.
 */
package com.ralnoro.bireport.models.rom.constants.table;

public abstract class RomCellVisualConstants
{
	// Nested Element Position Values
	public static final String POSITION_LEFT = "left";
	public static final String POSITION_RIGHT = "right";
	public static final String POSITION_REPLACE = "replace";
}
