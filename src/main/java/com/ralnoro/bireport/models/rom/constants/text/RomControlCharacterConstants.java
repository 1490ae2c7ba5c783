/*
 * Gives the newline, tab and non-breaking-space control characters the integer codes 1, 2 and 3.
 */
package com.ralnoro.bireport.models.rom.constants.text;

public abstract class RomControlCharacterConstants {

	public static final int NEWLINE = 1;
	public static final int TAB = 2;
	public static final int NBSP = 3;
}
