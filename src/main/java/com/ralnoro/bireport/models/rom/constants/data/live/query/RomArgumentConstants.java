/*
 * Defines only public static final String fields holding key texts. Each field is grouped by a
 * prefix, such as HISTOGRAM_, GLM_ or PARTITION_, that matches the section comment above its
 * block, and for nearly every field the part after the prefix spells its value. There are no
 * methods, no mutable state and no call order; other code reads these fields instead of repeating
 * the literals. Each field is a compile-time constant, so javac copies its text into every class
 * that reads it, and a changed value reaches those classes only after they are recompiled.
 */
package com.ralnoro.bireport.models.rom.constants.data.live.query;

/**
 * This class contains the constant values of the args keys used for each model service.
 */
public class RomArgumentConstants {


  // Histogram visualization
  public static final String HISTOGRAM_aggregatedMeasure = "aggregatedMeasure";
  /**
   * Key texts are case-sensitive under String.equals. A lookup matches inputVariable but not
   * InputVariable or input_variable, so any literal a caller still uses must follow these values
   * exactly.
   */
  public static final String HISTOGRAM_inputVariable = "inputVariable";
  /**
   * lowerBound and upperBound recur with the same text under HEAT_MAP, HEAT_MAP_MATRIX,
   * DECISION_TREE, GLM, LOGISTIC_REGRESSION, INFLUENCE and LINEAR_REGRESSION. Each is a separate
   * field, so editing the value here changes the histogram key alone, and the groups would then
   * name that key differently.
   */
  public static final String HISTOGRAM_lowerBound = "lowerBound";
  public static final String HISTOGRAM_upperBound = "upperBound";
  /**
   * binCount also recurs under HEAT_MAP, HEAT_MAP_MATRIX, PARALLEL_COORDINATES, ASSESSMENT,
   * MODEL_COMPARISON and FOREST. Two fields with equal text, for example HISTOGRAM_binCount and
   * HEAT_MAP_binCount, cannot both be case labels in one string switch, because the compiler
   * rejects duplicate case constants.
   */
  public static final String HISTOGRAM_binCount = "binCount";
  /**
   * binType has the same text as the HEAT_MAP, HEAT_MAP_MATRIX and PARALLEL_COORDINATES fields of
   * that suffix. Equal constant strings are interned, so these fields refer to one String object.
   * Keys should still be compared with equals rather than ==, which fails for equal text built or
   * read at run time.
   */
  public static final String HISTOGRAM_binType = "binType";

  // Heat Map visualization
  public static final String HEAT_MAP_aggregatedMeasure = "aggregatedMeasure";
  /**
   * column and row carry the same text as the CORRELATION_MATRIX, REGRESSION and ELLIPSE fields
   * with those suffixes. ELLIPSE_MATRIX names its axes with columnInputVariable and
   * rowInputVariable, which are different keys.
   */
  public static final String HEAT_MAP_column = "column";
  public static final String HEAT_MAP_row = "row";
  public static final String HEAT_MAP_binCount = "binCount";
  /**
   * category is declared under HEAT_MAP, HEAT_MAP_MATRIX, BOX_PLOT, ELLIPSE and ELLIPSE_MATRIX.
   * LINEAR_REGRESSION_category, in its Items section, has the same text.
   * LINEAR_REGRESSION_categories, in Spread, is a separate key one letter longer.
   */
  public static final String HEAT_MAP_category = "category";
  public static final String HEAT_MAP_binType = "binType";
  /**
   * This is the singular form. The heat map group declares no plural inputVariables field, while
   * HEAT_MAP_MATRIX declares both forms.
   */
  public static final String HEAT_MAP_inputVariable = "inputVariable";
  public static final String HEAT_MAP_lowerBound = "lowerBound";
  public static final String HEAT_MAP_upperBound = "upperBound";
  /**
   * binWidth appears under HEAT_MAP, HEAT_MAP_MATRIX and PARALLEL_COORDINATES. HISTOGRAM declares
   * binCount and both bounds, but no binWidth field.
   */
  public static final String HEAT_MAP_binWidth = "binWidth";
  /**
   * primary and binInfo are declared under no other prefix in this class, so a search for either
   * text finds just this group.
   */
  public static final String HEAT_MAP_primary = "primary";
  public static final String HEAT_MAP_binInfo = "binInfo";

  // Heat Map Matrix visualization
  public static final String HEAT_MAP_MATRIX_aggregatedMeasure = "aggregatedMeasure";
  /**
   * The matrix group has none of the column, row, primary and binInfo keys of HEAT_MAP, and it
   * adds inputVariables and resultDefinition. Every other field repeats a HEAT_MAP text suffix for
   * suffix.
   */
  public static final String HEAT_MAP_MATRIX_binCount = "binCount";
  public static final String HEAT_MAP_MATRIX_category = "category";
  public static final String HEAT_MAP_MATRIX_binType = "binType";
  public static final String HEAT_MAP_MATRIX_inputVariable = "inputVariable";
  public static final String HEAT_MAP_MATRIX_lowerBound = "lowerBound";
  public static final String HEAT_MAP_MATRIX_upperBound = "upperBound";
  public static final String HEAT_MAP_MATRIX_binWidth = "binWidth";
  /**
   * inputVariables differs from inputVariable by one trailing letter, and this group declares
   * both. Picking the wrong one of the two fields still compiles and simply addresses the other
   * key.
   */
  public static final String HEAT_MAP_MATRIX_inputVariables = "inputVariables";
  /**
   * resultDefinition has the same text as ELLIPSE_MATRIX_resultDefinition. CORRELATION_MATRIX, the
   * remaining matrix group, declares no such key.
   */
  public static final String HEAT_MAP_MATRIX_resultDefinition = "resultDefinition";

  // Box Plot visualization
  public static final String BOX_PLOT_statistic = "statistic";
  /**
   * label has the same text as the CORRELATION_MATRIX, MODEL_COMPARISON, GRADIENT_BOOSTING_TREE,
   * FOREST, FACTORIZATION_MACHINE and SUPPORT_VECTOR_MACHINE fields of that suffix.
   */
  public static final String BOX_PLOT_label = "label";
  /**
   * sortAggregation, latticeColumns, latticeRows and measureFormat are declared under no other
   * prefix. BOX_PLOT_statistic, in the singular, is a separate key from STATISTICS_statistics.
   */
  public static final String BOX_PLOT_sortAggregation = "sortAggregation";
  /**
   * The plural inputVariables key here has the same text as the CORRELATION_MATRIX, ELLIPSE,
   * CLUSTERING, HEAT_MAP_MATRIX and STATISTICS fields of that suffix.
   */
  public static final String BOX_PLOT_inputVariables = "inputVariables";
  public static final String BOX_PLOT_latticeColumns = "latticeColumns";
  public static final String BOX_PLOT_latticeRows = "latticeRows";
  public static final String BOX_PLOT_category = "category";
  public static final String BOX_PLOT_outliers = "outliers";
  public static final String BOX_PLOT_measure = "measure";
  /**
   * The order of min through max has no run-time meaning, because each field is read by name. The
   * order only keeps the summary keys together for readers.
   */
  public static final String BOX_PLOT_min = "min";
  public static final String BOX_PLOT_lowerWhisker = "lowerWhisker";
  public static final String BOX_PLOT_firstQuartile = "firstQuartile";
  /**
   * average also appears under DECISION_TREE, MODEL_COMPARISON and NEURAL_NETWORK. It is a
   * separate key from predictedAverage and observedAverage in MODEL_COMPARISON.
   */
  public static final String BOX_PLOT_average = "average";
  public static final String BOX_PLOT_median = "median";
  public static final String BOX_PLOT_thirdQuartile = "thirdQuartile";
  public static final String BOX_PLOT_upperWhisker = "upperWhisker";
  public static final String BOX_PLOT_max = "max";
  /**
   * standardDeviation also appears under GRADIENT_BOOSTING_TREE, FOREST, FACTORIZATION_MACHINE and
   * NEURAL_NETWORK. CLUSTERING uses the distinct key rmsOfStandardDeviation.
   */
  public static final String BOX_PLOT_standardDeviation = "standardDeviation";
  /**
   * count is among the most repeated texts here. It appears under CLUSTERING, GLM,
   * LOGISTIC_REGRESSION, ASSESSMENT, INFLUENCE, LINEAR_REGRESSION, TOP_RANKED_VALUES and
   * FACTORIZATION_MACHINE, so a search for the literal finds far more than box plots.
   */
  public static final String BOX_PLOT_count = "count";
  /**
   * measure, declared above, has the same text as LINEAR_REGRESSION_measure. measureFormat exists
   * only in this group.
   */
  public static final String BOX_PLOT_measureFormat = "measureFormat";


  // Correlation Matrix visualization
  public static final String CORRELATION_MATRIX_inputVariables = "inputVariables";
  /**
   * The correlation matrix reuses the column and row texts of HEAT_MAP. The plural inputVariables
   * above carries the same text as the BOX_PLOT and ELLIPSE fields.
   */
  public static final String CORRELATION_MATRIX_column = "column";
  public static final String CORRELATION_MATRIX_row = "row";
  public static final String CORRELATION_MATRIX_correlation = "correlation";
  /**
   * correlation and absoluteCorrelation are two separate keys, and relationship is declared under
   * no other prefix.
   */
  public static final String CORRELATION_MATRIX_absoluteCorrelation = "absoluteCorrelation";
  public static final String CORRELATION_MATRIX_relationship = "relationship";
  public static final String CORRELATION_MATRIX_label = "label";
  /**
   * property and value have the same text as REGRESSION_property and REGRESSION_value. value also
   * recurs under many model prefixes, so it is not specific to this group.
   */
  public static final String CORRELATION_MATRIX_property = "property";
  public static final String CORRELATION_MATRIX_value = "value";

  // Regression
  public static final String REGRESSION_none = "none";
  /**
   * REGRESSION_none holds the text none, which no other prefix declares. The other REGRESSION
   * fields share column, row, property and value with CORRELATION_MATRIX, and inputVariable with
   * HISTOGRAM.
   */
  public static final String REGRESSION_column = "column";
  public static final String REGRESSION_row = "row";
  public static final String REGRESSION_inputVariable = "inputVariable";
  public static final String REGRESSION_property = "property";
  public static final String REGRESSION_value = "value";

