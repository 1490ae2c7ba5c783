package com.ralnoro.bireport.models.rom.constants.data.live;

/**
 * Holds string values for data item aggregation, sorting, geography, binning, data types, time
 * intervals and model purposes.
 */
public abstract class RomDataItemConstants {

	public static final String AGGREGATION_SUM = "sum";
	public static final String AGGREGATION_AVERAGE = "average";
	public static final String AGGREGATION_MIN = "min";
	public static final String AGGREGATION_MAX = "max";
	public static final String AGGREGATION_COUNT = "count";
	public static final String AGGREGATION_COUNT_DISTINCT = "countDistinct";
	/**
	 * The value "default" is a separate value from DEFAULT_AGGREGATION, which resolves to "sum".
	 */
	public static final String AGGREGATION_DEFAULT = "default";
	public static final String AGGREGATION_TOTAL_COUNT = "totalCount";
	public static final String AGGREGATION_TOTAL_COUNT_PCT = "totalCountPercent";
	/**
	 * The default aggregation sits among the aggregation names but is only an alias for
	 * AGGREGATION_SUM.
	 */
	public static final String DEFAULT_AGGREGATION = AGGREGATION_SUM;
	public static final String AGGREGATION_COEFFICIENT_OF_VARIATION             = "coefficientOfVariation";
	public static final String AGGREGATION_CORRECTED_SUM_OF_SQUARES             = "correctedSumOfSquares";
	public static final String AGGREGATION_COUNT_MISSING                        = "countMissing";
	public static final String AGGREGATION_FIRST_QUARTILE                       = "firstQuartile";
	public static final String AGGREGATION_MEDIAN                               = "median";
	public static final String AGGREGATION_PVALUE                               = "pValue";
	public static final String AGGREGATION_STANDARD_DEVIATION                   = "standardDeviation";
	public static final String AGGREGATION_STANDARD_ERROR_STATISTIC             = "standardErrorStatistic";
	public static final String AGGREGATION_THIRD_QUARTILE                       = "thirdQuartile";
	public static final String AGGREGATION_TSTATISTIC                           = "tStatistic";
	public static final String AGGREGATION_UNCORRECTED_SUM_OF_SQUARES           = "uncorrectedSumOfSquares";
	public static final String AGGREGATION_VARIANCE                             = "variance";
	public static final String AGGREGATION_KURTOSIS                             = "kurtosis";
	public static final String AGGREGATION_MODE                                 = "mode";
	public static final String AGGREGATION_SKEW                                 = "skew";


	/**
	 * This is the same format text as RomMeasureConstants.SASFORMAT_DEFAULT.
	 */
	public static final String FORMAT_BEST = "BEST.";


	public static final String SORT_DIRECTION_ASCENDING = "ascending";
	public static final String SORT_DIRECTION_DESCENDING = "descending";
	public static final String DEFAULT_SORT_DIRECTION = SORT_DIRECTION_ASCENDING;

	public static final String SORT_FORMATTED = "formatted";
	public static final String SORT_UNFORMATTED = "unformatted";
	/**
	 * Items are sorted on unformatted values unless a setting says otherwise.
	 */
	public static final String DEFAULT_SORT_FORMATTED = SORT_UNFORMATTED;

	public static final String SORT_ON_RAW = "raw";
	public static final String SORT_ON_BINNED = "binned";
	/**
	 * SORT_ON_FORMATTED and SORT_FORMATTED share the text "formatted", so only context tells them
	 * apart.
	 */
	public static final String SORT_ON_FORMATTED = "formatted";

	/**
	 * Tells the consumer to not display the data item if true. The default value is false.
	 */
	public static final boolean DEFAULT_IS_HIDDEN = false;

	/*
	* Defines what type of geography the data items will contain.
	* Column - the geography data item contains its own geographic IDs and coordinates
	* */
	public static final String GEOTYPE_COLUMN = "column";

	/**
	 * Specifies the mapProvider to connect to. When the geoType is mapProvider then the content the geoLookup indicate is the mapId of map to connect to.  For instance, when the map provider is online like Open Street Map then geoLookup is SASMAPNIK case-insensitive.
	 */
	public static final String GEOTYPE_MAP_PROVIDER = "mapProvider";

