/*
 * String values for sort direction, formatted versus unformatted sorting, and what a sort is based
 * on.
 */
package com.ralnoro.bireport.models.rom.constants.data;

public abstract class RomDataSortingConstants {
    public static final String SORT_DIRECTION_ASCENDING 	= "ascending";
    public static final String SORT_DIRECTION_DESCENDING 	= "descending";

    public static final String SORT_FORMATTED 				= "formatted";
    public static final String SORT_UNFORMATTED 			= "unformatted";

    public static final String SORT_ON_RAW 					= "raw";
    public static final String SORT_ON_BINNED 				= "binned";
    /**
     * Shares the value "formatted" with SORT_FORMATTED, so a bare string comparison cannot tell
     * these two settings apart.
     */
    public static final String SORT_ON_FORMATTED 			= "formatted";
    public static final String SORT_ON_CUSTOM 				= "custom";
}
