package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomNumericRangeConstants {

	/** Denotes the type property default of the RomNumberRange */
	public static final String TYPE_DEFAULT = "int";
	/**
	 * Both range bounds are inclusive by default, matching the prompt constraint defaults.
	 */
	public static final boolean MIN_INCLUSIVE_DEFAULT = true;
	public static final boolean MAX_INCLUSIVE_DEFAULT = true;

}
