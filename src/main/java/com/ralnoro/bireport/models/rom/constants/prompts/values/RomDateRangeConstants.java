package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomDateRangeConstants {

	/** Denotes the minimum date as a default value */
	public static final String MIN_DEFAULT = "";
	/** Denotes the maximum date as a default value */
	public static final String MAX_DEFAULT = "";
}
