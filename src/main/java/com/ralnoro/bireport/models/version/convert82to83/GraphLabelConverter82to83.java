/*
 * Sets the display label of each graph in the report from its graph type, so that graphs carry
 * their 8.3 labels. All Graph elements are fetched through ReportElementVisitorUtils, and a switch
 * maps each type to a fixed label. The label is written only when the switch produced one, so
 * graphs with a null or unlisted type keep their current label. Most labels depend only on the
 * type; "neuralNetworkIterationHistory" also depends on the old label.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;

public class GraphLabelConverter82to83 {

	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	private SASReport report;
	private String startVersion;
	private String finalVersion;
	
	/**
	 * Hidden so that every instance is built with a report to work on.
	 */
	private GraphLabelConverter82to83() { }
	
	public GraphLabelConverter82to83(SASReport report, String startVersion, String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
	}

	public void fixupGraphLabels() {
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (elements != null) {
			for(ReportElement element : elements) {
				Graph graph = (Graph) element;
				String graphType = graph.getGraphType();
				if (graphType != null) {
					// Stays null when no case matches, which the check after the switch uses to
					// skip setLabel.
					String label = null;
					switch(graphType) {
						case "cluster" : 
							label = "Cluster Diagram";
							break;
						case "pcPlot" :
							label = "Parallel Coordinates";
							break;
						case "decisionTree" :
							label = "Decision Tree";
							break;
						case "iciclePlot" :
							label = "Icicle";
							break;
						case "varImportance" :
							label = "Variable Importance";
							break;
						case "liftAssessment" :
							label = "Assessment";
							break;
						// Regression types fall through to a shared label, so linear, logistic and
						// glm graphs all become "Fit Summary".
						case "linearRegression":
						case "logisticRegression":
						case "glmRegression":
							label = "Fit Summary";
							break;
						case "linearInfluence":
						case "logisticInfluence":
							label = "Influence";
							break;
						case "linearResidual":
						case "logisticResidual":
						case "glmResidual":
							label = "Residual";
							break;
						case "linearAssessment":
						case "logisticAssessment":
						case "glmAssessment":
							label = "Assessment";
							break;
						case "factorizationMachine" :
							label = "Iteration";
							break;
						case "forestErrorRate" :
							label = "Error";
							break;
						case "neuralNetwork" :
							label = "Network Diagram";
							break;
						case "neuralNetworkIterationHistory" :
							// Here the new label depends on the old one. A missing label, or one
							// matching neither prefix, is left unchanged.
							String oldLabel = graph.getLabelAttribute() != null ? graph.getLabelAttribute() : "";
							// For example, an old label "Iteration History" starts with
							// "Iteration" and becomes "Iteration".
							if (oldLabel.startsWith("Relative Importance")) {
								label = "Relative Importance";
							} else if (oldLabel.startsWith("Iteration")) {
								label = "Iteration";
							} 
							break;
						case "supportVectorMachine" :
							label = "Relative Importance";
							break;
						case "supportVectorMachineAssessment" :
							label = "Assessment";
							break;
					}
					// Only a matched type changes the graph; running this twice gives the same
					// labels.
					if (label != null) {
						graph.setLabel(label);
					}
				}
			}
		}
	}
}
