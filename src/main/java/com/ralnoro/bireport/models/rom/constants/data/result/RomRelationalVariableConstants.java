/*
 * Holds the allowed encoding, usage, aggregation, data type and binning strings for variables of
 * the relational result type, plus one default for each. Its aggregation and data type strings
 * repeat those of RomMeasureConstants word for word, and its usage set adds categorical and
 * selection to the two measure usages.
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

/**
 * Variable constants specific to the Relational ResultType.
 */
public abstract class RomRelationalVariableConstants {

    public static final String FORMAT_BEST = "BEST.";

    // Valid encoding values
    public static final String ENCODING_TEXT = "text";

    // Valid usage values
    public static final String USAGE_QUANTITATIVE = "quantitative";
    public static final String USAGE_CATEGORICAL = "categorical";
    public static final String USAGE_BRUSH = "brush";
    public static final String USAGE_SELECTION = "selection";

    // Valid aggregation values
    public static final String AGGREGATION_AVERAGE = "average";
    public static final String AGGREGATION_COUNT = "count";
    public static final String AGGREGATION_COUNT_DISTINCT = "countDistinct";
    public static final String AGGREGATION_MIN = "min";
    public static final String AGGREGATION_MAX = "max";
    public static final String AGGREGATION_SUM = "sum";
    public static final String AGGREGATION_TOTAL_COUNT = "totalCount";
    public static final String AGGREGATION_TOTAL_COUNT_PCT = "totalCountPercent";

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

    // Valid datatype values
    public static final String DATATYPE_INT = "int";
    public static final String DATATYPE_DOUBLE = "double";
    public static final String DATATYPE_DATE = "date";
    public static final String DATATYPE_TIME = "time";
    public static final String DATATYPE_DATETIME = "datetime";

    // Defaults
    public static final String DEFAULT_ENCODING = ENCODING_TEXT;
    public static final String DEFAULT_USAGE = USAGE_QUANTITATIVE;
    public static final String DEFAULT_AGGREGATION = AGGREGATION_SUM;
    public static final String DEFAULT_DATATYPE = DATATYPE_DOUBLE;

    /**
     * Binning option keys; "none" here is the same string as
     * RomDataFileConstants.EXPORT_REQUEST_TOTALS_NONE, so a comparison made against the other
     * class's constant would still match.
     */
    public static final String BIN_OPTION_NONE = "none";
    public static final String BIN_OPTION_FORMAT_BIN = "formatBin";
    public static final String BIN_OPTION_CALENDAR = "calendar";
    public static final String BIN_OPTION_TIME_SERIES_FORMAT_BIN = "timeSeriesFormatBin";
    public static final String BIN_OPTION_TIME_SERIES_AUTO_BIN = "timeSeriesAutoBin";
    public static final String BIN_OPTION_FIXED_BIN_CARDINALITY = "fixedBinCardinality";

    public static final String DEFAULT_BIN_OPTION = BIN_OPTION_NONE;
}