  // Forecasting visualization
  public static final String FORECAST_timeSeries = "timeSeries";
  /**
   * confidenceInterval, horizon and forecastMode are declared under no other prefix in this class.
   */
  public static final String FORECAST_confidenceInterval = "confidenceInterval";
  public static final String FORECAST_horizon = "horizon";
  public static final String FORECAST_forecastMode = "forecastMode";
  /**
   * dependentVariables, dependentVariableGroup and dependentVariable are three distinct keys built
   * on one stem. They are mirrored below by independentVariables, independentVariableGroup and
   * independentVariable. The plural dependentVariables is declared under no other prefix, while
   * dependentVariable recurs in the model groups.
   */
  public static final String FORECAST_dependentVariables = "dependentVariables";
  public static final String FORECAST_dependentVariableGroup = "dependentVariableGroup";
  public static final String FORECAST_dependentVariable = "dependentVariable";
  /**
   * upperConfidence and lowerConfidence are separate keys from upperBoundData and lowerBoundData
   * further down, and from the plain upperBound and lowerBound texts of other groups.
   */
  public static final String FORECAST_upperConfidence = "upperConfidence";
  public static final String FORECAST_lowerConfidence = "lowerConfidence";
  public static final String FORECAST_baseline = "baseline";
  public static final String FORECAST_independentVariables = "independentVariables";
  public static final String FORECAST_independentVariableGroup = "independentVariableGroup";
  public static final String FORECAST_independentVariable = "independentVariable";
  /**
   * scenarioAnalysisData and goalSeekData are declared here and nowhere else in this class.
   */
  public static final String FORECAST_scenarioAnalysisData = "scenarioAnalysisData";
  public static final String FORECAST_goalSeekData = "goalSeekData";
  public static final String FORECAST_upperBoundData = "upperBoundData";
  public static final String FORECAST_lowerBoundData = "lowerBoundData";
  /**
   * dependentVariableLabel has the same text as the DECISION_TREE, GLM, LOGISTIC_REGRESSION,
   * LINEAR_REGRESSION, GRADIENT_BOOSTING_TREE, FOREST, SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK
   * fields of that suffix.
   */
  public static final String FORECAST_dependentVariableLabel = "dependentVariableLabel";
  public static final String FORECAST_algorithm = "algorithm";
  /**
   * firstForecastRow and algorithm are declared under no other prefix.
   */
  public static final String FORECAST_firstForecastRow = "firstForecastRow";
  /**
   * status has the same text as GLM_status and LOGISTIC_REGRESSION_status.
   */
  public static final String FORECAST_status = "status";
  /**
   * contributingIndependentVariables is a separate key from independentVariables, even though it
   * starts with a different word and ends with the same one.
   */
  public static final String FORECAST_contributingIndependentVariables = "contributingIndependentVariables";

  // Parallel coordinates visualization
  public static final String PARALLEL_COORDINATES_maxPolylines = "maxPolylines";
  /**
   * variables, variableGroup and variableName are three distinct keys. ELLIPSE, ASSESSMENT and
   * MODEL_COMPARISON each declare a field holding the singular text variable, which differs again.
   */
  public static final String PARALLEL_COORDINATES_variables = "variables";
  public static final String PARALLEL_COORDINATES_variableGroup = "variableGroup";
  public static final String PARALLEL_COORDINATES_binCount = "binCount";
  public static final String PARALLEL_COORDINATES_binType = "binType";
  /**
   * includeMissing has the same text as TOP_RANKED_VALUES_includeMissing and
   * NEURAL_NETWORK_includeMissing. ASSESSMENT and INFLUENCE declare excludeMissing instead, and
   * that is a separate key.
   */
  public static final String PARALLEL_COORDINATES_includeMissing = "includeMissing";
  /**
   * totalCount and maxPolylines are declared under no other prefix.
   */
  public static final String PARALLEL_COORDINATES_totalCount = "totalCount";
  /**
   * lowerBound and binWidth here carry the same texts as the HEAT_MAP fields with those suffixes.
   */
  public static final String PARALLEL_COORDINATES_lowerBound = "lowerBound";
  public static final String PARALLEL_COORDINATES_variableName = "variableName";
  public static final String PARALLEL_COORDINATES_binWidth = "binWidth";

  // Time series visualization
  public static final String TIME_SERIES_time = "time";
  /**
   * responses is a separate key from response, which ASSESSMENT, GRADIENT_BOOSTING_TREE and FOREST
   * declare; the two differ by one trailing letter. time and group are declared nowhere else.
   */
  public static final String TIME_SERIES_responses = "responses";
  public static final String TIME_SERIES_group = "group";
  /**
   * dataTips has the same text as NETWORK_DIAGRAM_dataTips. DECISION_TREE uses the separate key
   * toolTips.
   */
  public static final String TIME_SERIES_dataTips = "dataTips";
  public static final String TIME_SERIES_binOption = "binOption";
  /**
   * maxCardinality and minCardinality form a pair declared under no other prefix, as does
   * binOption above.
   */
  public static final String TIME_SERIES_maxCardinality = "maxCardinality";
  public static final String TIME_SERIES_minCardinality = "minCardinality";

  // Ellipse
  public static final String ELLIPSE_inputVariables = "inputVariables";
  /**
   * category and the plural inputVariables above reuse the texts of HEAT_MAP_MATRIX and
   * CORRELATION_MATRIX. ELLIPSE_MATRIX keeps category but not inputVariables.
   */
  public static final String ELLIPSE_category = "category";
  public static final String ELLIPSE_column = "column";
  public static final String ELLIPSE_row = "row";
  /**
   * semiMajor, semiMinor, slope and inverseSlope repeat, text for text, in the ELLIPSE_MATRIX
   * group below.
   */
  public static final String ELLIPSE_semiMajor = "semiMajor";
  public static final String ELLIPSE_semiMinor = "semiMinor";
  public static final String ELLIPSE_slope = "slope";
  public static final String ELLIPSE_inverseSlope = "inverseSlope";
  /**
   * variable has the same text as ASSESSMENT_variable and MODEL_COMPARISON_variable.
   */
  public static final String ELLIPSE_variable = "variable";
  public static final String ELLIPSE_xorigin = "origin";

  // EllipseMatrix
  public static final String ELLIPSE_MATRIX_category = "category";
  /**
   * The ellipse matrix group has the ellipse shape keys of ELLIPSE but neither column nor row.
   */
  public static final String ELLIPSE_MATRIX_semiMajor = "semiMajor";
  public static final String ELLIPSE_MATRIX_semiMinor = "semiMinor";
  public static final String ELLIPSE_MATRIX_slope = "slope";
  public static final String ELLIPSE_MATRIX_inverseSlope = "inverseSlope";
  /**
   * columnInputVariable and rowInputVariable are declared under no other prefix.
   */
  public static final String ELLIPSE_MATRIX_columnInputVariable = "columnInputVariable";
  public static final String ELLIPSE_MATRIX_rowInputVariable = "rowInputVariable";
  public static final String ELLIPSE_MATRIX_resultDefinition = "resultDefinition";

  // Network Diagram
  public static final String NETWORK_DIAGRAM_source = "source";
  /**
   * source and target name the two ends here. source has the same text as LINEAR_REGRESSION_source
   * in its test statistics section, while NEURAL_NETWORK uses from and to for its ends.
   */
  public static final String NETWORK_DIAGRAM_target = "target";
  public static final String NETWORK_DIAGRAM_hierarchy = "hierarchy";
  /**
   * nodeLabel has the same text as DECISION_TREE_nodeLabel and NEURAL_NETWORK_nodeLabel. nodeSize
   * and nodeColor appear only here.
   */
  public static final String NETWORK_DIAGRAM_nodeSize = "nodeSize";
  public static final String NETWORK_DIAGRAM_nodeColor = "nodeColor";
  public static final String NETWORK_DIAGRAM_nodeLabel = "nodeLabel";
  /**
   * linkWidth, linkColor, linkDirection and detailedLinkAttribute are declared nowhere else in
   * this class.
   */
  public static final String NETWORK_DIAGRAM_linkWidth = "linkWidth";
  public static final String NETWORK_DIAGRAM_linkColor = "linkColor";
  public static final String NETWORK_DIAGRAM_dataTips = "dataTips";
  /**
   * additionalLevels, repulsiveForce and farAway are declared under no other prefix.
   */
  public static final String NETWORK_DIAGRAM_additionalLevels = "additionalLevels";
  public static final String NETWORK_DIAGRAM_repulsiveForce = "repulsiveForce";
  public static final String NETWORK_DIAGRAM_farAway = "farAway";
  public static final String NETWORK_DIAGRAM_detailedLinkAttribute = "detailedLinkAttribute";
  public static final String NETWORK_DIAGRAM_linkDirection = "linkDirection";
  public static final String NETWORK_DIAGRAM_graphPartition = "graphPartition";
  /**
   * maxNodeCount, parallel and useGeographicLocation are each declared in this group alone.
   */
  public static final String NETWORK_DIAGRAM_maxNodeCount = "maxNodeCount";
  public static final String NETWORK_DIAGRAM_parallel = "parallel";
  public static final String NETWORK_DIAGRAM_useGeographicLocation = "useGeographicLocation";
  /**
   * maxX and maxY are separate keys from the lowercase x and y further down. Text comparison is
   * case-sensitive and these values are longer, so neither pair can stand in for the other.
   */
  public static final String NETWORK_DIAGRAM_maxX = "maxX";
  public static final String NETWORK_DIAGRAM_maxY = "maxY";
  public static final String NETWORK_DIAGRAM_margin = "margin";
  /**
   * savedLayout appears in this group alone.
   */
  public static final String NETWORK_DIAGRAM_savedLayout = "savedLayout";
  /**
   * itemType has the same text as NEURAL_NETWORK_itemType, and itemTypeLabel appears only here.
   */
  public static final String NETWORK_DIAGRAM_itemType = "itemType";
  public static final String NETWORK_DIAGRAM_itemTypeLabel = "itemTypeLabel";
  /**
   * uniqueId has the same text as NEURAL_NETWORK_uniqueId, while uniqueIdLabel exists only here.
   */
  public static final String NETWORK_DIAGRAM_uniqueIdLabel = "uniqueIdLabel";
  public static final String NETWORK_DIAGRAM_uniqueId = "uniqueId";
  public static final String NETWORK_DIAGRAM_saveduniqueIdRaw = "uniqueIdRaw";
  /**
   * persistenceId is declared under no other prefix.
   */
  public static final String NETWORK_DIAGRAM_persistenceId = "persistenceId";
  /**
   * from, to, x and y repeat, text for text, under NEURAL_NETWORK.
   */
  public static final String NETWORK_DIAGRAM_from = "from";
  public static final String NETWORK_DIAGRAM_to = "to";
  public static final String NETWORK_DIAGRAM_x = "x";
  public static final String NETWORK_DIAGRAM_y = "y";
  /**
   * direction has the same text as LINEAR_REGRESSION_direction, declared in that group's
   * AggregatedEffectRanks section.
   */
  public static final String NETWORK_DIAGRAM_direction = "direction";
  /**
   * community, reach, stress, closeness and betweenness are declared under no other prefix.
   */
  public static final String NETWORK_DIAGRAM_community = "community";
  public static final String NETWORK_DIAGRAM_reach = "reach";
  public static final String NETWORK_DIAGRAM_stress = "stress";
  public static final String NETWORK_DIAGRAM_closeness = "closeness";
  public static final String NETWORK_DIAGRAM_betweenness = "betweenness";
  /**
   * centroidRadius and centroidAngle exist in this group alone.
   */
  public static final String NETWORK_DIAGRAM_centroidRadius = "centroidRadius";
  public static final String NETWORK_DIAGRAM_centroidAngle = "centroidAngle";