	/**
	 * Specifies the type of mapping to certain geo content.
	 */
	@Deprecated
	public static final String GEOTYPE_AUTO = "auto";

	/**
	 * The geoIds and coordinates come from the data itself, not from an external source. The behavior of this geoType is remapped to geoType="column".
	 */
	public static final String GEOTYPE_EXTERNAL = "external";


	/**
	 * This indicates that the geoLookup is a latitude value. Use this constant instead of "latitude" in your code.
	 * In custom coordinate space,  this also indicates x-axis positioning.
	 */
	public static final String GEO_LOOKUP_LATITUDE = "latitude";

	/**
	 * This indicates that the geoLookup is a longitude value. Use this constant instead of "longitude" in your code.
	 * In custom coordinate space,  this also indicates y-axis positioning.
	 */
	public static final String GEO_LOOKUP_LONGITUDE = "longitude";

	/**
	 * This indicates that the geoLookup is a polygonId. Use this constant instead of "polygonId" in your code.
	 */
	public static final String GEO_LOOKUP_POLYGON_ID = "polygonId";

	/**
	 * This indicates that the geoLookup is a mapId. Use this constant instead of "mapId" in your code.
	 */
	public static final String GEO_LOOKUP_MAP_ID = "mapId";

	/**
	 * The coordinate system for the geospatial data items. Use this constant instead of "EPSG:900913" in your code.
	 */
	public static final String GEO_COORDINATE_SPACE_EPSG900913 = "EPSG:900913";

	/**
	 * The coordinate system for the geospatial data items. Use this constant instead of "WGS84" in your code.
	 */
	public static final String GEO_COORDINATE_SPACE_WGS84 = "WGS84";

	/**
	 * The coordinate system for the geospatial data items. Use this constant instead of "EPSG:27700" in your code.
	 */
	public static final String GEO_COORDINATE_SPACE_EPSG27700 = "EPSG:27700";

	/**
	 * The coordinate system for the geospatial data items. Use this constant instead of "EPSG:3414" in your code.
	 */
	public static final String GEO_COORDINATE_SPACE_EPSG3414 = "EPSG:3414";

	/**
	 * The coordinate system for the geospatial data items. Use this constant instead of "custom" in your code.
	 */
	public static final String GEO_COORDINATE_SPACE_CUSTOM = "custom";

	/**
	 * These are the binning choices. Items are not binned unless an option is set.
	 */
	public static final String BIN_OPTION_NONE = "none";
	public static final String BIN_OPTION_FORMAT_BIN = "formatBin";
	public static final String BIN_OPTION_CALENDAR = "calendar";
	public static final String BIN_OPTION_TIME_SERIES_FORMAT_BIN = "timeSeriesFormatBin";
	public static final String BIN_OPTION_TIME_SERIES_AUTO_BIN = "timeSeriesAutoBin";
	public static final String BIN_OPTION_FIXED_BIN_CARDINALITY = "fixedBinCardinality";
	public static final String DEFAULT_BIN_OPTION = BIN_OPTION_NONE;


	/**
	 * These are the data item value types.
	 */
	public static final String TYPE_INT = "int";
	public static final String TYPE_DOUBLE = "double";
	public static final String TYPE_DATE = "date";
	public static final String TYPE_TIME = "time";
	public static final String TYPE_DATETIME = "datetime";
	public static final String TYPE_STRING = "string";
	public static final String TYPE_PATH = "path";
	public static final String TYPE_GROUP = "group";

	public static final String PERIOD_FULL = "full";
	/**
	 * PERIOD_PARTIAL is stored as "partialToToday", and that text differs from the constant name.
	 */
	public static final String PERIOD_PARTIAL = "partialToToday";
	public static final String PERIOD_PARTIAL_TO_DATE = "partialToDate";


