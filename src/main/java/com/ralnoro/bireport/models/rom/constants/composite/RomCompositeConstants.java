/*
 * Names the roles a part plays in a composite (primary, supporting, underlying) and the container
 * type strings for each kind of analytic model.
 */
package com.ralnoro.bireport.models.rom.constants.composite;

public class RomCompositeConstants {
	
	public static final String ROLE_PRIMARY = "primary";
	public static final String ROLE_SUPPORTING = "supporting";
	public static final String ROLE_UNDERLYING = "underlying";
		
	/**
	 * Each container value is the exact string matched against; CONTAINER_RANDOM_FOREST and
	 * CONTAINER_FOREST are separate values, randomForestContainer and forestContainer.
	 */
	public static final String CONTAINER_ANALYTICS_FACT_MAC = "analyticsFactMacContainer";
	public static final String CONTAINER_CLUSTER = "clusterContainer";
	public static final String CONTAINER_DECISION_TREE = "decisionTreeContainer";
	public static final String CONTAINER_GAM = "gamContainer";
	public static final String CONTAINER_GLM = "glmContainer";
	public static final String CONTAINER_GLM_REGRESSION = "glmRegressionContainer";
	public static final String CONTAINER_GRADIENT_BOOSTING = "gradientBoostingContainer";
	public static final String CONTAINER_LINEAR_REGRESSION = "linearRegressionContainer";
	public static final String CONTAINER_LOGISTIC_REGRESSION = "logisticRegressionContainer";
	public static final String CONTAINER_MODEL_COMPARISON = "modelComparisonContainer";
	public static final String CONTAINER_NEURAL_NETWORK = "neuralNetworkContainer";
	public static final String CONTAINER_RANDOM_FOREST = "randomForestContainer";
	public static final String CONTAINER_FOREST = "forestContainer";
	public static final String CONTAINER_SUPPORT_VECTOR_MACHINE = "supportVectorMachineContainer";
	public static final String CONTAINER_TEXT_ANALYTICS = "textAnalyticsContainer";
	public static final String CONTAINER_NPLR = "nplrContainer";
	public static final String CONTAINER_BAYESIAN_NETWORK = "bayesianNetworkContainer";
	/**
	 * This constant's value is predictionAutomationContainer, so search for that string rather
	 * than the constant's name when tracing it.
	 */
	public static final String CONTAINER_PRECISION_AUTOMATION = "predictionAutomationContainer";
	public static final String CONTAINER_SCENARIO_ANALYSIS = "scenarioAnalysisContainer";
	
	/**
	 * Each of these equals a container value with one trailing space, for example
	 * "supportVectorMachineContainer " for TYPO_VESTIGE_TWO, so it equals only an input that keeps
	 * that space.
	 */
	public static final String TYPO_VESTIGE_ONE = CONTAINER_PRECISION_AUTOMATION + " ";
	public static final String TYPO_VESTIGE_TWO = CONTAINER_SUPPORT_VECTOR_MACHINE + " ";
	
	
}
