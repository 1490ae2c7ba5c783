package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomMissingValueConstants {

	/** Denotes the default value for a missing value prompt */
	public static final String MISSING_VALUE_DEFAULT = ".";

}
