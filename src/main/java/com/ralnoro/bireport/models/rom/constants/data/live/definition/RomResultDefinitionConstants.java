/*
 * Collects the string keys for object result definition types and for output content kinds as
 * public static final String fields, with no methods or state. Because each field is a
 * compile-time constant, javac copies its value into the classes that use it, so a changed value
 * takes effect there only once those classes are recompiled.
 */
package com.ralnoro.bireport.models.rom.constants.data.live.definition;

/**
 * Object result definition types
 */
public class RomResultDefinitionConstants {

    /**
     * Result definition type keys in lowerCamelCase; String.equals is case sensitive, so
     * "scoreCode" does not match "scorecode".
     */
    public static final String PRIMARY = "primary";
    public static final String GENERATED_XREFS = "generatedXrefs";
    public static final String SCORE_CODE = "scoreCode";
    public static final String SUMMARY_STATISTICS = "summaryStatistics";
    public static final String BIN_INFO = "binInfo";
    public static final String ANALYSIS = "analysis";
    public static final String DEPENDENT_VAR_OUTPUT_INFO = "dependentVarOutputInfo";
    public static final String ABOUT_OUTPUT_INFO_GROUP = "aboutOutputInfoGroup";
    public static final String VARIABLE_OUTPUT_INFO = "variableOutputInfo";
    public static final String EVENT_LABEL = "eventLabel";
    public static final String EVENT_STRING = "eventString";
    public static final String LIFT_GROUP = "liftGroup";
    public static final String PERCENTILE = "percentile";
    public static final String MODEL = "model";
    public static final String LIFT = "lift";
    public static final String LANGUAGES = "languages";
    public static final String REFERENCE_LINES = "referenceLines";

    /**
     * Unlike every other value here these two are upper case, and they hold the same strings as
     * RomDataFileConstants.FORMAT_CSV and FORMAT_JSONX, so values taken from either class compare
     * equal.
     */
    public static final String CSV = "CSV";
    public static final String JSONX = "JSONX";
    /**
     * From here to the end of the class the keys name content and visual types, again in
     * lowerCamelCase.
     */
    public static final String STANDARD = "standard";
    public static final String WEB_DATA_CONTENT = "webDataContent";
    public static final String STORED_PROCESS = "storedProcess";
    public static final String LIST_TABLE = "listTable";
    public static final String CROSSTAB = "crosstab";
    public static final String BUTTON_BAR = "buttonBar";
    public static final String CUSTOM_CONTENT = "customContent";
    public static final String DROPDOWN = "dropdown";
    public static final String LIST = "list";
    public static final String TEXT_INPUT = "textInput";
    public static final String GRAPH_DEFAULT = "graphDefault";
    public static final String BUBBLE = "bubble";
    public static final String GEO_BUBBLE = "geoBubble";
    public static final String GEO_SCATTER = "geoScatter";
    public static final String GEO_REGION = "geoRegion";
    public static final String GEO_HEATMAP = "geoHeatmap";
    public static final String GEO_CONTOUR = "geoContour";
    public static final String HEATMAP = "heatmap";
    public static final String TIME_SERIES = "timeSeries";
    public static final String KPI = "kpi";
    public static final String HEATBOX = "heatbox";
    public static final String DUAL_AXIS_TIME_SERIES = "dualAxisTimeSeries";
    public static final String SCATTER = "scatter";
    public static final String TREE_MAP = "treeMap";
    public static final String WORD_CLOUD = "wordCloud";
}