  // Clustering
  public static final String CLUSTERING_scoredTable = "scoredTable";
  /**
   * scoredTable, declared above, recurs under GLM, LOGISTIC_REGRESSION, LINEAR_REGRESSION,
   * FACTORIZATION_MACHINE and SUPPORT_VECTOR_MACHINE. It is a separate key from scoreTable, which
   * is one letter shorter.
   */
  public static final String CLUSTERING_inputVariables = "inputVariables";
  /**
   * clusterCount, initialAssignment and standardization are declared in this group alone.
   * NEURAL_NETWORK uses the separate key standardizationMethod.
   */
  public static final String CLUSTERING_clusterCount = "clusterCount";
  /**
   * seed has the same text as the FACTORIZATION_MACHINE, NEURAL_NETWORK and PARTITION fields of
   * that suffix.
   */
  public static final String CLUSTERING_seed = "seed";
  public static final String CLUSTERING_initialAssignment = "initialAssignment";
  public static final String CLUSTERING_standardization = "standardization";
  /**
   * clusterId, nearestClusterId and nearestClusterDistance are declared under no other prefix.
   */
  public static final String CLUSTERING_clusterId = "clusterId";
  public static final String CLUSTERING_count = "count";
  /**
   * rmsOfStandardDeviation, minDistanceToCentroid and maxDistanceToCentroid appear only in this
   * group.
   */
  public static final String CLUSTERING_rmsOfStandardDeviation = "rmsOfStandardDeviation";
  public static final String CLUSTERING_xwithinClusterSumOfSquares = "withinClusterSumOfSquares";
  public static final String CLUSTERING_minDistanceToCentroid = "minDistanceToCentroid";
  public static final String CLUSTERING_maxDistanceToCentroid = "maxDistanceToCentroid";
  public static final String CLUSTERING_nearestClusterId = "nearestClusterId";
  public static final String CLUSTERING_nearestClusterDistance = "nearestClusterDistance";
  /**
   * The exportCode and derivedCode Prepend and Append keys recur under GLM, LOGISTIC_REGRESSION,
   * SCORE, LINEAR_REGRESSION, FACTORIZATION_MACHINE, SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK.
   * DECISION_TREE, GRADIENT_BOOSTING_TREE and FOREST declare only the export pair.
   */
  public static final String CLUSTERING_exportCodePrepend = "exportCodePrepend";
  public static final String CLUSTERING_exportCodeAppend = "exportCodeAppend";
  public static final String CLUSTERING_derivedCodePrepend = "derivedCodePrepend";
  public static final String CLUSTERING_derivedCodeAppend = "derivedCodeAppend";
  /**
   * The xref, purpose and usage trio recurs under LOGISTIC_REGRESSION, SCORE, LINEAR_REGRESSION,
   * FACTORIZATION_MACHINE, SUPPORT_VECTOR_MACHINE, NEURAL_NETWORK and PARTITION. GLM declares
   * generatedXrefs but none of these three.
   */
  public static final String CLUSTERING_xref = "xref";
  public static final String CLUSTERING_purpose = "purpose";
  public static final String CLUSTERING_usage = "usage";

  // Decision Tree
  public static final String DECISION_TREE_dependentVariableLabel = "dependentVariableLabel";
  /**
   * nodeId, parentNodeId, childNodeIds and leafId are distinct keys. childNodeIds is plural and
   * has its own count key, childNodeCount, further down.
   */
  public static final String DECISION_TREE_nodeId = "nodeId";
  /**
   * treeLevel is declared under no other prefix.
   */
  public static final String DECISION_TREE_treeLevel = "treeLevel";
  public static final String DECISION_TREE_nodeLabel = "nodeLabel";
  public static final String DECISION_TREE_parentNodeId = "parentNodeId";
  /**
   * splitParentLabel is a separate key from splitRule below.
   */
  public static final String DECISION_TREE_splitParentLabel = "splitParentLabel";
  /**
   * nodeType and type are two separate keys in the same group.
   */
  public static final String DECISION_TREE_nodeType = "nodeType";
  public static final String DECISION_TREE_type = "type";
  public static final String DECISION_TREE_xgain = "gain";
  /**
   * nodeObservationCount is a separate key from observationCount, which ASSESSMENT,
   * MODEL_COMPARISON, GRADIENT_BOOSTING_TREE and FOREST declare.
   */
  public static final String DECISION_TREE_nodeObservationCount = "nodeObservationCount";
  /**
   * dominantDependentValue, dominantDependentLowerBound and dominantDependentRatio share a stem
   * but are three distinct keys.
   */
  public static final String DECISION_TREE_dominantDependentValue = "dominantDependentValue";
  public static final String DECISION_TREE_dominantDependentLowerBound = "dominantDependentLowerBound";
  public static final String DECISION_TREE_dominantDependentRatio = "dominantDependentRatio";
  public static final String DECISION_TREE_childNodeCount = "childNodeCount";
  public static final String DECISION_TREE_childNodeIds = "childNodeIds";
  /**
   * independentVariableTruncated is a separate key from TEXT_DOCUMENTS_truncated.
   */
  public static final String DECISION_TREE_independentVariableTruncated = "independentVariableTruncated";
  public static final String DECISION_TREE_average = "average";
  /**
   * countMissing, percentOfParent and percentOfTotal are declared only here.
   */
  public static final String DECISION_TREE_countMissing = "countMissing";
  public static final String DECISION_TREE_percentOfParent = "percentOfParent";
  public static final String DECISION_TREE_percentOfTotal = "percentOfTotal";
  public static final String DECISION_TREE_dependentValuePrefix = "dependentValuePrefix";
  public static final String DECISION_TREE_toolTips = "toolTips";
  public static final String DECISION_TREE_splitRule = "splitRule";
  public static final String DECISION_TREE_leafId = "leafId";
  /**
   * levelValueCount and levelValue follow the same count-plus-item naming as branchValueCount and
   * branchValue below. All four are separate keys.
   */
  public static final String DECISION_TREE_levelValueCount = "levelValueCount";
  public static final String DECISION_TREE_levelValue = "levelValue";
  public static final String DECISION_TREE_xxxx = "classificationRatio";
  public static final String DECISION_TREE_lowerBound = "lowerBound";
  public static final String DECISION_TREE_upperBound = "upperBound";
  public static final String DECISION_TREE_branchValueCount = "branchValueCount";
  public static final String DECISION_TREE_branchValue = "branchValue";
  public static final String DECISION_TREE_branchValueFormat = "branchValueFormat";
  /**
   * scoreCode has the same text as the SCORE, LINEAR_REGRESSION, GRADIENT_BOOSTING_TREE, FOREST,
   * FACTORIZATION_MACHINE, SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK fields of that suffix.
   */
  public static final String DECISION_TREE_scoreCode = "scoreCode";
  public static final String DECISION_TREE_exportCodePrepend = "exportCodePrepend";
  public static final String DECISION_TREE_exportCodeAppend = "exportCodeAppend";
  /**
   * event and eventLabel, with the countUsed and countUnused keys and their labels, repeat with
   * identical text under GRADIENT_BOOSTING_TREE and FOREST.
   */
  public static final String DECISION_TREE_event = "event";
  public static final String DECISION_TREE_eventLabel = "eventLabel";
  public static final String DECISION_TREE_countUsed = "countUsed";
  public static final String DECISION_TREE_countUsedLabel = "countUsedLabel";
  public static final String DECISION_TREE_countUnused = "countUnused";
  public static final String DECISION_TREE_countUnusedLabel = "countUnusedLabel";

  // GLM
  // data
  public static final String GLM_scoredTable = "scoredTable";
  /**
   * dependentVariable recurs under LOGISTIC_REGRESSION, ASSESSMENT, INFLUENCE, LINEAR_REGRESSION,
   * MODEL_COMPARISON, FACTORIZATION_MACHINE, SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK.
   */
  public static final String GLM_dependentVariable = "dependentVariable";
  /**
   * grouping has the same text as LOGISTIC_REGRESSION_grouping and LINEAR_REGRESSION_grouping.
   * Only LINEAR_REGRESSION adds groupingValues.
   */
  public static final String GLM_grouping = "grouping";
  public static final String GLM_selectedStatistic = "selectedStatistic";
  /**
   * generatedXrefs also appears under LOGISTIC_REGRESSION, LINEAR_REGRESSION and
   * SUPPORT_VECTOR_MACHINE.
   */
  public static final String GLM_generatedXrefs = "generatedXrefs";

  /**
   * weightVariable, frequencyVariable and offsetVariable repeat with identical text under
   * LOGISTIC_REGRESSION and ASSESSMENT.
   */
  public static final String GLM_weightVariable = "weightVariable";
  public static final String GLM_frequencyVariable = "frequencyVariable";
  public static final String GLM_offsetVariable = "offsetVariable";
  /**
   * scoreTable is one letter shorter than scoredTable, declared at the top of this group, and the
   * two are distinct keys. LOGISTIC_REGRESSION and LINEAR_REGRESSION likewise declare both.
   */
  public static final String GLM_scoreTable = "scoreTable";
  public static final String GLM_informativeMissingness = "informativeMissingness";

  // properties
  public static final String GLM_useVariableSelection = "useVariableSelection";
  /**
   * significanceLevel and pValuePrecision, with useVariableSelection above, repeat under
   * LOGISTIC_REGRESSION and LINEAR_REGRESSION.
   */
  public static final String GLM_significanceLevel = "significanceLevel";
  public static final String GLM_pValuePrecision = "pValuePrecision";
  public static final String GLM_linkFunction = "linkFunction";
  /**
   * distribution has the same text as NEURAL_NETWORK_distribution.
   */
  public static final String GLM_distribution = "distribution";
  public static final String GLM_functionConvergence = "functionConvergence";
  public static final String GLM_gradientConvergence = "gradientConvergence";
  /**
   * maximumIterations has the same text as the LOGISTIC_REGRESSION and NEURAL_NETWORK fields of
   * that suffix. It is a separate key from maxIterationCount, which ASSESSMENT, FOREST,
   * FACTORIZATION_MACHINE and SUPPORT_VECTOR_MACHINE use.
   */
  public static final String GLM_maximumIterations = "maximumIterations";
  public static final String GLM_steps = "steps";

  /**
   * independentVariables is declared after the properties block here, but declaration order has no
   * bearing on how the field is read.
   */
  public static final String GLM_independentVariables = "independentVariables";

  // Assess
  // info
  public static final String GLM_countUnused = "countUnused";
  /**
   * countExcluded and its label repeat under LOGISTIC_REGRESSION and LINEAR_REGRESSION.
   */
  public static final String GLM_countExcluded = "countExcluded";
  public static final String GLM_countUsedLabel = "countUsedLabel";
  public static final String GLM_countUnusedLabel = "countUnusedLabel";
  public static final String GLM_countExcludedLabel = "countExcludedLabel";
  public static final String GLM_dependentVariableLabel = "dependentVariableLabel";
  /**
   * selectedStatisticValue and selectedStatisticLabel are separate keys from selectedStatistic
   * near the top of this group.
   */
  public static final String GLM_selectedStatisticValue = "selectedStatisticValue";
  public static final String GLM_selectedStatisticLabel = "selectedStatisticLabel";

