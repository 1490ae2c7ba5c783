/*
 * String values for ranking subsets and ranking types, with defaults of the top subset and
 * including missing values.
 */
package com.ralnoro.bireport.models.rom.constants.data;

public abstract class RomDataRankingConstants {
	public static final String SUBSET_TOP 			= "top";
	public static final String SUBSET_BOTTOM 		= "bottom";
	public static final String SUBSET_ALL 			= "all";

	public static final String TYPE_COUNT 			= "count";
	public static final String TYPE_PERCENT 		= "percent";

	/**
	 * Aliases SUBSET_TOP, so changing that value changes this default too.
	 */
	public static final String DEFAULT_SUBSET 		= SUBSET_TOP;
	public static final boolean DEFAULT_INCLUDE_MISSING 		= true;
}
