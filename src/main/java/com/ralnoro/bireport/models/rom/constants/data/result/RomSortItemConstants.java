/*
 * Sort defaults: the formatted flag starts false and the direction is the string "ascending".
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

/**
 * SortItem result request constants.
 */
public abstract class RomSortItemConstants {

    public static final boolean DEFAULT_SORT_IS_FORMATTED = false;
    public static final String DEFAULT_SORT_DIRECTION = "ascending";
}
