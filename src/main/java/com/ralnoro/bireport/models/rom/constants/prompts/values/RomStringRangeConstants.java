package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomStringRangeConstants {

	/** Denotes the minimum value in a RomStringRange */
	public static final String MIN_DEFAULT = "";
	/** Denotes the maximum value in a romStringRange*/
	public static final String MAX_DEFAULT = "";

}
