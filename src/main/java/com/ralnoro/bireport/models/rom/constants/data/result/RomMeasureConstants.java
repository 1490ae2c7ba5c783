/*
 * Gives the allowed aggregation, data type and usage strings for measures, each paired with a
 * default. The same aggregation strings appear in RomRelationalVariableConstants as separate
 * literals, so a value changed here must be changed there too for the two classes to agree.
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

/**
 * Collection of Constants for ROM measures.
 */
public abstract class RomMeasureConstants {

    // Valid aggregation types
    public static final String AGGREGATION_AVERAGE = "average";
    public static final String AGGREGATION_COUNT = "count";
    public static final String AGGREGATION_COUNT_DISTINCT = "countDistinct";
    public static final String AGGREGATION_MIN = "min";
    public static final String AGGREGATION_MAX = "max";
    public static final String AGGREGATION_SUM = "sum";
    public static final String AGGREGATION_TOTAL_COUNT = "totalCount";
    public static final String AGGREGATION_TOTAL_COUNT_PCT = "totalCountPercent";
    /**
     * Refers to AGGREGATION_SUM rather than repeating "sum", so it follows that constant if it
     * changes.
     */
    public static final String DEFAULT_AGGREGATION = AGGREGATION_SUM;

    /**
     * Further aggregation names beyond the basic set above; the default is not one of these.
     */
    public static final String AGGREGATION_COEFFICIENT_OF_VARIATION = "coefficientOfVariation";
    public static final String AGGREGATION_CORRECTED_SUM_OF_SQUARES = "correctedSumOfSquares";
    public static final String AGGREGATION_COUNT_MISSING = "countMissing";
    public static final String AGGREGATION_FIRST_QUARTILE = "firstQuartile";
    public static final String AGGREGATION_MEDIAN = "median";
    public static final String AGGREGATION_PVALUE = "pValue";
    public static final String AGGREGATION_STANDARD_DEVIATION = "standardDeviation";
    public static final String AGGREGATION_STANDARD_ERROR_STATISTIC = "standardErrorStatistic";
    public static final String AGGREGATION_THIRD_QUARTILE = "thirdQuartile";
    public static final String AGGREGATION_TSTATISTIC = "tStatistic";
    public static final String AGGREGATION_UNCORRECTED_SUM_OF_SQUARES = "uncorrectedSumOfSquares";
    public static final String AGGREGATION_VARIANCE = "variance";

    public static final String AGGREGATION_KURTOSIS = "kurtosis";
    public static final String AGGREGATION_MODE = "mode";
    public static final String AGGREGATION_SKEW = "skew";

    // Valid variable types
    public static final String TYPE_INTEGER = "int";
    /**
     * No "string" entry appears among these measure types, unlike the hierarchy level types.
     */
    public static final String TYPE_DOUBLE = "double";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_TIME = "time";
    public static final String TYPE_DATETIME = "datetime";
    public static final String DEFAULT_TYPE = TYPE_DOUBLE;
    /**
     * Matches RomHierarchyConstants.DEFAULT_LEVEL_FORMAT and
     * RomRelationalVariableConstants.FORMAT_BEST as separate literals.
     */
    public static final String DEFAULT_FORMAT = "BEST.";

    // Valid usage types
    public static final String USAGE_QUANTITATIVE = "quantitative";
    /**
     * Measures list two usage values, where relational variables also have categorical and
     * selection.
     */
    public static final String USAGE_BRUSH = "brush";
}
