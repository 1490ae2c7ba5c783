/*
 * String values naming the four navigation types: drill, expand, isolate and exclude.
 */
package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomDataItemNavigationConstants {

	public static final String TYPE_DRILL = "drill";
	public static final String TYPE_EXPAND = "expand";
	public static final String TYPE_ISOLATE = "isolate";
	public static final String TYPE_EXCLUDE = "exclude";

}
