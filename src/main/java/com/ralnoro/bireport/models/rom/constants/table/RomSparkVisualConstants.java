/*
 * Holds string values for table spark visuals: six gauge styles, two fill types, and a separate
 * group of bar, heatmap and none. The values are plain strings, so any code comparing them must
 * match case and spelling exactly.
 */
package com.ralnoro.bireport.models.rom.constants.table;

public abstract class RomSparkVisualConstants
{
	public static final String GAUGE_TYPE_BULLET = "bullet";
	public static final String GAUGE_TYPE_DIAL = "dial";
	public static final String GAUGE_TYPE_ICON = "icon";
	public static final String GAUGE_TYPE_THERMOMETER = "thermometer";
	public static final String GAUGE_TYPE_SPEEDOMETER = "speedometer";
	public static final String GAUGE_TYPE_SLIDER = "slider";
	public static final String FILL_TYPE_OVERLAY = "overlay";
	public static final String FILL_TYPE_SOLID = "solid";
	
	/**
	 * These three form their own group apart from the gauge and fill values; this NONE is a
	 * separate constant from RomTableConstants.NONE, although both hold the same text.
	 */
	public static final String BAR = "bar";
	public static final String HEATMAP = "heatmap";
	public static final String NONE = "none";	
}