  /**
   * effect has the same text as LINEAR_REGRESSION_effect, and effectLabel below is a separate key.
   */
  public static final String GLM_effect = "effect";
  /**
   * negativeLogPValue and its Formatted variant are distinct keys.
   * LINEAR_REGRESSION_negativeLogPValue carries the same unformatted text.
   */
  public static final String GLM_negativeLogPValue = "negativeLogPValue";
  public static final String GLM_negativeLogPValueFormatted = "negativeLogPValueFormatted";
  public static final String GLM_xxxx = "pValue";
  public static final String GLM_pValueFormatted = "pValueFormatted";

  /**
   * count, percent, lowerBound, midpoint and upperBound repeat as a set under LOGISTIC_REGRESSION
   * and INFLUENCE.
   */
  public static final String GLM_count = "count";
  public static final String GLM_percent = "percent";
  public static final String GLM_lowerBound = "lowerBound";
  public static final String GLM_midpoint = "midpoint";
  public static final String GLM_upperBound = "upperBound";
  public static final String GLM_description = "description";
  public static final String GLM_value = "value";
  public static final String GLM_valueFormatted = "valueFormatted";
  public static final String GLM_effectLabel = "effectLabel";

  /**
   * numDf has the same text as LINEAR_REGRESSION_numDf. chiSquare and probChiSquare appear only
   * here.
   */
  public static final String GLM_numDf = "numDf";
  public static final String GLM_chiSquare = "chiSquare";
  public static final String GLM_probChiSquare = "probChiSquare";

  public static final String GLM_parameter = "parameter";
  public static final String GLM_estimate = "estimate";
  public static final String GLM_standardErrorStatistic = "standardErrorStatistic";
  /**
   * tStatistic and probT also appear under LINEAR_REGRESSION, while LOGISTIC_REGRESSION names its
   * test keys zStatistic and probZ.
   */
  public static final String GLM_tStatistic = "tStatistic";
  public static final String GLM_probT = "probT";

  /**
   * iteration, evaluations, objective, change and maxGradient repeat under LOGISTIC_REGRESSION.
   * objective also appears under NEURAL_NETWORK.
   */
  public static final String GLM_iteration = "iteration";
  public static final String GLM_evaluations = "evaluations";
  public static final String GLM_objective = "objective";
  public static final String GLM_change = "change";
  public static final String GLM_maxGradient = "maxGradient";
  public static final String GLM_reas = "reas";
  public static final String GLM_status = "status";

  // code
  public static final String GLM_exportCodePrepend = "exportCodePrepend";
  public static final String GLM_exportCodeAppend = "exportCodeAppend";
  public static final String GLM_derivedCodePrepend = "derivedCodePrepend";
  public static final String GLM_derivedCodeAppend = "derivedCodeAppend";
  // end GLM

  // linear regression
  // data
  public static final String LINEAR_REGRESSION_scoredTable = "scoredTable";

  // logistic regression
  // data
  public static final String LOGISTIC_REGRESSION_scoredTable = "scoredTable";
  /**
   * Most logistic regression keys repeat the GLM texts suffix for suffix. The two groups are still
   * separate fields, so a value edited in one is not reflected in the other.
   */
  public static final String LOGISTIC_REGRESSION_dependentVariable = "dependentVariable";
  public static final String LOGISTIC_REGRESSION_independentVariables = "independentVariables";
  public static final String LOGISTIC_REGRESSION_grouping = "grouping";
  public static final String LOGISTIC_REGRESSION_selectedStatistic = "selectedStatistic";
  public static final String LOGISTIC_REGRESSION_generatedXrefs = "generatedXrefs";

  public static final String LOGISTIC_REGRESSION_weightVariable = "weightVariable";
  public static final String LOGISTIC_REGRESSION_frequencyVariable = "frequencyVariable";
  public static final String LOGISTIC_REGRESSION_offsetVariable = "offsetVariable";
  public static final String LOGISTIC_REGRESSION_scoreTable = "scoreTable";
  public static final String LOGISTIC_REGRESSION_informativeMissingness = "informativeMissingness";

  // properties
  public static final String LOGISTIC_REGRESSION_useVariableSelection = "useVariableSelection";
  public static final String LOGISTIC_REGRESSION_significanceLevel = "significanceLevel";
  public static final String LOGISTIC_REGRESSION_pValuePrecision = "pValuePrecision";

  // Properties
  public static final String LOGISTIC_REGRESSION_linkFunction = "linkFunction";

  public static final String LOGISTIC_REGRESSION_functionConvergence = "functionConvergence";
  public static final String LOGISTIC_REGRESSION_gradientConvergence = "gradientConvergence";
  public static final String LOGISTIC_REGRESSION_maximumIterations = "maximumIterations";

  /**
   * event has the same text as the DECISION_TREE, ASSESSMENT, GRADIENT_BOOSTING_TREE, FOREST,
   * SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK fields of that suffix.
   */
  public static final String LOGISTIC_REGRESSION_event = "event";

  // Model info
  public static final String LOGISTIC_REGRESSION_steps = "steps";
  /**
   * exclusionFilter has the same text as LINEAR_REGRESSION_exclusionFilter.
   */
  public static final String LOGISTIC_REGRESSION_exclusionFilter = "exclusionFilter";

  public static final String LOGISTIC_REGRESSION_countUsed = "countUsed";
  public static final String LOGISTIC_REGRESSION_countUnused = "countUnused";
  public static final String LOGISTIC_REGRESSION_countExcluded = "countExcluded";
  public static final String LOGISTIC_REGRESSION_countUsedLabel = "countUsedLabel";
  public static final String LOGISTIC_REGRESSION_countUnusedLabel = "countUnusedLabel";
  public static final String LOGISTIC_REGRESSION_countExcludedLabel = "countExcludedLabel";
  public static final String LOGISTIC_REGRESSION_dependentVariableLabel = "dependentVariableLabel";
  public static final String LOGISTIC_REGRESSION_selectedStatisticValue = "selectedStatisticValue";
  public static final String LOGISTIC_REGRESSION_selectedStatisticLabel = "selectedStatisticLabel";
  /**
   * eventLabel recurs under DECISION_TREE, MODEL_COMPARISON, GRADIENT_BOOSTING_TREE, FOREST,
   * SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK.
   */
  public static final String LOGISTIC_REGRESSION_eventLabel = "eventLabel";

  public static final String LOGISTIC_REGRESSION_count = "count";
  public static final String LOGISTIC_REGRESSION_percent = "percent";
  public static final String LOGISTIC_REGRESSION_lowerBound = "lowerBound";
  public static final String LOGISTIC_REGRESSION_midpoint = "midpoint";
  public static final String LOGISTIC_REGRESSION_upperBound = "upperBound";
  public static final String LOGISTIC_REGRESSION_description = "description";
  public static final String LOGISTIC_REGRESSION_value = "value";
  public static final String LOGISTIC_REGRESSION_valueFormatted = "valueFormatted";
  public static final String LOGISTIC_REGRESSION_effectLabel = "effectLabel";

  public static final String LOGISTIC_REGRESSION_parameter = "parameter";
  public static final String LOGISTIC_REGRESSION_estimate = "estimate";
  public static final String LOGISTIC_REGRESSION_standardErrorStatistic = "standardErrorStatistic";
  /**
   * zStatistic and probZ are declared under no other prefix.
   */
  public static final String LOGISTIC_REGRESSION_zStatistic = "zStatistic";
  public static final String LOGISTIC_REGRESSION_probZ = "probZ";

  public static final String LOGISTIC_REGRESSION_iteration = "iteration";
  public static final String LOGISTIC_REGRESSION_evaluations = "evaluations";
  public static final String LOGISTIC_REGRESSION_objective = "objective";
  public static final String LOGISTIC_REGRESSION_change = "change";
  public static final String LOGISTIC_REGRESSION_maxGradient = "maxGradient";
  /**
   * reason has the same text as NEURAL_NETWORK_reason.
   */
  public static final String LOGISTIC_REGRESSION_reason = "reason";
  public static final String LOGISTIC_REGRESSION_status = "status";

  /**
   * orderedValue is declared in this group alone.
   */
  public static final String LOGISTIC_REGRESSION_orderedValue = "orderedValue";

  // Score code definition
  public static final String LOGISTIC_REGRESSION_exportCodePrepend = "exportCodePrepend";
  public static final String LOGISTIC_REGRESSION_exportCodeAppend = "exportCodeAppend";
  public static final String LOGISTIC_REGRESSION_derivedCodePrepend = "derivedCodePrepend";
  public static final String LOGISTIC_REGRESSION_derivedCodeAppend = "derivedCodeAppend";

  // generatedXrefs
  public static final String LOGISTIC_REGRESSION_purpose = "purpose";
  public static final String LOGISTIC_REGRESSION_xref = "xref";
  public static final String LOGISTIC_REGRESSION_usage = "usage";
  // end logistic regression

  // score code definition
  public static final String SCORE_scoreCode = "scoreCode";
  /**
   * The SCORE export and derived code keys carry the same four texts as the model groups.
   */
  public static final String SCORE_exportCodePrepend = "exportCodePrepend";
  public static final String SCORE_exportCodeAppend = "exportCodeAppend";
  public static final String SCORE_derivedCodePrepend = "derivedCodePrepend";
  public static final String SCORE_derivedCodeAppend = "derivedCodeAppend";
  // generatedXrefs
  public static final String SCORE_scoreCodeNumber = "scoreCodeNumber";
  /**
   * newColumns is a separate key from SUPPORT_VECTOR_MACHINE_scoreCodeNewColumns.
   */
  public static final String SCORE_newColumns = "newColumns";
  public static final String SCORE_purpose = "purpose";
  public static final String SCORE_xref = "xref";
  public static final String SCORE_usage = "usage";


  // TextTopics
  public static final String TEXT_TOPICS_tableName = "tableName";
  /**
   * tableName, casLib and locale repeat, text for text, under STOP_LISTS.
   */
  public static final String TEXT_TOPICS_casLib = "casLib";
  public static final String TEXT_TOPICS_locale = "locale";

  /**
   * topicId, topicName and topicWeight are separate keys from TEXT_DOCUMENTS_topic.
   */
  public static final String TEXT_TOPICS_topicId = "topicId";
  public static final String TEXT_TOPICS_topicName = "topicName";
  public static final String TEXT_TOPICS_topicWeight = "topicWeight";
  public static final String TEXT_TOPICS_documentCount = "documentCount";
  /**
   * The positive, negative and neutral document counts are three keys alongside the overall
   * documentCount; all four appear only in this group.
   */
  public static final String TEXT_TOPICS_positiveDocumentCount = "positiveDocumentCount";
  public static final String TEXT_TOPICS_negativeDocumentCount = "negativeDocumentCount";
  public static final String TEXT_TOPICS_neutralDocumentCount = "neutralDocumentCount";

  // TextTerms
  public static final String TEXT_TERMS_termId = "termId";
  /**
   * term has the same text as TEXT_DOCUMENTS_term. weight has the same text as
   * NEURAL_NETWORK_weight, and role is declared only here.
   */
  public static final String TEXT_TERMS_term = "term";
  public static final String TEXT_TERMS_role = "role";
  public static final String TEXT_TERMS_weight = "weight";

