/*
 * Holds the graph type vocabulary as public static constants: integer type codes, a bubble
 * pseudo-type, point-axis role names, string graph type and subtype names, and sort-usage names.
 * The class is abstract and has no methods or instance state. The integer codes and the string
 * names are separate sets, and no code here converts between them, even where a string names the
 * same kind of chart. Every field is a compile-time constant, so a class that reads one keeps the
 * value it was compiled with until it is rebuilt.
 */
package com.ralnoro.bireport.models.rom.constants.graph;

/**
 * Abstract class which contains graph constants.
 * 
 */

public abstract class RomGraphConstants
{

    /**
     * Codes 1 to 14 run without gaps and are all distinct, so a code identifies one type when
     * compared with ==. A new type needs a value not already used here, and 99 is already taken by
     * BUBBLE below.
     */
    public static final int BAR = 1;
    public static final int PIE = 2;
    public static final int LINE = 3;
    public static final int PLOT = 4;
    public static final int BARLINE = 5;     // dual axis bar/line chart
    public static final int MAP = 6;
    public static final int LINEPLOT = 7;
    public static final int AREABAR = 8;
    public static final int RADAR = 9;
    public static final int SPECTRUM = 10;
    public static final int WATERFALL = 11;
    public static final int TILE = 12;
    public static final int ESRIMAP = 13;
    public static final int KPI = 14;

    // Pseudo-graph type, kept apart from the graph type constants above
    public static final int BUBBLE = 99;    // bubble chart implemented on scatter plot
    /**
     * This marker name is a String, unlike the int BUBBLE above, so it is compared with equals
     * rather than ==. Its text is upper-case, and a case-sensitive match needs the exact spelling.
     */
    public static final String BUBBLE_MARKER = "CIRCLEFILLED";

    // For working with point (bubble) graphs
    public static final String X = "X";
    /**
     * Each value is the same upper-case text as its own field name. X2 and Y2 are separate strings
     * from X and Y, so a case-sensitive lookup for one never matches the other.
     */
    public static final String X2 = "X2";
    public static final String Y = "Y";
    public static final String Y2 = "Y2";

