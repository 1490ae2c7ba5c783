/*
 * Holds KPI layout and label settings as string, int, double and boolean constants: first the
 * named allowed values, then defaults chosen from them.
 */
package com.ralnoro.bireport.models.rom.constants.graph;

/**
 * Abstract class which contains KPI constants.
 *
 */

public abstract class RomKPIConstants
{
    public static final String FILL_DIRECTION_HORIZONTAL = "horizontal";
    public static final String FILL_DIRECTION_VERTICAL = "vertical";

    // KPI gauge constants
    public static final String GAUGE_TYPE_DYNAMIC = "dynamic";
    public static final String GAUGE_TYPE_STATIC = "static";

    public static final String LABEL_TYPE_TITLE = "title";
    public static final String LABEL_TYPE_VALUE = "value";

    public static final String LABEL_POSITION_TOP = "top";
    public static final String LABEL_POSITION_BOTTOM = "bottom";
    public static final String LABEL_POSITION_RIGHT = "right";
    public static final String LABEL_POSITION_LEFT = "left";

    public static final boolean DEFAULT_SCALE_GAUGE = false;
    public static final int DEFAULT_COLUMNS = 1;
    public static final int DEFAULT_LABEL_LINES = 1;
    public static final String DEFAULT_ROW_GUTTER = "0px";
    public static final String DEFAULT_COLUMN_GUTTER = "0px";
    /**
     * These defaults refer to the named values above, so each default is always one of the allowed
     * strings and follows any change to them.
     */
    public static final String DEFAULT_GAUGE_TYPE = GAUGE_TYPE_DYNAMIC;
    public static final String DEFAULT_LABEL_TYPE = LABEL_TYPE_VALUE;
    public static final String DEFAULT_LABEL_POSITION = LABEL_POSITION_TOP;
    public static final String DEFAULT_FILL_DIRECTION = FILL_DIRECTION_HORIZONTAL;

    /**
     * These limits are double while DEFAULT_COLUMNS and DEFAULT_LABEL_LINES are int, so code
     * mixing them must convert. The gutters above are text with a px unit, not numbers.
     */
    public static final double DEFAULT_MAX_ROWS = 0;
    public static final double DEFAULT_MAX_COLUMNS = 0;
    public static final double DEFAULT_MAX_VISUALS = 5;
}
