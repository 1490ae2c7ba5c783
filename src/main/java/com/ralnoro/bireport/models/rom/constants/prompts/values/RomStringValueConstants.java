package com.ralnoro.bireport.models.rom.constants.prompts.values;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomStringValueConstants {

	/** Denotes the default value of a romStringValue*/
	public static final String VALUE_DEFAULT = "";

}
