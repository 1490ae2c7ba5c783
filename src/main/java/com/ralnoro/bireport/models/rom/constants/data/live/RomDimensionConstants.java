/*
 * String values for dimension types; TYPE_DEFAULT is the literal "default", not an alias.
 */
package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomDimensionConstants {
	
	public static final String TYPE_TIME = "time";
	public static final String TYPE_MEASURE = "measure";
	public static final String TYPE_DEFAULT = "default";

}
