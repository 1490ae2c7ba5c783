/*
 * Lists the message keys a result can report, as one flat group of string constants with no
 * defaults and no state. Seven of them share their exact strings with reason codes in
 * RomResultConstants, such as dataSourceNotFound and serverNotFound, while others differ only
 * slightly, such as queryFailed against queryError.
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

/**
 * All the possible messages that can be sent back.
 */
public abstract class RomResultMessageConstants {

    /**
     * This key, the next two and SERVER_NOT_RESPONSIVE match RomResultConstants.REASON_NO_DATA,
     * REASON_GENERATED_DATA_NOT_FOUND, REASON_NO_SERVER and REASON_SERVER_UNRESPONSIVE.
     */
    public static final String DATA_SOURCE_NOT_FOUND = "dataSourceNotFound";
    public static final String GENERATED_DATA_SOURCE_NOT_FOUND = "generatedDataSourceNotFound";
    public static final String SERVER_NOT_FOUND = "serverNotFound";
    public static final String QUERY_FAILED = "queryFailed";
    public static final String SERVER_NOT_RESPONSIVE = "serverNotResponsive";
    public static final String METADATA_ACQUISITION_FAILURE = "metadataAcquisitionFailure";
    /**
     * Referenced in code as AUTENTICATION_FAILURE, while the string itself reads
     * authenticationFailure.
     */
    public static final String AUTENTICATION_FAILURE = "authenticationFailure";
    public static final String AUTHORIZATION_FAILURE = "authorizationFailure";
    public static final String INVALID_DATA_ITEMS_FOR_QUERY = "invalidDataItemsForQuery";
    public static final String PARSE_ERROR = "parseError";
    public static final String WRITE_ERROR = "writeError";
    public static final String DATA_TRUNCATED = "dataTruncated";
    /**
     * Neither rank message matches RomResultConstants.REASON_RANK_TIES_TRUNCATED or
     * REASON_MAX_RANK_VALUES_EXCEEDED, whose strings are shorter.
     */
    public static final String TIES_TRUNCATED_IN_MIDDLE_OF_RANKING = "tiesTruncatedInMiddleOfRanking";
    public static final String TOO_MANY_VALUES_RETURNED_FROM_RANK = "tooManyValuesReturnedFromRank";
    public static final String PARAMETER_OUT_OF_VALID_RANGE_BOUNDED_TO_CONSTRAINT = "parameterOutOfValidRangeBoundedToConstraint";
    public static final String PARAMETER_UNRECOGNIZED_REVERTING_TO_DEFAULT = "parameterUnrecognizedRevertingToDefault";
    public static final String TOO_MANY_POINTS = "tooManyPoints";
    /**
     * This key and the next equal RomResultConstants.REASON_NO_BOXPLOT_OUTLIERS and
     * REASON_GEODATA_NOT_FOUND; the next constant's name is singular while its value says
     * Datasets.
     */
    public static final String BOX_PLOT_OUTLIERS_NOT_SHOWN = "boxPlotOutliersNotShown";
    public static final String GEO_MAP_DATASET_NOT_FOUND = "geoMapDatasetsNotFound";
    /**
     * Longer than RomResultConstants.REASON_GEOMAP_NO_MATCHES_FOUND, which stops at
     * geoMapNoMatchesFound, so the two keys do not compare equal.
     */
    public static final String GEO_MAP_NO_MATCHES_FOUND_FOR_REQUESTED_ITEMS = "geoMapNoMatchesFoundForRequestedItems";
    public static final String COLUMN_NOT_FOUND = "columnNotFound";
    /**
     * formatError differs from RomResultConstants.REASON_FORMAT_WARNING, which is formatWarning.
     */
    public static final String FORMAT_ERROR = "formatError";
    /**
     * Same string as RomResultConstants.REASON_DATA_NOT_ASSIGNED.
     */
    public static final String DATA_NOT_ASSIGNED = "dataNotAssigned";
    public static final String INVALID_INTERNAL_STATE = "invalidInternalState";
    /**
     * unsupportedOperation differs from RomResultConstants.REASON_UNSUPPORTED, which is
     * unsupportedRequest.
     */
    public static final String UNSUPPORTED_OPERATION = "unsupportedOperation";
    public static final String INTERACTIVE_DATA_NOT_SUPPORTED = "interactiveDataNotSupported";
    /**
     * This key, the next two and
     * EXCEEDED_MAX_INTERNAL_FILTER_CROSSING_CARDINALITY_MISSING_VALUES_REPORTED all carry the
     * words missing values reported in their strings.
     */
    public static final String EXCESSIVE_PERIOD_CALCULATIONS_MISSING_VALUES_REPORTED = "excessivePeriodCalculationsMissingValuesReported";
    public static final String MULTIPLE_TIMEFRAMES_CAUSING_MISSING_VALUES_REPORTED = "multipleTimeframesCausingMissingValuesReported";
    public static final String MISSING_VALUES_REPORTED_FOR_AGGREGATED_VALUES = "missingValuesReportedForAggregatedValues";
    public static final String MISSING_CONTEXT_FILES = "missingContextFiles";
    public static final String EXCEEDED_MAX_INTERNAL_FILTER_CROSSING_CARDINALITY_MISSING_VALUES_REPORTED = "exceededMaxInternalFilterCrossingCardinalityMissingValuesReported";
    /**
     * The rank variant on the next line differs only by its rank prefix, so the two are distinct
     * keys.
     */
    public static final String EXCEEDED_CARDINALITY_LIMIT_FOR_GROUP_BY_COUNT_DISTINCT_TEMP_TABLE = "exceededCardinalityLimitForGroupByCountDistinctTempTable";
    public static final String RANK_EXCEEDED_CARDINALITY_LIMIT_FOR_GROUP_BY_COUNT_DISTINCT_TEMP_TABLE = "rankExceededCardinalityLimitForGroupByCountDistinctTempTable";
    public static final String QUERY_CANCELLED_BY_USER = "queryCancelledByUser";
    public static final String TIME_INTERVAL_CHANGED_FORECAST_NO_LONGER_USABLE = "timeIntervalChangedForecastNoLongerUsable";
    public static final String UNSUPPORTED_AGGREGATION_FOR_SPARK_TABLE = "unsupportedAggregationForSparkTable";
    public static final String BRUSH_NOT_SUPPORTED = "brushNotSupported";
    public static final String POST_AGGREGATE_FILTER_NOT_SUPPORTED = "postAggregateFilterNotSupported";
    public static final String ALL_OTHER_NOT_SUPPORTED = "allOtherNotSupported";
    public static final String TEXT_ANALYTICS_TEXT_COLUMN_TOO_LONG = "textAnalyticsTextColumnTooLong";
    public static final String TEXT_ANALYTICS_STOP_LIST_NOT_LOADED = "textAnalyticsStopListNotLoaded";
    /**
     * The four dtree keys share the dtree prefix in both names and values, as the two network
     * diagram keys below share theirs.
     */
    public static final String DTREE_TOO_MANY_TREE_NODES = "dtreeTooManyTreeNodes";
    public static final String DTREE_EXCEEDED_CARDINALITY_LIMIT = "dtreeExceededCardinalityLimit";
    public static final String DTREE_INDEPENDENT_BRANCH_TRUNCATED = "dtreeIndependentBranchTruncated";
    public static final String DTREE_DEPENDENT_LEVEL_TRUNCATED = "dtreeDependentLevelTruncated";
    public static final String NETWORK_DIAGRAM_NODE_EXCEEDED_CARDINALITY_LIMIT = "networkDiagramNodeExceededCardinalityLimit";
    public static final String NETWORK_DIAGRAM_NOT_ALL_TARGET_NODES_IN_SOURCE = "networkDiagramNotAllTargetNodesInSource";
    public static final String TABLE_EXPIRED = "tableExpired";
    public static final String INCONSISTENT_NODE_PATH = "inconsistentNodePath";
    public static final String FORECAST_NOT_RETURNED = "forecastNotReturned";
    public static final String DATA_EXCLUDED_FROM_ANALYSIS = "dataExcludedFromAnalysis";
    public static final String GENERIC = "generic";
}
