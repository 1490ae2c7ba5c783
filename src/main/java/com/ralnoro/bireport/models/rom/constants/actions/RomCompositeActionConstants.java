/*
 * Behavior values for composite actions, prompt or actOnAll, with prompt as the default.
 */
package com.ralnoro.bireport.models.rom.constants.actions;

public abstract class RomCompositeActionConstants {

	public static final String BEHAVIOR_PROMPT = "prompt";
	public static final String BEHAVIOR_ACT_ON_ALL = "actOnAll";
	
	public static final String DEFAULT_BEHAVIOR = BEHAVIOR_PROMPT;
	
}
