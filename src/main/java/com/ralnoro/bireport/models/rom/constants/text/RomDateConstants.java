/*
 * By default a date value shows both its date and its time parts.
 */
package com.ralnoro.bireport.models.rom.constants.text;

public abstract class RomDateConstants {

	public static final boolean DEFAULT_SHOW_TIME = true;
	public static final boolean DEFAULT_SHOW_DATE = true;

}
