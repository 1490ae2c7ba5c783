/*
 * Holds the two string values for a slider's orientation, horizontal or vertical, as shared
 * constants.
 */
package com.ralnoro.bireport.models.rom.constants.prompts.visual;

public abstract class RomPromptVisualConstants
{
	public static final String SLIDER_ORIENTATION_HORIZONTAL = "horizontal";
	public static final String SLIDER_ORIENTATION_VERTICAL = "vertical";
}
