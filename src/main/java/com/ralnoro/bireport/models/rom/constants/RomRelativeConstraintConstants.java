/*
 * Limits of two horizontal and two vertical relative constraints, and a default z-index of 0.
 */
package com.ralnoro.bireport.models.rom.constants;

public abstract class RomRelativeConstraintConstants {

	public static final int MAX_HORIZONTAL_CONSTRAINTS = 2;
	public static final int MAX_VERTICAL_CONSTRAINTS = 2;
	public static final int DEFAULT_Z_INDEX = 0;
	
}