    // String graph type names.  Some are just String representations of the
    // integer constants seen above.  Others are new constants (different representations of old
    // constants).
    public final static String GRAPHTYPE_CUSTOM = "custom";
    /**
     * Values are case-sensitive and mostly camelCase starting lower-case, so String.equals treats
     * "Bar" and "bar" as different. Every value from custom through scenarioAnalysis is distinct
     * from the others.
     */
    public final static String GRAPHTYPE_BAR = "bar";
    public final static String GRAPHTYPE_BOX_PLOT = "boxPlot";
    public final static String GRAPHTYPE_BUBBLE = "bubble";
    public final static String GRAPHTYPE_BUBBLE_CHANGE = "bubbleChange";
    public final static String GRAPHTYPE_BUTTERFLY = "butterfly";
    public final static String GRAPHTYPE_CLUSTER = "cluster";
    public final static String GRAPHTYPE_COMPARATIVE_TIME_SERIES = "comparativeTimeSeries";
    public final static String GRAPHTYPE_CORRELATION = "correlation";
    public final static String GRAPHTYPE_DECISION_TREE = "decisionTree";
    public final static String GRAPHTYPE_DOT = "dot";
    public final static String GRAPHTYPE_DUAL_AXIS_BAR = "dualAxisBar";
    public final static String GRAPHTYPE_DUAL_AXIS_BARLINE = "dualAxisBarLine";
    public final static String GRAPHTYPE_DUAL_AXIS_LINE = "dualAxisLine";
    public final static String GRAPHTYPE_DUAL_AXIS_TIME_SERIES = "dualAxisTimeSeries";
    /**
     * The geo subtype values further down each start with this value's text, geo, followed by a
     * capitalised word.
     */
    public final static String GRAPHTYPE_GEO = "geo";
    public final static String GRAPHTYPE_GLM_ASSESSMENT = "glmAssessment";
    public final static String GRAPHTYPE_GLM_REGRESSION = "glmRegression";
    public final static String GRAPHTYPE_GLM_RESIDUAL = "glmResidual";
    public final static String GRAPHTYPE_HEAT_BOX = "heatBox";
    public final static String GRAPHTYPE_HEAT_MAP = "heatMap";
    public final static String GRAPHTYPE_HISTOGRAM = "histogram";
    public final static String GRAPHTYPE_ICICLE_PLOT = "iciclePlot";
    public final static String GRAPHTYPE_KEY_VALUE = "keyValue";
    public final static String GRAPHTYPE_LIFT_ASSESSMENT = "liftAssessment";
    public final static String GRAPHTYPE_LINE = "line";
    public final static String GRAPHTYPE_LINEAR_ASSESSMENT = "linearAssessment";
    public final static String GRAPHTYPE_LINEAR_INFLUENCE = "linearInfluence";
    public final static String GRAPHTYPE_LINEAR_REGRESSION = "linearRegression";
    public final static String GRAPHTYPE_LINEAR_RESIDUAL = "linearResidual";
    public final static String GRAPHTYPE_LOGISTIC_ASSESSMENT = "logisticAssessment";
    public final static String GRAPHTYPE_LOGISTIC_INFLUENCE = "logisticInfluence";
    public final static String GRAPHTYPE_LOGISTIC_REGRESSION = "logisticRegression";
    public final static String GRAPHTYPE_LOGISTIC_RESIDUAL = "logisticResidual";
    public final static String GRAPHTYPE_NEEDLE = "needle";
    public final static String GRAPHTYPE_NETWORK = "network";
    public final static String GRAPHTYPE_NUMERIC_SERIES = "numericSeries";
    public final static String GRAPHTYPE_PC_PLOT = "pcPlot";
    public final static String GRAPHTYPE_PIE = "pie";
    public final static String GRAPHTYPE_SCATTER = "scatter";
    public final static String GRAPHTYPE_SCHEDULE = "schedule";
    public final static String GRAPHTYPE_STEP = "step";
    public final static String GRAPHTYPE_STOCK_HIGH_LOW = "stockHighLow";
    public final static String GRAPHTYPE_STOCK_VOLUME_VOLATILITY = "stockVolumeVolatility";
    public final static String GRAPHTYPE_TARGETED_BAR = "targetedBar";
    public final static String GRAPHTYPE_TIME_SERIES = "timeSeries";
    public final static String GRAPHTYPE_VAR_IMPORTANCE = "varImportance";
    public final static String GRAPHTYPE_VECTOR = "vector";
    public final static String GRAPHTYPE_WATERFALL = "waterfall";
    public final static String GRAPHTYPE_WORD_CLOUD = "wordCloud";
    /**
     * The field name and the value do not match word for word: the stored text is treeMap, and a
     * string comparison sees that text, not the field name.
     */
    public final static String GRAPHTYPE_XTREE_MAPXX = "treeMap";
    public final static String GRAPHTYPE_SANKEY = "sankey";
    public final static String GRAPHTYPE_FACTMAC_RESIDUAL = "factMacResidual";
    public final static String GRAPHTYPE_SCENARIO_ANALYSIS = "scenarioAnalysis";

    // Begin Graphtype subtypes
    public static final String GRAPHSUBTYPE_GEO_BUBBLE = "geoBubble";
    public static final String GRAPHSUBTYPE_GEO_SCATTER = "geoScatter";
    public static final String GRAPHSUBTYPE_GEO_REGION = "geoRegion";
    public static final String GRAPHSUBTYPE_GEO_HEATMAP = "geoHeatmap";
    public static final String GRAPHSUBTYPE_GEO_CONTOUR = "geoContour";

    public static final String GRAPHSUBTYPE_NETWORK_DIRECTED = "networkDirected";
    public static final String GRAPHSUBTYPE_NETWORK_HIERARCHICAL = "networkHierarchical";
    // End Graphtype subtypes

    // Begin sort fields - sort state usage for sortable content
    public final static String SORT_STATE_USAGE_AXIS = "axis";
    public final static String SORT_STATE_USAGE_LEGEND = "legend";
    public final static String SORT_STATE_USAGE_ROW = "row";
    public final static String SORT_STATE_USAGE_COLUMN = "column";
    public final static String SORT_STATE_USAGE_PIE_SLICE = "pieSlice";
    // End sort fields

    public static final String GRAPHTYPE_GENERALIZED_ADDITIVE = "generalizedAdditive";
    public static final String GRAPHTYPE_GENERALIZED_ADDITIVE_ITERATION_PLOT = "generalizedAdditiveIterationPlot";
    public static final String GRAPHTYPE_GENERALIZED_ADDITIVE_ASSESSMENT = "generalizedAdditiveAssessment";
    public static final String GRAPHTYPE_GENERALIZED_ADDITIVE_SPLINE = "generalizedAdditiveSpline";
    public static final String GRAPHTYPE_NPLR = "NPLR";
    public static final String GRAPHTYPE_NPLR_ITERATION_PLOT = "NPLRIterationPlot";
    public static final String GRAPHTYPE_NPLR_ASSESSMENT = "NPLRAssessment";
    public static final String GRAPHTYPE_NPLR_SPLINE = "NPLRSpline";

