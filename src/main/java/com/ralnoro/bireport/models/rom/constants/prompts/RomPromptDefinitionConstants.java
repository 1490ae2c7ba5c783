package com.ralnoro.bireport.models.rom.constants.prompts;

/**
 * <p>Defines specific values used by the ROM prompt model objects.
 */
public abstract class RomPromptDefinitionConstants {

	/** Default for the fixed property of the prompt definition */
	public static final boolean DEFAULT_IS_FIXED = false;
	/** Denotes the visibility of the process prompt definition */
	public static final boolean DEFAULT_IS_HIDDEN = false;
	/**
	 * By default labels are shown formatted while values stay raw.
	 */
	public static final boolean DEFAULT_IS_LABEL_FORMATTED = true;
	public static final boolean DEFAULT_IS_VALUE_FORMATTED = false;

}
