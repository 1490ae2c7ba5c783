/*
 * Defines the string codes for why a result is degraded, its status, data level, result type, note
 * position, consumer data model and message level. Several reason codes hold the same strings as
 * constants in RomResultMessageConstants, so the same code text can come from either class.
 */
package com.ralnoro.bireport.models.rom.constants.data.result;

/**
 * Result constant values.
 */
public abstract class RomResultConstants {
    /**
     * Names and values differ in places, for example REASON_NO_DATA is "dataSourceNotFound" and
     * REASON_LIMITED is "limitedInteraction", so search by value when matching a code sent or
     * received.
     */
    public static final String REASON_DATA_LIMITS_EXCEEDED = "dataLimitsExceeded";
    public static final String REASON_DATA_NOT_ASSIGNED = "dataNotAssigned";
    public static final String REASON_FORMAT_WARNING = "formatWarning";
    public static final String REASON_GEODATA_NOT_FOUND = "geoMapDatasetsNotFound";
    /**
     * Shorter than RomResultMessageConstants.GEO_MAP_NO_MATCHES_FOUND_FOR_REQUESTED_ITEMS, so the
     * two do not compare equal.
     */
    public static final String REASON_GEOMAP_NO_MATCHES_FOUND = "geoMapNoMatchesFound";
    public static final String REASON_INCOMPLETE = "incompleteData";
    public static final String REASON_LIMITED = "limitedInteraction";
    public static final String REASON_MAX_PERIOD_CALCULATIONS_EXCEEDED = "maxPeriodCalculationsExceeded";
    public static final String REASON_MAX_RANK_VALUES_EXCEEDED = "maxRankValuesExceeded";
    public static final String REASON_NO_BOXPLOT_OUTLIERS = "boxPlotOutliersNotShown";
    public static final String REASON_NO_DATA = "dataSourceNotFound";
    public static final String REASON_NO_SERVER = "serverNotFound";
    public static final String REASON_PARAMETER_OUT_OF_RANGE = "parameterOutOfRange";
    /**
     * Differs from the message key "queryFailed" in RomResultMessageConstants.
     */
    public static final String REASON_QUERY_ERROR = "queryError";
    public static final String REASON_RANK_TIES_TRUNCATED = "rankTiesTruncated";
    public static final String REASON_SERVER_UNRESPONSIVE = "serverNotResponsive";
    public static final String REASON_UNAUTHORIZED = "unauthorized";
    public static final String REASON_UNKNOWN = "unknown";
    public static final String REASON_UNRESOLVED_CALCULATIONS = "unresolvedCalculations";
    public static final String REASON_UNRESOLVED_PERIOD_CALCULATIONS = "unresolvedPeriodCalculations";
    public static final String REASON_UNSUPPORTED = "unsupportedRequest";
    public static final String REASON_GENERATED_DATA_NOT_FOUND = "generatedDataSourceNotFound";

    /**
     * STATUS_WARNING holds "warning", the same string as MESSAGE_LEVEL_WARNING, though the two
     * belong to separate groups.
     */
    public static final String STATUS_FAILURE = "failure";
    public static final String STATUS_LIMITED = "limited";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_WARNING = "warning";

    public static final String DATALEVEL_INTERACTIVE = "interactive";
    public static final String DATALEVEL_BASELINE = "baseline";
    public static final String DATALEVEL_CUSTOM = "custom";

    public static final String TYPE_FLATTENED_MULTI_DIMENSIONAL = "flattenedMultidimensional";
    public static final String TYPE_RELATIONAL = "relational";

    /**
     * Defaults resolve to "success" and "relational" through the constants above, so they track
     * changes to those.
     */
    public static final String DEFAULT_RESULT_STATUS = STATUS_SUCCESS;
    public static final String DEFAULT_RESULT_TYPE = TYPE_RELATIONAL;

    /**
     * The same "before" and "after" strings as the export totals options in RomDataFileConstants.
     */
    public static final String NOTE_POSITION_BEFORE = "before";
    public static final String NOTE_POSITION_AFTER = "after";

    /**
     * "detail" also equals RomDataFileConstants.DATA_LAYOUT_DETAIL.
     */
    public static final String CONSUMER_DATA_MODEL_DETAIL = "detail";
    public static final String CONSUMER_DATA_MODEL_AGGREGATED = "aggregated";

    public static final String MESSAGE_KEY_UNDERLYING_FACTORS = "underlyingFactors";

    public static final String MESSAGE_LEVEL_INFO = "info";
    public static final String MESSAGE_LEVEL_WARNING = "warning";
    public static final String MESSAGE_LEVEL_ERROR = "error";
}