  // TextDocuments
  public static final String TEXT_DOCUMENTS_textColumn = "textColumn";
  /**
   * textColumn, idColumn, minimumRelevance, additionalParameters and sentimentFilter appear under
   * no other prefix.
   */
  public static final String TEXT_DOCUMENTS_idColumn = "idColumn";
  public static final String TEXT_DOCUMENTS_topic = "topic";
  public static final String TEXT_DOCUMENTS_term = "term";
  public static final String TEXT_DOCUMENTS_minimumRelevance = "minimumRelevance";
  public static final String TEXT_DOCUMENTS_additionalParameters = "additionalParameters";
  public static final String TEXT_DOCUMENTS_sentimentFilter = "sentimentFilter";

  public static final String TEXT_DOCUMENTS_documentId = "documentId";
  public static final String TEXT_DOCUMENTS_document = "document";
  public static final String TEXT_DOCUMENTS_relevance = "relevance";
  /**
   * truncated is a separate key from DECISION_TREE_independentVariableTruncated.
   */
  public static final String TEXT_DOCUMENTS_truncated = "truncated";
  public static final String TEXT_DOCUMENTS_sentiment = "sentiment";


  // Assess
  public static final String ASSESSMENT_dependentVariable = "dependentVariable";
  public static final String ASSESSMENT_independentVariables = "independentVariables";
  /**
   * predictedVariable and liftStatistic are declared only in this group.
   */
  public static final String ASSESSMENT_predictedVariable = "predictedVariable";
  public static final String ASSESSMENT_weightVariable = "weightVariable";
  public static final String ASSESSMENT_frequencyVariable = "frequencyVariable";
  public static final String ASSESSMENT_offsetVariable = "offsetVariable";

  public static final String ASSESSMENT_binCount = "binCount";
  /**
   * threshold, maxIterationCount and cutStep, with binCount, repeat with identical text under
   * FOREST.
   */
  public static final String ASSESSMENT_threshold = "threshold";
  /**
   * excludeMissing has the same text as INFLUENCE_excludeMissing.
   */
  public static final String ASSESSMENT_excludeMissing = "excludeMissing";
  public static final String ASSESSMENT_maxIterationCount = "maxIterationCount";
  public static final String ASSESSMENT_cutStep = "cutStep";

  public static final String ASSESSMENT_event = "event";
  public static final String ASSESSMENT_liftStatistic = "liftStatistic";

  // Averages
  public static final String ASSESSMENT_variable = "variable";
  /**
   * percentile recurs under MODEL_COMPARISON, GRADIENT_BOOSTING_TREE and FOREST.
   */
  public static final String ASSESSMENT_percentile = "percentile";
  public static final String ASSESSMENT_value = "value";
  public static final String ASSESSMENT_count = "count";
  /**
   * predictedMean and targetMean also appear under GRADIENT_BOOSTING_TREE and FOREST. The Min and
   * Max variants are declared only here. FACTORIZATION_MACHINE uses the plain key mean.
   */
  public static final String ASSESSMENT_predictedMean = "predictedMean";
  public static final String ASSESSMENT_predictedMin = "predictedMin";
  public static final String ASSESSMENT_predictedMax = "predictedMax";
  public static final String ASSESSMENT_targetMean = "targetMean";
  public static final String ASSESSMENT_targetMin = "targetMin";
  public static final String ASSESSMENT_xtargetMax = "targetMax";

  // Lift
  public static final String ASSESSMENT_observationCount = "observationCount";
  /**
   * eventCount is declared only here, while MODEL_COMPARISON uses the separate key events.
   */
  public static final String ASSESSMENT_eventCount = "eventCount";
  /**
   * lift, liftBest, cumulativeLift and cumulativeLiftBest repeat under MODEL_COMPARISON,
   * GRADIENT_BOOSTING_TREE and FOREST.
   */
  public static final String ASSESSMENT_lift = "lift";
  public static final String ASSESSMENT_liftBest = "liftBest";
  public static final String ASSESSMENT_cumulativeLift = "cumulativeLift";
  public static final String ASSESSMENT_cumulativeLiftBest = "cumulativeLiftBest";
  public static final String ASSESSMENT_model = "model";
  /**
   * best appears only in this group. model also appears under MODEL_COMPARISON,
   * FACTORIZATION_MACHINE, SUPPORT_VECTOR_MACHINE and NEURAL_NETWORK.
   */
  public static final String ASSESSMENT_best = "best";
  public static final String ASSESSMENT_response = "response";

  // ROC curve
  public static final String ASSESSMENT_frequency = "frequency";
  /**
   * sensitivity and oneMinusSpecificity repeat under MODEL_COMPARISON, GRADIENT_BOOSTING_TREE and
   * FOREST. frequency above does as well.
   */
  public static final String ASSESSMENT_sensitivity = "sensitivity";
  public static final String ASSESSMENT_oneMinusSpecificity = "oneMinusSpecificity";

  // Classification
  public static final String ASSESSMENT_cutOff = "cutOff";

  // KS
  public static final String ASSESSMENT_maxSeparation = "maxSeparation";

  // InfluencePlot
  public static final String INFLUENCE_dependentVariable = "dependentVariable";
  /**
   * statisticVariable and extraColumns are declared under no other prefix.
   */
  public static final String INFLUENCE_statisticVariable = "statisticVariable";
  public static final String INFLUENCE_extraColumns = "extraColumns";
  public static final String INFLUENCE_excludeMissing = "excludeMissing";

  // InfluenceOutput
  public static final String INFLUENCE_observation = "observation";
  /**
   * observation is a separate key from observationCount, which other groups use.
   */
  public static final String INFLUENCE_count = "count";
  public static final String INFLUENCE_percent = "percent";
  public static final String INFLUENCE_lowerBound = "lowerBound";
  public static final String INFLUENCE_midpoint = "midpoint";
  public static final String INFLUENCE_upperBound = "upperBound";

  // LinearRegression
  public static final String LINEAR_REGRESSION_dependentVariable = "dependentVariable";
  /**
   * The LINEAR_REGRESSION prefix also has a scoredTable field declared further up, under the
   * linear regression data comment. Fields are read by name, so both sections form one group
   * despite the gap.
   */
  public static final String LINEAR_REGRESSION_independentVariables = "independentVariables";
  public static final String LINEAR_REGRESSION_grouping = "grouping";
  /**
   * groupingValues is declared in this group alone.
   */
  public static final String LINEAR_REGRESSION_groupingValues = "groupingValues";
  public static final String LINEAR_REGRESSION_selectedStatistic = "selectedStatistic";
  public static final String LINEAR_REGRESSION_generatedXrefs = "generatedXrefs";

  public static final String LINEAR_REGRESSION_weightVariable = "weightVariable";
  public static final String LINEAR_REGRESSION_frequencyVariable = "frequencyVariable";
  /**
   * LINEAR_REGRESSION declares weightVariable and frequencyVariable but no offsetVariable field,
   * unlike GLM and LOGISTIC_REGRESSION.
   */
  public static final String LINEAR_REGRESSION_scoreTable = "scoreTable";
  public static final String LINEAR_REGRESSION_informativeMissingness = "informativeMissingness";

  public static final String LINEAR_REGRESSION_useVariableSelection = "useVariableSelection";
  public static final String LINEAR_REGRESSION_significanceLevel = "significanceLevel";
  public static final String LINEAR_REGRESSION_pValuePrecision = "pValuePrecision";

  // Model info
  public static final String LINEAR_REGRESSION_steps = "steps";

  // Spread
  public static final String LINEAR_REGRESSION_categories = "categories";
  /**
   * advanced appears only here. categories is a separate key from the category field in the Items
   * section.
   */
  public static final String LINEAR_REGRESSION_advanced = "advanced";

  public static final String LINEAR_REGRESSION_measure = "measure";
  /**
   * aggregation is a separate key from BOX_PLOT_sortAggregation.
   */
  public static final String LINEAR_REGRESSION_aggregation = "aggregation";
  public static final String LINEAR_REGRESSION_count = "count";

  // AggregatedEffectRanks
  public static final String LINEAR_REGRESSION_direction = "direction";

  // Items
  public static final String LINEAR_REGRESSION_category = "category";
  public static final String LINEAR_REGRESSION_value = "value";

  // Model summary
  public static final String LINEAR_REGRESSION_exclusionFilter = "exclusionFilter";

  public static final String LINEAR_REGRESSION_countUsed = "countUsed";
  public static final String LINEAR_REGRESSION_countUnused = "countUnused";
  public static final String LINEAR_REGRESSION_countExcluded = "countExcluded";
  public static final String LINEAR_REGRESSION_countUsedLabel = "countUsedLabel";
  public static final String LINEAR_REGRESSION_countUnusedLabel = "countUnusedLabel";
  public static final String LINEAR_REGRESSION_countExcludedLabel = "countExcludedLabel";
  public static final String LINEAR_REGRESSION_dependentVariableLabel = "dependentVariableLabel";
  public static final String LINEAR_REGRESSION_selectedStatisticValue = "selectedStatisticValue";
  public static final String LINEAR_REGRESSION_selectedStatisticLabel = "selectedStatisticLabel";

  // Confidence levels
  public static final String LINEAR_REGRESSION_alphaLabel = "alphaLabel";
  /**
   * alphaLabel and logAlphaLabel are declared under no other prefix.
   */
  public static final String LINEAR_REGRESSION_logAlphaLabel = "logAlphaLabel";
  public static final String LINEAR_REGRESSION_percent = "percent";
  public static final String LINEAR_REGRESSION_lowerBound = "lowerBound";
  public static final String LINEAR_REGRESSION_midpoint = "midpoint";
  public static final String LINEAR_REGRESSION_upperBound = "upperBound";

  // Tests statistics
  public static final String LINEAR_REGRESSION_source = "source";
  /**
   * df, ss, ms, fValue, probF and rSquare form the test statistics keys. rSquare has the same text
   * as MODEL_COMPARISON_rSquare.
   */
  public static final String LINEAR_REGRESSION_df = "df";
  public static final String LINEAR_REGRESSION_ss = "ss";
  public static final String LINEAR_REGRESSION_ms = "ms";
  public static final String LINEAR_REGRESSION_fValue = "fValue";
  public static final String LINEAR_REGRESSION_probF = "probF";
  public static final String LINEAR_REGRESSION_rSquare = "rSquare";

  public static final String LINEAR_REGRESSION_description = "description";
  public static final String LINEAR_REGRESSION_xvalueFormatted = "valueFormatted";
  public static final String LINEAR_REGRESSION_effectLabel = "effectLabel";

  // Type 3 tests statistics
  public static final String LINEAR_REGRESSION_numDf = "numDf";
  /**
   * denDf is declared only here, paired with numDf above, whose text GLM shares.
   */
  public static final String LINEAR_REGRESSION_denDf = "denDf";