    /**
     * Every model comparison value begins with modelComparison and ends with a capitalised suffix.
     * Roc has only its first letter in upper case.
     */
    public static final String GRAPHTYPE_MODEL_COMPARISON_ASSESSMENT = "modelComparisonAssessment";
    public static final String GRAPHTYPE_MODEL_COMPARISON_FIT = "modelComparisonFit";
    public static final String GRAPHTYPE_MODEL_COMPARISON_ROC = "modelComparisonRoc";
    public static final String GRAPHTYPE_MODEL_COMPARISON_MISCLASSIFICATION = "modelComparisonMisclassification";
    public static final String GRAPHTYPE_MODEL_COMPARISON_RELATIVE_IMPORTANCE = "modelComparisonRelativeImportance";
    public static final String GRAPHTYPE_TEXT_TOPICS = "textTopics";
    public static final String GRAPHTYPE_TERM_CLOUD = "termCloud";
    public static final String GRAPHTYPE_DOCUMENT_TABLE = "documentTable";

    /**
     * Most model types in this block pair a base value with a variant that appends Assessment. The
     * neural network pair is the exception: its assessment value is nnetAssessment, not
     * neuralNetworkAssessment.
     */
    public static final String GRAPHTYPE_FACTORIZATION_MACHINE = "factorizationMachine";
    public static final String GRAPHTYPE_FACTORIZATION_MACHINE_ASSESSMENT = "factorizationMachineAssessment";
    public static final String GRAPHTYPE_GRADIENT_BOOSTING = "gradientBoosting";
    public static final String GRAPHTYPE_GRADIENT_BOOSTING_ASSESSMENT = "gradientBoostingAssessment";
    public static final String GRAPHTYPE_GRADIENT_BOOSTING_ERROR_RATE = "gradientBoostingErrorRate";
    public static final String GRAPHTYPE_FOREST = "forest";
    public static final String GRAPHTYPE_FOREST_ASSESSMENT = "forestAssessment";
    public static final String GRAPHTYPE_FOREST_ERROR_RATE = "forestErrorRate";
    public static final String GRAPHTYPE_NEURAL_NETWORK = "neuralNetwork";
    public static final String GRAPHTYPE_NEURAL_NETWORK_ITERATION_HISTORY = "neuralNetworkIterationHistory";
    public static final String GRAPHTYPE_NNET_ASSESSMENT = "nnetAssessment";
    public static final String GRAPHTYPE_SUPPORT_VECTOR_MACHINE = "supportVectorMachine";
    public static final String GRAPHTYPE_SUPPORT_VECTOR_MACHINE_ASSESSMENT = "supportVectorMachineAssessment";
    public static final String GRAPHTYPE_FACTORIZATION_MACHINE_RECOMMENDATIONS = "factorizationMachineRecommendations";
    public static final String GRAPHTYPE_FORECAST = "forecast";

    // Prediction Automation
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_CONTAINER = "predictionAutomationContainer";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_INFO_BAR = "predictionAutomationInfoBar";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_FACTORS = "predictionAutomationFactors";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_SUBGROUPS = "predictionAutomationSubgroups";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_RELATIONSHIPS = "predictionAutomationRelationships";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_TOP_K = "predictionAutomationTopK";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_RELATIONSHIP_DESC = "predictionAutomationRelationshipDesc";
    public static final String GRAPHTYPE_PREDICTION_AUTOMATION_SUMMARY_DESC = "predictionAutomationSummaryDesc";

    /**
     * Every value in this group shares the prefix bayesianNetwork, and each suffixed value adds a
     * capitalised word to it.
     */
    public static final String GRAPHTYPE_BAYESIAN_NETWORK = "bayesianNetwork";
    public static final String GRAPHTYPE_BAYESIAN_NETWORK_ASSESSMENT = "bayesianNetworkAssessment";
    public static final String GRAPHTYPE_BAYESIAN_NETWORK_MODEL_SELECTION = "bayesianNetworkModelSelection";
    public static final String GRAPHTYPE_BAYESIAN_NETWORK_VARIABLES = "bayesianNetworkVariables";
}
