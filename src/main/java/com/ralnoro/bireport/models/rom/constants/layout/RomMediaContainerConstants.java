/*
 * Holds the window-size target codes and the automatic interaction mode codes for media
 * containers.
 */
package com.ralnoro.bireport.models.rom.constants.layout;

public class RomMediaContainerConstants {

	//default,large,medium,small
	public static final String TARGET_DEFAULT = "default";
	public static final String TARGET_WINDOW_SIZE_LARGE = "large";
	public static final String TARGET_WINDOW_SIZE_MEDIUM = "medium";
	public static final String TARGET_WINDOW_SIZE_SMALL = "small";
	/**
	 * The default size target reuses the "default" text and is none of the three named sizes.
	 */
	public static final String TARGET_WINDOW_SIZE_DEFAULT = TARGET_DEFAULT;
	

	public static final String AUTO_ONE_WAY_FILTER = "oneWayFilter";
	public static final String AUTO_TWO_WAY_FILTER = "twoWayFilter";
	public static final String AUTO_BRUSH = "brush";
	
}