  // Regression coefficients
  public static final String LINEAR_REGRESSION_parameter = "parameter";
  public static final String LINEAR_REGRESSION_standardErrorStatistic = "standardErrorStatistic";
  public static final String LINEAR_REGRESSION_tStatistic = "tStatistic";
  public static final String LINEAR_REGRESSION_probT = "probT";

  // Export code
  public static final String LINEAR_REGRESSION_scoreCode = "scoreCode";
  public static final String LINEAR_REGRESSION_exportCodePrepend = "exportCodePrepend";
  public static final String LINEAR_REGRESSION_exportCodeAppend = "exportCodeAppend";
  public static final String LINEAR_REGRESSION_derivedCodePrepend = "derivedCodePrepend";
  public static final String LINEAR_REGRESSION_derivedCodeAppend = "derivedCodeAppend";

  // Generated Xrefs
  public static final String LINEAR_REGRESSION_purpose = "purpose";
  public static final String LINEAR_REGRESSION_xref = "xref";
  public static final String LINEAR_REGRESSION_usage = "usage";

  // Group key
  public static final String LINEAR_REGRESSION_groupKey = "groupKey";

  // Effects
  public static final String LINEAR_REGRESSION_effect = "effect";

  // P-values
  public static final String LINEAR_REGRESSION_pValue = "pValue";
  /**
   * pValue above and negativeLogPValue share their texts with GLM fields.
   */
  public static final String LINEAR_REGRESSION_negativeLogPValue = "negativeLogPValue";
  // End LinearRegression

  // ModelComparison
  public static final String MODEL_COMPARISON_dependentVariable = "dependentVariable";
  /**
   * modelList and fitModelPercentage are declared in this group alone.
   */
  public static final String MODEL_COMPARISON_modelList = "modelList";

  public static final String MODEL_COMPARISON_fitModelPercentage = "fitModelPercentage";
  public static final String MODEL_COMPARISON_cutOff = "cutOff";
  /**
   * selectedFitStatistic and selectedAssessmentStatistic are separate keys from selectedStatistic
   * in the regression groups.
   */
  public static final String MODEL_COMPARISON_selectedFitStatistic = "selectedFitStatistic";
  public static final String MODEL_COMPARISON_selectedAssessmentStatistic = "selectedAssessmentStatistic";
  public static final String MODEL_COMPARISON_label = "label";
  public static final String MODEL_COMPARISON_binCount = "binCount";
  /**
   * generatedResources is a separate key from generatedXrefs.
   */
  public static final String MODEL_COMPARISON_generatedResources = "generatedResources";
  /**
   * variableImportanceRank and variableImportanceImportance are separate keys from rank and
   * importance further down in this same group.
   */
  public static final String MODEL_COMPARISON_variableImportanceRank = "variableImportanceRank";
  public static final String MODEL_COMPARISON_variableImportanceImportance = "variableImportanceImportance";
  public static final String MODEL_COMPARISON_eventLabel = "eventLabel";
  public static final String MODEL_COMPARISON_percentile = "percentile";
  public static final String MODEL_COMPARISON_model = "model";
  public static final String MODEL_COMPARISON_average = "average";
  public static final String MODEL_COMPARISON_observedAverage = "observedAverage";
  public static final String MODEL_COMPARISON_predictedAverage = "predictedAverage";
  public static final String MODEL_COMPARISON_events = "events";
  public static final String MODEL_COMPARISON_lift = "lift";
  public static final String MODEL_COMPARISON_cumulativeLift = "cumulativeLift";
  public static final String MODEL_COMPARISON_liftBest = "liftBest";
  public static final String MODEL_COMPARISON_cumulativeLiftBest = "cumulativeLiftBest";
  public static final String MODEL_COMPARISON_cumulativePercentResponse = "cumulativePercentResponse";
  public static final String MODEL_COMPARISON_cumulativeResponse = "cumulativeResponse";
  /**
   * gain has the same text as a DECISION_TREE field.
   */
  public static final String MODEL_COMPARISON_gain = "gain";
  public static final String MODEL_COMPARISON_correct = "correct";
  public static final String MODEL_COMPARISON_accuracy = "accuracy";
  public static final String MODEL_COMPARISON_frequency = "frequency";
  public static final String MODEL_COMPARISON_selected = "selected";
  public static final String MODEL_COMPARISON_selectedLabel = "selectedLabel";
  public static final String MODEL_COMPARISON_visualizationType = "visualizationType";
  public static final String MODEL_COMPARISON_observationCount = "observationCount";
  /**
   * The fit statistic keys from rSquare through maxRescaledRSquare are each read by name. Their
   * declaration order carries no meaning.
   */
  public static final String MODEL_COMPARISON_rSquare = "rSquare";
  public static final String MODEL_COMPARISON_adjustedRSquare = "adjustedRSquare";
  public static final String MODEL_COMPARISON_sse = "sse";
  public static final String MODEL_COMPARISON_ase = "ase";
  public static final String MODEL_COMPARISON_rootMse = "rootMse";
  public static final String MODEL_COMPARISON_aic = "aic";
  public static final String MODEL_COMPARISON_aicc = "aicc";
  public static final String MODEL_COMPARISON_sbc = "sbc";
  public static final String MODEL_COMPARISON_minus2LogLikelihood = "minus2LogLikelihood";
  public static final String MODEL_COMPARISON_bic = "bic";
  public static final String MODEL_COMPARISON_maxRescaledRSquare = "maxRescaledRSquare";
  public static final String MODEL_COMPARISON_value = "value";
  public static final String MODEL_COMPARISON_barOffset = "barOffset";
  public static final String MODEL_COMPARISON_misclassification = "misclassification";
  public static final String MODEL_COMPARISON_cStatistic = "cStatistic";
  /**
   * ksStatistic is a separate key from the plain ks that GRADIENT_BOOSTING_TREE and FOREST use.
   */
  public static final String MODEL_COMPARISON_ksStatistic = "ksStatistic";
  public static final String MODEL_COMPARISON_fpr = "fpr";
  public static final String MODEL_COMPARISON_fdr = "fdr";
  public static final String MODEL_COMPARISON_f1Score = "f1Score";
  public static final String MODEL_COMPARISON_gini = "gini";
  public static final String MODEL_COMPARISON_gamma = "gamma";
  public static final String MODEL_COMPARISON_tau = "tau";
  public static final String MODEL_COMPARISON_variable = "variable";
  public static final String MODEL_COMPARISON_rank = "rank";
  public static final String MODEL_COMPARISON_importance = "importance";

  //ROCresults
  public static final String MODEL_COMPARISON_sensitivity = "sensitivity";
  public static final String MODEL_COMPARISON_oneMinusSpecificity = "oneMinusSpecificity";
  /**
   * The four ROC keys ending in Frequency are separate from the keys ending in Count that
   * GRADIENT_BOOSTING_TREE and FOREST declare, for example truePositiveFrequency versus
   * truePositiveCount.
   */
  public static final String MODEL_COMPARISON_truePositiveFrequency = "truePositiveFrequency";
  public static final String MODEL_COMPARISON_falsePositiveFrequency = "falsePositiveFrequency";
  public static final String MODEL_COMPARISON_trueNegativeFrequency = "trueNegativeFrequency";
  public static final String MODEL_COMPARISON_falseNegativeFrequency = "falseNegativeFrequency";

  // TopRankedValues
  public static final String TOP_RANKED_VALUES_inputVariable = "inputVariable";
  public static final String TOP_RANKED_VALUES_count = "count";
  public static final String TOP_RANKED_VALUES_includeMissing = "includeMissing";
  /**
   * rank has the same text as MODEL_COMPARISON_rank. sort is declared only here.
   */
  public static final String TOP_RANKED_VALUES_rank = "rank";
  public static final String TOP_RANKED_VALUES_sort = "sort";

  // COUNT_DISTINCT_SERVICE
  public static final String MIN_MAX_inputVariable = "inputVariable";
  /**
   * This field is initialized from MIN_MAX_inputVariable and is still a compile-time constant, so
   * it is inlined into its callers. Editing the MIN_MAX value changes both keys once callers are
   * recompiled.
   */
  public static final String COUNT_DISTINCT_SERVICE_inputVariable = MIN_MAX_inputVariable;
  public static final String STATISTICS_inputVariables = "inputVariables";
  /**
   * statistics, in the plural, is a separate key from BOX_PLOT_statistic.
   */
  public static final String STATISTICS_statistics = "statistics";
  /**
   * This field is initialized from STATISTICS_inputVariables, so the two always hold the same
   * text.
   */
  public static final String MEASURE_DETAILS_inputVariables = STATISTICS_inputVariables;

  // GeographicInfo
  public static final String GEOGRAPHIC_INFO_geoClassification = "geoClassification";
  /**
   * Each geoClassification and coordinateSpace key has a Label companion. All geographic keys are
   * declared only in this group.
   */
  public static final String GEOGRAPHIC_INFO_geoClassificationLabel = "geoClassificationLabel";
  public static final String GEOGRAPHIC_INFO_country = "country";
  public static final String GEOGRAPHIC_INFO_i18nName = "i18nName";
  public static final String GEOGRAPHIC_INFO_countryCode = "countryCode";
  public static final String GEOGRAPHIC_INFO_coordinateSpace = "coordinateSpace";
  public static final String GEOGRAPHIC_INFO_coordinateSpaceLabel = "coordinateSpaceLabel";

  // GetStopLists
  public static final String STOP_LISTS_tableName = "tableName";
  /**
   * The stop list keys repeat the TEXT_TOPICS texts tableName, casLib and locale.
   */
  public static final String STOP_LISTS_casLib = "casLib";
  public static final String STOP_LISTS_locale = "locale";

  // License info
  public static final String LICENSE_INFO_license = "license";
  /**
   * server has the same text as GENERATED_TABLE_INFO_server. license and forceLicense appear only
   * here.
   */
  public static final String LICENSE_INFO_server = "server";
  public static final String LICENSE_INFO_forceLicense = "forceLicense";

  // Generated table info
  public static final String GENERATED_TABLE_INFO_astoreTable = "astoreTable";
  /**
   * astoreTable, declared above, also appears under GRADIENT_BOOSTING_TREE, FOREST,
   * FACTORIZATION_MACHINE and SUPPORT_VECTOR_MACHINE. sessionId, library, table and
   * calculatedColumnsCode are declared only here.
   */
  public static final String GENERATED_TABLE_INFO_sessionId = "sessionId";
  public static final String GENERATED_TABLE_INFO_server = "server";
  public static final String GENERATED_TABLE_INFO_library = "library";
  public static final String GENERATED_TABLE_INFO_table = "table";
  public static final String GENERATED_TABLE_INFO_calculatedColumnsCode = "calculatedColumnsCode";

  // GradientBoostingTree
  public static final String GRADIENT_BOOSTING_TREE_scoreCodeNumber = "scoreCodeNumber";
  /**
   * decisionTreeModel has the same text as FOREST_decisionTreeModel.
   */
  public static final String GRADIENT_BOOSTING_TREE_decisionTreeModel = "decisionTreeModel";
  public static final String GRADIENT_BOOSTING_TREE_astoreTable = "astoreTable";

