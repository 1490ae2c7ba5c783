/*
 * Default tooltip and label for actions; both are null, meaning unset.
 */
package com.ralnoro.bireport.models.rom.constants.actions;

public abstract class RomAbstractActionConstants {

	public static final String DEFAULT_ACTION_TOOLTIP = null;
	public static final String DEFAULT_ACTION_LABEL = null;
	
}
