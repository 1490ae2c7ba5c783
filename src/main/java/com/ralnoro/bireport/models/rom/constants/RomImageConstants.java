/*
 * Lists the string values for how an image is scaled or tiled in its area, with scaleToFit as the
 * default.
 */
package com.ralnoro.bireport.models.rom.constants;

public class RomImageConstants {

	public static final String NOSCALE = "noScale";
	public static final String SCALE_TO_FIT = "scaleToFit";
	public static final String SCALE = "scale";
	public static final String SCALE_HEIGHT = "scaleHeight";
	public static final String SCALE_WIDTH = "scaleWidth";
	public static final String TILE = "tile";

	public static final String DEFAULT_SCALE_TYPE = SCALE_TO_FIT;
	
}
