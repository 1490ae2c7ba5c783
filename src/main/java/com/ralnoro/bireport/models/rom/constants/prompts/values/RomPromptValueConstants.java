package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public class RomPromptValueConstants {

	/**
	 * Constants for RomPromptValueConstants numberRange properties
	 */
	public static final long NUMERIC_RANGE_FIXED_VALUE_DEFAULT = 0;
	/**
	 * Default for a range holding doubles; the long above is the default when it holds whole
	 * numbers.
	 */
	public static final double NUMERIC_RANGE_DOUBLE_VALUE_DEFAULT = 0.0;

}