  /**
   * misclassificationRate, meanSquaredError and numTrees repeat under FOREST. MODEL_COMPARISON
   * uses the separate key misclassification.
   */
  public static final String GRADIENT_BOOSTING_TREE_misclassificationRate = "misclassificationRate";
  public static final String GRADIENT_BOOSTING_TREE_meanSquaredError = "meanSquaredError";
  public static final String GRADIENT_BOOSTING_TREE_numTrees = "numTrees";
  public static final String GRADIENT_BOOSTING_TREE_scoreCode = "scoreCode";
  public static final String GRADIENT_BOOSTING_TREE_exportCodePrepend = "exportCodePrepend";
  public static final String GRADIENT_BOOSTING_TREE_exportCodeAppend = "exportCodeAppend";

  public static final String GRADIENT_BOOSTING_TREE_dependentVariableLabel = "dependentVariableLabel";
  public static final String GRADIENT_BOOSTING_TREE_event = "event";
  public static final String GRADIENT_BOOSTING_TREE_eventLabel = "eventLabel";
  public static final String GRADIENT_BOOSTING_TREE_countUsed = "countUsed";
  public static final String GRADIENT_BOOSTING_TREE_countUsedLabel = "countUsedLabel";
  public static final String GRADIENT_BOOSTING_TREE_countUnused = "countUnused";
  public static final String GRADIENT_BOOSTING_TREE_countUnusedLabel = "countUnusedLabel";

    /**
     * The deeper indentation of these fields has no effect; they are ordinary members of the class
     * like the rest.
     */
    public static final String GRADIENT_BOOSTING_TREE_label = "label";
    public static final String GRADIENT_BOOSTING_TREE_importance = "importance";
    public static final String GRADIENT_BOOSTING_TREE_standardDeviation = "standardDeviation";

    public static final String GRADIENT_BOOSTING_TREE_percentile = "percentile";
    public static final String GRADIENT_BOOSTING_TREE_observationCount = "observationCount";
    public static final String GRADIENT_BOOSTING_TREE_lift = "lift";
    public static final String GRADIENT_BOOSTING_TREE_liftBest = "liftBest";
    public static final String GRADIENT_BOOSTING_TREE_cumulativeLift = "cumulativeLift";
    public static final String GRADIENT_BOOSTING_TREE_cumulativeLiftBest = "cumulativeLiftBest";
    public static final String GRADIENT_BOOSTING_TREE_predictedMean = "predictedMean";
    public static final String GRADIENT_BOOSTING_TREE_targetMean = "targetMean";
    /**
     * The confusion counts ending in Count repeat under FOREST, alongside cutOff, sensitivity and
     * oneMinusSpecificity.
     */
    public static final String GRADIENT_BOOSTING_TREE_truePositiveCount = "truePositiveCount";
    public static final String GRADIENT_BOOSTING_TREE_trueNegativeCount = "trueNegativeCount";
    public static final String GRADIENT_BOOSTING_TREE_falseNegativeCount = "falseNegativeCount";
    public static final String GRADIENT_BOOSTING_TREE_falsePositiveCount = "falsePositiveCount";
    public static final String GRADIENT_BOOSTING_TREE_cutOff = "cutOff";
    public static final String GRADIENT_BOOSTING_TREE_sensitivity = "sensitivity";
    public static final String GRADIENT_BOOSTING_TREE_oneMinusSpecificity = "oneMinusSpecificity";

    /**
     * ks and maxSeparation, with response, value and frequency, repeat under FOREST.
     */
    public static final String GRADIENT_BOOSTING_TREE_ks = "ks";
    public static final String GRADIENT_BOOSTING_TREE_response = "response";
    public static final String GRADIENT_BOOSTING_TREE_value = "value";
    public static final String GRADIENT_BOOSTING_TREE_frequency = "frequency";
    public static final String GRADIENT_BOOSTING_TREE_maxSeparation = "maxSeparation";

  // Forest
  public static final String FOREST_scoreCodeNumber = "scoreCodeNumber";
  /**
   * The forest group repeats every gradient boosting key text. It adds misclassificationRateOob,
   * meanSquaredErrorOob and the assessment settings binCount, maxIterationCount, threshold and
   * cutStep.
   */
  public static final String FOREST_decisionTreeModel = "decisionTreeModel";
  public static final String FOREST_astoreTable = "astoreTable";
  public static final String FOREST_misclassificationRate = "misclassificationRate";
  public static final String FOREST_meanSquaredError = "meanSquaredError";
  /**
   * The Oob variants are declared under no other prefix.
   */
  public static final String FOREST_misclassificationRateOob = "misclassificationRateOob";
  public static final String FOREST_meanSquaredErrorOob = "meanSquaredErrorOob";
  public static final String FOREST_numTrees = "numTrees";
  public static final String FOREST_scoreCode = "scoreCode";
  public static final String FOREST_exportCodePrepend = "exportCodePrepend";
  public static final String FOREST_exportCodeAppend = "exportCodeAppend";

  public static final String FOREST_dependentVariableLabel = "dependentVariableLabel";
  public static final String FOREST_event = "event";
  public static final String FOREST_eventLabel = "eventLabel";
  public static final String FOREST_countUsed = "countUsed";
  public static final String FOREST_countUsedLabel = "countUsedLabel";
  public static final String FOREST_countUnused = "countUnused";
  public static final String FOREST_countUnusedLabel = "countUnusedLabel";

    public static final String FOREST_label = "label";
    public static final String FOREST_importance = "importance";
    public static final String FOREST_standardDeviation = "standardDeviation";

    /**
     * These four settings carry the same texts as the ASSESSMENT fields of those suffixes.
     */
    public static final String FOREST_binCount = "binCount";
    public static final String FOREST_maxIterationCount = "maxIterationCount";
    public static final String FOREST_threshold = "threshold";
    public static final String FOREST_cutStep = "cutStep";
    public static final String FOREST_cutOff = "cutOff";

    public static final String FOREST_percentile = "percentile";
    public static final String FOREST_observationCount = "observationCount";
    public static final String FOREST_lift = "lift";
    public static final String FOREST_liftBest = "liftBest";
    public static final String FOREST_cumulativeLift = "cumulativeLift";
    public static final String FOREST_cumulativeLiftBest = "cumulativeLiftBest";
    public static final String FOREST_predictedMean = "predictedMean";
    public static final String FOREST_targetMean = "targetMean";
    public static final String FOREST_truePositiveCount = "truePositiveCount";
    public static final String FOREST_trueNegativeCount = "trueNegativeCount";
    public static final String FOREST_falseNegativeCount = "falseNegativeCount";
    public static final String FOREST_falsePositiveCount = "falsePositiveCount";
    public static final String FOREST_sensitivity = "sensitivity";
    public static final String FOREST_oneMinusSpecificity = "oneMinusSpecificity";
    public static final String FOREST_ks = "ks";
    public static final String FOREST_response = "response";
    public static final String FOREST_value = "value";
    public static final String FOREST_frequency = "frequency";
    public static final String FOREST_maxSeparation = "maxSeparation";


  // FactorizationMachine
  public static final String FACTORIZATION_MACHINE_scoredTable = "scoredTable";
  public static final String FACTORIZATION_MACHINE_model = "model";
  public static final String FACTORIZATION_MACHINE_astoreTable = "astoreTable";
  public static final String FACTORIZATION_MACHINE_independentVariables = "independentVariables";
  public static final String FACTORIZATION_MACHINE_dependentVariable = "dependentVariable";
  /**
   * factorCount and learnStep are declared only here. seed and maxIterationCount reuse texts from
   * other groups.
   */
  public static final String FACTORIZATION_MACHINE_factorCount = "factorCount";
  public static final String FACTORIZATION_MACHINE_maxIterationCount = "maxIterationCount";
  public static final String FACTORIZATION_MACHINE_learnStep = "learnStep";
  public static final String FACTORIZATION_MACHINE_seed = "seed";
  public static final String FACTORIZATION_MACHINE_countUsedLabel = "countUsedLabel";
  public static final String FACTORIZATION_MACHINE_countUnusedLabel = "countUnusedLabel";
  public static final String FACTORIZATION_MACHINE_countUsed = "countUsed";
  public static final String FACTORIZATION_MACHINE_countUnused = "countUnused";
  public static final String FACTORIZATION_MACHINE_description = "description";  // Model information
  public static final String FACTORIZATION_MACHINE_value = "value";  // Model information
  public static final String FACTORIZATION_MACHINE_label = "label";  // Fit statistics
  public static final String FACTORIZATION_MACHINE_mean = "mean";  // Forecast
  public static final String FACTORIZATION_MACHINE_standardDeviation = "standardDeviation";  // Forecast
  public static final String FACTORIZATION_MACHINE_count = "count";  // Target classes
  public static final String FACTORIZATION_MACHINE_iterationIndex = "iterationIndex";  // Loss function
  public static final String FACTORIZATION_MACHINE_loss = "loss";  // Loss function
  /**
   * level and bias are separate keys. bias has the same text as NEURAL_NETWORK_bias.
   */
  public static final String FACTORIZATION_MACHINE_level = "level"; // Bias
  public static final String FACTORIZATION_MACHINE_bias = "bias"; // Bias
  public static final String FACTORIZATION_MACHINE_factorSet = "factorSet";  // FactorWeight
  public static final String FACTORIZATION_MACHINE_scoreCode = "scoreCode";  // scoreCode
  public static final String FACTORIZATION_MACHINE_exportCodePrepend = "exportCodePrepend";
  public static final String FACTORIZATION_MACHINE_exportCodeAppend = "exportCodeAppend";
  public static final String FACTORIZATION_MACHINE_derivedCodePrepend = "derivedCodePrepend";
  public static final String FACTORIZATION_MACHINE_derivedCodeAppend = "derivedCodeAppend";
  public static final String FACTORIZATION_MACHINE_purpose = "purpose";
  public static final String FACTORIZATION_MACHINE_xref = "xref";
  public static final String FACTORIZATION_MACHINE_usage = "usage";

