/*
 * String values naming external resource types: rtolap, olap and table.
 */
package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomExternalResourceConstants {
	public static final String TYPE_RTOLAP = "rtolap";
	public static final String TYPE_OLAP = "olap";
	public static final String TYPE_TABLE = "table";
}