	public static final String INTERVAL_OF_INTEREST_INFERRED = "inferred";
	public static final String INTERVAL_OF_INTEREST_ALLTIME = "alltime";
	public static final String INTERVAL_OF_INTEREST_YEAR = "year";
	public static final String INTERVAL_OF_INTEREST_QUARTER = "quarter";
	public static final String INTERVAL_OF_INTEREST_MONTH = "month";
	public static final String INTERVAL_OF_INTEREST_WEEK = "week";
	/**
	 * "weekv" and "week" are separate interval values.
	 */
	public static final String INTERVAL_OF_INTEREST_WEEKV = "weekv";
	public static final String INTERVAL_OF_INTEREST_DAY = "day";
	public static final String INTERVAL_OF_INTEREST_HOUR = "hour";
	public static final String INTERVAL_OF_INTEREST_MINUTE = "minute";
	public static final String INTERVAL_OF_INTEREST_SECOND = "second";


	/**
	 * These behaviors decide which filters still apply to a timeframe.
	 */
	public static final String TIMEFRAME_FILTER_BEHAVIOR_ALL = "allFiltersApply";
	public static final String TIMEFRAME_FILTER_BEHAVIOR_IGNORE = "timeframeFiltersIgnored";
	public static final String TIMEFRAME_FILTER_BEHAVIOR_INTERACTIVE_IGNORE = "timeframeInteractiveFiltersIgnored";

	public static final String ALERTABLE_STRATEGY_SYSTEM_CONTROLLED = "systemControlled"; // Default behavior / use by custom data source provider
	public static final String ALERTABLE_STRATEGY_FIXED_INTERVAL = "fixedInterval";

	/**
	 * This has the same text as ALERTABLE_STRATEGY_SYSTEM_CONTROLLED, and the mixed-case name must
	 * be kept as it is for callers.
	 */
	public static final String ALERTABLE_Interval_SYSTEM_CONTROLLED = "systemControlled"; // default behavior / use by custom data source provider


	/**
	 * Categorical constant
	 */
	public static final String CATEGORICAL = "categorical";

	/**
	 * Quantitative constant
	 */
	public static final String QUANTITATIVE = "quantitative";

	/**
	 * Cbar constant
	 */
	public static final String PURPOSE_CBAR = "cbar";

	/**
	 * Cluster ID purpose constant
	 */
	public static final String PURPOSE_CLUSTER_ID = "clusterId";

	/**
	 * Cookd constant
	 */
	public static final String PURPOSE_COOKD = "cookd";

	/**
	 * Cov ratio constant
	 */
	public static final String PURPOSE_COVRATIO = "covratio";

	/**
	 * Deviation residual constant
	 */
	public static final String PURPOSE_DEVRESID = "devresid";

	/**
	 * Dffits constant
	 */
	public static final String PURPOSE_DFFITS = "dffits";

	/**
	 * Difchisq constant
	 */
	public static final String PURPOSE_DIFCHISQ = "difchisq";

	/**
	 * Difdev constant
	 */
	public static final String PURPOSE_DIFDEV = "difdev";

	/**
	 * Fit role constant
	 */
	public static final String PURPOSE_FITROLE = "fitrole";

	/**
	 * Generalized linear model inverse link constant
	 */
	public static final String PURPOSE_ILKNKGLM = "ilinkglm";

	/**
	 * Logistic model inverse link constant
	 */
	public static final String PURPOSE_ILKNKLOG = "ilinklog";

	/**
	 * Level name constant
	 */
	public static final String PURPOSE_LEVEL_NAME = "levelName";

	/**
	 * Leverage constant
	 */
	public static final String PURPOSE_LEVERAGE = "leverage";

	/**
	 * Likelihood distance constant
	 */
	public static final String PURPOSE_LIKEDIST = "likedist";

	/**
	 * Pearson residual  constant
	 */
	public static final String PURPOSE_PEARSON = "pearson";

	/**
	 * Prediction -link Generalized linear model constant
	 */
	public static final String PURPOSE_PREDGLM = "predglm";

	/**
	 * Predicted Binary constant
	 */
	public static final String PURPOSE_PRED_BINARY = "predictedBinary";

	/**
	 * Predicted categorical  constant
	 */
	public static final String PURPOSE_PRED_CATEGORICAL = "predictedCategorical";

