/*
 * Collects the lowercase string values used for direction types and state types in the history
 * state model.
 */
package com.ralnoro.bireport.models.rom.history.state;

/**
 * Abstract and made only of constants, so it acts purely as a namespace for these values and
 * cannot be instantiated directly.
 */
public abstract class RomStateConstants {
    // Direction Types
    public static final String TOP    = "top";
    public static final String BOTTOM = "bottom";
    public static final String LEFT   = "left";
    public static final String RIGHT  = "right";

    // State Types
    public static final String EMPTY     = "empty";
    public static final String REPLACE   = "replace";
    public static final String DETAIL    = "detail";
    public static final String AGGREGATE = "aggregate";
    public static final String BRUSH     = "brush";
    public static final String FILTER    = "filter";
    public static final String STEPS     = "steps";
    public static final String SORT      = "sort";
    public static final String SELECT    = "select";
}
