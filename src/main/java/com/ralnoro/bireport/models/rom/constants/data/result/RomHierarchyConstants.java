/*
 * Holds the default depth and format and the allowed data type strings for hierarchy levels;
 * unlike the measure types, the set includes "string", which is also the default.
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

/**
 * Constants for ROM hierarchy and level objects
 */
public abstract class RomHierarchyConstants {

    // Default hierarchy depth
    public static final int DEFAULT_DEPTH = 1;

    /**
     * The same "BEST." string as RomMeasureConstants.DEFAULT_FORMAT, kept as a separate literal.
     */
    public static final String DEFAULT_LEVEL_FORMAT = "BEST.";

    // Data types
    public static final String LEVEL_DATA_TYPE_STRING = "string";
    public static final String DEFAULT_LEVEL_DATA_TYPE = LEVEL_DATA_TYPE_STRING;
    public static final String LEVEL_DATA_TYPE_INTEGER = "int";
    public static final String LEVEL_DATA_TYPE_DOUBLE = "double";
    public static final String LEVEL_DATA_TYPE_DATE = "date";
    public static final String LEVEL_DATA_TYPE_TIME = "time";
    public static final String LEVEL_DATA_TYPE_DATETIME = "datetime";
}