	/**
	 *  Predicted  name constant
	 */
	public static final String PURPOSE_PRED_NAME = "predictedName";

	/**
	 *   Predicted percentage  constant
	 */
	public static final String PURPOSE_PRED_PERCENTAGE = "predictedPercentage";

	/**
	 *   Predicted  quantitative constant
	 */
	public static final String PURPOSE_QUANTITATIVE = "predictedQuantitative";

	/**
	 *   Prediction linear model constant
	 */
	public static final String PURPOSE_PREDLINEAR = "predlin";

	/**
	 *   Prediction log constant
	 */
	public static final String PURPOSE_PREDLOGISTIC = "predlog";

	/**
	 *  Press constant
	 */
	public static final String PURPOSE_PRESS = "press";

	/**
	 *   Residual constant
	 */
	public static final String PURPOSE_RES_ID = "resid";

	/**
	 *   R Student constant
	 */
	public static final String PURPOSE_RSTUDENT = "rstudent";

	/**
	 *   Sampling ID constant
	 */
	public static final String PURPOSE_SAMPLIND_ID = "samplingId";

	/**
	 *   Standardized chi residual constant
	 */
	public static final String PURPOSE_STDRESCHI = "stdreschi";

	/**
	 *   Student constant
	 */
	public static final String PURPOSE_STUDENT = "student";

	/**
	 *   Intolog constant
	 */
	public static final String PURPOSE_INTOLOG = "intolog";


	/**
	 *   Partition column constant
	 */
	public static final String PURPOSE_PARTITION_COLUMN = "partitionColumn";

	/**
	 *   Distance from centroid constant
	 */
	public static final String PURPOSE_DISTANCE_FROM_CENTROID = "distanceFromCentroid";

	/**
	 * This constant has no PURPOSE_ prefix but sits among the purpose values.
	 */
	public static final String STANDARDIZED_DISTANCE = "standardizedDistance";

	public static final String PURPOSE_WARN = "warn";

	public static final String PURPOSE_PEARSONGLM = "pearsonglm";


	/**
	 *   Target log constant
	 */
	public static final String PURPOSE_TARGETLOG = "targetlog";

	/**
	 *   Pearson log constant
	 */
	public static final String PURPOSE_PEARSONLOG = "pearsonlog";



	/**
	 *   tbd constant
 */
	public static final String TBD = "tbd";

	/**
	 * These are the status values an item can carry.
	 */
	public static final String STATUS_EXECUTABLE = "executable";
	public static final String STATUS_INCOMPLETE = "incomplete";


	/**
	 *   Partition - test constant
	 */
	public static final String PARTITION_PURPOSE_TEST = "test";

	/**
	 *   Partition - Train constant
	 */
	public static final String PARTITION_PURPOSE_TRAINING = "train";

	/**
	 *   Partition - Validate constant
	 */
	public static final String PARTITION_PURPOSE_VALIDATE = "validate";


	/**
	 *   Column usage- quantitative constant
	 */
	public static final String COLUMN_USAGE_QUANTITATIVE = "quantitative";

	/**
	 *   Column usage- categorical constant
	 */
	public static final String COLUMN_USAGE_CATEGORICAL = "categorical";


	/**
	 * protocol=“astore” encoding=“ASTORE” type referenced inside path of data source with extension .sashdat file
	 */
	public static final String TYPE_DS1 = "DS1";
	/**
	 * ASTORE is the upper-case type used alongside DS1.
	 */
	public static final String TYPE_ASTORE = "ASTORE";

	/**
	 * These name the axis that a cell index refers to.
	 */
	public static final String CELLS_AXIS_COLUMN = "column";
	public static final String CELLS_AXIS_ROW = "row";
	/**
	 *  Indicates that the axis property is set to the default axis of the cell index for non-contingency table cells.
	 *  Contingency table cells only support fixed row/column values.
	 */
	public static final String CELLS_AXIS_DEFAULT = "default";


	/**
	 * These are the symbolic positions for a cell index.
	 */
	public static final String CELL_INDEX_START = "start";

	public static final String CELL_INDEX_END =  "end";

	public static final String CELL_INDEX_CURRENT = "current";


}
