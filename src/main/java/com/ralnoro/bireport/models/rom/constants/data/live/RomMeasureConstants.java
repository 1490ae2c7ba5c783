/*
 * Collects string values for measure aggregations, display formats, calculations and total
 * inclusion, plus the default aggregation and format. Every field is a compile-time constant, so
 * code that uses one gets the literal copied in when it is compiled and must be recompiled if a
 * value changes. Some values repeat across groups, so a string alone may not show which group it
 * came from.
 */
package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomMeasureConstants {
    public final static String AGGREGATION_SUM                      = "sum";
    public final static String AGGREGATION_AVERAGE                  = "average";
    public final static String AGGREGATION_MIN                      = "min";
    public final static String AGGREGATION_COUNT                    = "count";
    public final static String AGGREGATION_MAX                      = "max";
    /**
     * Same string as CALCULATION_TOTALCOUNT below, so this aggregation and that calculation
     * compare equal.
     */
    public final static String AGGREGATION_TOTAL_COUNT              = "totalCount";
    public final static String AGGREGATION_COEFFICIENT_OF_VARIATION = "coefficientOfVariation";
    public final static String AGGREGATION_CORRECTED_SUM_OF_SQUARES = "correctedSumOfSquares";
    public final static String AGGREGATION_COUNT_MISSING            = "countMissing";
    public final static String AGGREGATION_FIRST_QUARTILE           = "firstQuartile";
    public final static String AGGREGATION_PVALUE                   = "pValue";
    public final static String AGGREGATION_STANDARD_DEVIATION       = "standardDeviation";
    public final static String AGGREGATION_STANDARD_ERROR_STATISTIC = "standardErrorStatistic";
    public final static String AGGREGATION_THIRD_QUARTILE           = "thirdQuartile";
    public final static String AGGREGATION_TSTATISTIC               = "tStatistic";
    public final static String AGGREGATION_UNCORRECTED_SUM_OF_SQUARES = "uncorrectedSumOfSquares";
    public final static String AGGREGATION_VARIANCE                 = "variance";
    public final static String AGGREGATION_KURTOSIS                 = "kurtosis";
    public final static String AGGREGATION_MODE                     = "mode";
    public final static String AGGREGATION_SKEW                     = "skew";

    /**
     * AGGREGATION_MEAN and AGGREGATION_STDDEV are different strings from AGGREGATION_AVERAGE and
     * AGGREGATION_STANDARD_DEVIATION, so an equality check against one spelling does not match the
     * other.
     */
    public final static String AGGREGATION_MEAN                 = "mean";
    public final static String AGGREGATION_COUNT_DISTINCT       = "countDistinct";
    public final static String AGGREGATION_MEDIAN               = "median";
    public final static String AGGREGATION_STDDEV               = "stddev";

    public final static String SASFORMAT_DEFAULT            = "BEST.";
    public final static String SASFORMAT_COMMA              = "COMMA18.4";
    public final static String SASFORMAT_DOLLAR             = "DOLLAR16.2";
    public final static String SASFORMAT_EURO               = "EURO16.2";
    public final static String SASFORMAT_DATE               = "DATE9.";
    public final static String SASFORMAT_TIME               = "TIME8.";

    /**
     * Both defaults alias other fields here, so changing AGGREGATION_SUM or SASFORMAT_DEFAULT
     * changes them too; the default format equals FORMAT_BEST in RomDataItemConstants.
     */
    public static final String DEFAULT_AGGREGATION   = AGGREGATION_SUM;
    public static final String DEFAULT_FORMAT        = SASFORMAT_DEFAULT;

    // Calculations
    public final static String CALCULATION_TOTALCOUNT         = "totalCount";
    public final static String CALCULATION_TOTALCOUNT_PERCENT = "totalCountPercent";
    public final static String CALCULATION_SUM_PERCENT        = "sumPercent";
    public final static String CALCULATION_COUNT_PERCENT      = "countPercent";


    //GenTotalInclusion
    public static final String TOTAL_GRAND = "grand";
    /**
     * TOTAL_ROW and TOTAL_COLUMN reuse the plain "row" and "column" strings found in other
     * constant classes, so only context tells them apart.
     */
    public static final String TOTAL_ROW = "row";
    public static final String TOTAL_COLUMN = "column";
    public static final String TOTAL_COLUMN_SUBTOTAL = "columnSubtotal";
    public static final String TOTAL_ROW_SUBTOTAL = "rowSubtotal";

}