  // SupportVectorMachine
  public static final String SUPPORT_VECTOR_MACHINE_scoredTable = "scoredTable";
  public static final String SUPPORT_VECTOR_MACHINE_model = "model";
  public static final String SUPPORT_VECTOR_MACHINE_astoreTable = "astoreTable";
  public static final String SUPPORT_VECTOR_MACHINE_independentVariables = "independentVariables";
  public static final String SUPPORT_VECTOR_MACHINE_dependentVariable = "dependentVariable";
  /**
   * partitionVariable has the same text as NEURAL_NETWORK_partitionVariable.
   */
  public static final String SUPPORT_VECTOR_MACHINE_partitionVariable = "partitionVariable";
  /**
   * kernel, penalty, tolerance, useMissingData and scaleIntervalValues are declared under no other
   * prefix.
   */
  public static final String SUPPORT_VECTOR_MACHINE_kernel = "kernel";
  public static final String SUPPORT_VECTOR_MACHINE_maxIterationCount = "maxIterationCount";
  public static final String SUPPORT_VECTOR_MACHINE_useMissingData = "useMissingData";
  public static final String SUPPORT_VECTOR_MACHINE_penalty = "penalty";
  public static final String SUPPORT_VECTOR_MACHINE_tolerance = "tolerance";
  public static final String SUPPORT_VECTOR_MACHINE_scaleIntervalValues = "scaleIntervalValues";
  public static final String SUPPORT_VECTOR_MACHINE_event = "event";
  public static final String SUPPORT_VECTOR_MACHINE_countUsedLabel = "countUsedLabel";
  public static final String SUPPORT_VECTOR_MACHINE_countUnusedLabel = "countUnusedLabel";
  public static final String SUPPORT_VECTOR_MACHINE_countUsed = "countUsed";
  public static final String SUPPORT_VECTOR_MACHINE_countUnused = "countUnused";
  public static final String SUPPORT_VECTOR_MACHINE_eventLabel = "eventLabel";
  public static final String SUPPORT_VECTOR_MACHINE_dependentVariableLabel = "dependentVariableLabel";
  /**
   * eventString has the same text as NEURAL_NETWORK_eventString and is a separate key from
   * eventLabel.
   */
  public static final String SUPPORT_VECTOR_MACHINE_eventString = "eventString";  // Model information
  public static final String SUPPORT_VECTOR_MACHINE_description = "description";  // Model information
  public static final String SUPPORT_VECTOR_MACHINE_value = "value";  // Model information
  /**
   * iterationIndex has the same text as FACTORIZATION_MACHINE_iterationIndex, while GLM and
   * LOGISTIC_REGRESSION use iteration.
   */
  public static final String SUPPORT_VECTOR_MACHINE_iterationIndex = "iterationIndex"; // Iteration History
  public static final String SUPPORT_VECTOR_MACHINE_complementarity = "complementarity"; // Iteration History
  public static final String SUPPORT_VECTOR_MACHINE_feasibility = "feasibility"; // Iteration History
  public static final String SUPPORT_VECTOR_MACHINE_scoreCode = "scoreCode";  // scoreCode
  public static final String SUPPORT_VECTOR_MACHINE_exportCodePrepend = "exportCodePrepend";
  public static final String SUPPORT_VECTOR_MACHINE_exportCodeAppend = "exportCodeAppend";
  public static final String SUPPORT_VECTOR_MACHINE_derivedCodePrepend = "derivedCodePrepend";
  public static final String SUPPORT_VECTOR_MACHINE_derivedCodeAppend = "derivedCodeAppend";
  public static final String SUPPORT_VECTOR_MACHINE_purpose = "purpose";
  public static final String SUPPORT_VECTOR_MACHINE_xref = "xref";
  public static final String SUPPORT_VECTOR_MACHINE_usage = "usage";
  /**
   * observed, firstValue, secondValue and total are declared only in this group.
   */
  public static final String SUPPORT_VECTOR_MACHINE_observed = "observed"; // Misclassification table
  public static final String SUPPORT_VECTOR_MACHINE_firstValue = "firstValue"; // Misclassification table
  public static final String SUPPORT_VECTOR_MACHINE_secondValue = "secondValue"; // Misclassification table
  public static final String SUPPORT_VECTOR_MACHINE_total = "total"; // Misclassification table
  public static final String SUPPORT_VECTOR_MACHINE_label = "label"; // Fit statistics
  /**
   * The section keys from outputInfo to generatedXrefs name whole blocks rather than single
   * values. All of them except generatedXrefs appear under no other prefix.
   */
  public static final String SUPPORT_VECTOR_MACHINE_outputInfo = "outputInfo"; // outputInfo section
  public static final String SUPPORT_VECTOR_MACHINE_fitStatistics = "fitStatistics"; // Fit statistics
  public static final String SUPPORT_VECTOR_MACHINE_modelInformation = "modelInformation"; // Model information
  public static final String SUPPORT_VECTOR_MACHINE_trainingInfo = "trainingInfo"; // Training information
  public static final String SUPPORT_VECTOR_MACHINE_iterationInfo = "iterationInfo"; // Iteration history
  public static final String SUPPORT_VECTOR_MACHINE_misclassificationMatrix = "misclassificationMatrix"; // Misclass table
  public static final String SUPPORT_VECTOR_MACHINE_scoreCodeNewColumns = "scoreCodeNewColumns"; // scoreCode newColumns
  public static final String SUPPORT_VECTOR_MACHINE_generatedXrefs = "generatedXrefs"; // generatedXrefs

  // NeuralNetwork
  public static final String NEURAL_NETWORK_scoreCodeNumber = "scoreCodeNumber";

  public static final String NEURAL_NETWORK_model = "model";
  /**
   * comparisonData is declared only here. model above has the same text as the
   * FACTORIZATION_MACHINE and SUPPORT_VECTOR_MACHINE fields of that suffix.
   */
  public static final String NEURAL_NETWORK_comparisonData = "comparisonData";

  public static final String NEURAL_NETWORK_dependentVariable = "dependentVariable";
  public static final String NEURAL_NETWORK_independentVariables = "independentVariables";
  public static final String NEURAL_NETWORK_weightVariable = "weightVariable";
  public static final String NEURAL_NETWORK_partitionVariable = "partitionVariable";
  public static final String NEURAL_NETWORK_event = "event";

  /**
   * The training settings from maxNeuronsPerLayer to hiddenLayers are declared in this group
   * alone, apart from seed, distribution, includeMissing and maximumIterations, which reuse texts
   * from other groups.
   */
  public static final String NEURAL_NETWORK_maxNeuronsPerLayer = "maxNeuronsPerLayer";
  public static final String NEURAL_NETWORK_seed = "seed";
  public static final String NEURAL_NETWORK_distribution = "distribution";
  public static final String NEURAL_NETWORK_activationFunction = "activationFunction";
  public static final String NEURAL_NETWORK_standardizationMethod = "standardizationMethod";
  public static final String NEURAL_NETWORK_includeMissing = "includeMissing";
  public static final String NEURAL_NETWORK_optimization = "optimization";
  public static final String NEURAL_NETWORK_maximumIterations = "maximumIterations";
  public static final String NEURAL_NETWORK_maximumSeconds = "maximumSeconds";
  public static final String NEURAL_NETWORK_learningRate = "learningRate";
  public static final String NEURAL_NETWORK_annealingRate = "annealingRate";
  public static final String NEURAL_NETWORK_allowNeuronDirectConnect = "allowNeuronDirectConnect";
  public static final String NEURAL_NETWORK_hiddenLayers = "hiddenLayers";

  /**
   * networkStepX, networkStepY, verticalLayout, horizontalLayout and numNeurons appear under no
   * other prefix.
   */
  public static final String NEURAL_NETWORK_networkStepX = "networkStepX";
  public static final String NEURAL_NETWORK_networkStepY = "networkStepY";
  public static final String NEURAL_NETWORK_verticalLayout = "verticalLayout";
  public static final String NEURAL_NETWORK_horizontalLayout = "horizontalLayout";
  public static final String NEURAL_NETWORK_numNeurons = "numNeurons";

  public static final String NEURAL_NETWORK_countUsed = "countUsed";
  public static final String NEURAL_NETWORK_countUnused = "countUnused";

  public static final String NEURAL_NETWORK_countUsedLabel = "countUsedLabel";
  public static final String NEURAL_NETWORK_countUnusedLabel = "countUnusedLabel";
  public static final String NEURAL_NETWORK_dependentVariableLabel = "dependentVariableLabel";
  public static final String NEURAL_NETWORK_eventLabel = "eventLabel";
  public static final String NEURAL_NETWORK_eventString = "eventString";

  public static final String NEURAL_NETWORK_reason = "reason";
  /**
   * progress is declared only here. loss has the same text as FACTORIZATION_MACHINE_loss.
   */
  public static final String NEURAL_NETWORK_progress = "progress";
  public static final String NEURAL_NETWORK_objective = "objective";
  public static final String NEURAL_NETWORK_loss = "loss";

  public static final String NEURAL_NETWORK_description = "description";
  public static final String NEURAL_NETWORK_value = "value";

  public static final String NEURAL_NETWORK_itemType = "itemType";
  public static final String NEURAL_NETWORK_itemTypeLa = "itemTypeLa";
  public static final String NEURAL_NETWORK_uniqueId = "uniqueId";
  /**
   * from, to, x and y repeat the NETWORK_DIAGRAM texts. fromLabel and toLabel are declared only
   * here.
   */
  public static final String NEURAL_NETWORK_from = "from";
  public static final String NEURAL_NETWORK_to = "to";
  public static final String NEURAL_NETWORK_x = "x";
  public static final String NEURAL_NETWORK_y = "y";
  public static final String NEURAL_NETWORK_nodeLabel = "nodeLabel";
  public static final String NEURAL_NETWORK_fromLabel = "fromLabel";
  public static final String NEURAL_NETWORK_toLabel = "toLabel";

  /**
   * min and max have the same text as BOX_PLOT_min and BOX_PLOT_max.
   */
  public static final String NEURAL_NETWORK_min = "min";
  public static final String NEURAL_NETWORK_max = "max";
  public static final String NEURAL_NETWORK_average = "average";
  public static final String NEURAL_NETWORK_standardDeviation = "standardDeviation";

  public static final String NEURAL_NETWORK_bias = "bias";
  public static final String NEURAL_NETWORK_weight = "weight";
  /**
   * magnitude is declared under no other prefix.
   */
  public static final String NEURAL_NETWORK_magnitude = "magnitude";

  public static final String NEURAL_NETWORK_scoreCode = "scoreCode";
  public static final String NEURAL_NETWORK_exportCodePrepend = "exportCodePrepend";
  public static final String NEURAL_NETWORK_exportCodeAppend = "exportCodeAppend";
  public static final String NEURAL_NETWORK_derivedCodePrepend = "derivedCodePrepend";
  public static final String NEURAL_NETWORK_derivedCodeAppend = "derivedCodeAppend";

  public static final String NEURAL_NETWORK_purpose = "purpose";
  public static final String NEURAL_NETWORK_xref = "xref";
  public static final String NEURAL_NETWORK_usage = "usage";

  // Partition
  public static final String PARTITION_partitionTable = "partitionTable";
  /**
   * copyVarNameList and stratifiedVarNameList are separate list keys. Both, with partitionTable
   * and partitionColumn, appear only here.
   */
  public static final String PARTITION_copyVarNameList = "copyVarNameList";
  public static final String PARTITION_stratifiedVarNameList = "stratifiedVarNameList";
  public static final String PARTITION_samplingType = "samplingType";
  /**
   * trainingPercent and testingPercent are two independent keys. Nothing in this class ties their
   * values together.
   */
  public static final String PARTITION_trainingPercent = "trainingPercent";
  public static final String PARTITION_testingPercent = "testingPercent";
  public static final String PARTITION_seed = "seed";
  public static final String PARTITION_partitionColumn = "partitionColumn";
  /**
   * purpose, xref and usage repeat the generated cross-reference texts of the model groups.
   */
  public static final String PARTITION_purpose = "purpose";
  public static final String PARTITION_xref = "xref";
  public static final String PARTITION_usage = "usage";

}
