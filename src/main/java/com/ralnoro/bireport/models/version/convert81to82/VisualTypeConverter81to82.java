package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class converts a Visual Type editor property key by promoting its
 * corresponding value to a Graph.graphType property, on an applicable graph.
 *
 */
public class VisualTypeConverter81to82 {

	private SASReport report;
	
	public VisualTypeConverter81to82 (SASReport report) {
		this.report = report;
	}
	
	
	/**
	 * Applies the conversion to every Graph found under the report and changes the model in place.
	 */
	public void convertVisualTypesToGraphTypes( ) {
		
		// Find all graphs
		List<Graph> graphsList = ReportElementVisitorUtils.getElementsByType(report, Graph.class)
				.stream().map(elem -> (Graph)elem).collect(Collectors.toList());
		
		for (Graph graph : graphsList) {
			convertVisualType(graph);			
		}
	}
	
	
	/**
	 * Finds the visualType Editor property and promotes it to a Graph.graphType property.
	 * Removes the property if copied successfully or if a graphType property value is already set.
	 * @param graph 
	 */
	private static void convertVisualType(Graph graph) {
		
		
		// Looks at every EditorProperty under the graph, not only the graph's own. Only the first
		// visualType property is used, and any further ones are left in place.
		List<EditorProperty> vizTypePropList = ReportElementVisitorUtils.getElementsByType(graph, EditorProperty.class)
				.stream().map(elem -> (EditorProperty)elem).filter(prop -> "visualType".equals(prop.getPropertyKey())).collect(Collectors.toList());
		if (!vizTypePropList.isEmpty()) {
			EditorProperty vizTypeProp = vizTypePropList.get(0);
			// The cast assumes the property's parent is an EditorProperties. Any other parent
			// throws a ClassCastException.
			EditorProperties editorProps = (EditorProperties) vizTypeProp.getParent();		
			// An existing graphType is never overwritten, and in that case the visualType property
			// is simply dropped. When the value has no mapping, the property is kept so it is not
			// lost.
			if (graph.getGraphType() == null) {
				String mappedGraphType = mapVizTypeToGraphType(vizTypeProp.getValue());
				if (mappedGraphType != null) {
					graph.setGraphType(mappedGraphType);
					removeVizTypeProp(vizTypeProp, editorProps);
				}
			}
			else {
				removeVizTypeProp(vizTypeProp, editorProps);
			}
		}
		
	}


	/**
	 * Removes the visualType property from the editorProperties it is found in.
	 * If the editorProperties become empty, the editor properties of the parent
	 * graph are set to null.
	 * 
	 * @param vizTypeProp
	 * @param editorProps
	 */
	private static void removeVizTypeProp(EditorProperty vizTypeProp, EditorProperties editorProps) {
		List<EditorProperty> editorPropList = editorProps.getEditorPropertyList(); 
		editorPropList.remove(vizTypeProp);
		// The emptied container is cleared only when its parent is a Graph. In any other parent an
		// empty EditorProperties is left behind.
		if (editorPropList.isEmpty()) {
			ReportElement parent = editorProps.getParent();
			if (parent instanceof Graph) {
				((Graph) parent).setEditorProperties(null);
			}
		}
	}


	/**
	 * Returns the graphType value that corresponds to the visualType value.
	 * @param vizTypeVal value of the visualType property
	 * @return graphType value that corresponds to the visualType value or null if one does not exist
	 */
	private static String mapVizTypeToGraphType(String vizTypeVal) {
		
		String mappedVal;
		// A switch on a String throws a NullPointerException for null, so a visualType property
		// with a null value fails here. Matching is case-sensitive. Unknown values give null, and
		// the caller then leaves the graph unchanged.
		switch (vizTypeVal) {
		case "forecast":
			mappedVal = "forecast";
			break;
		case "GeneralizedAdditive":
			mappedVal = "generalizedAdditive";
			break;
		case "GeneralizedAdditiveIterationPlot":
			mappedVal = "generalizedAdditiveIterationPlot";
			break;
		case "GeneralizedAdditiveAssessment":
			mappedVal = "generalizedAdditiveAssessment";
			break;
		case "GeneralizedAdditiveSpline":
			mappedVal = "generalizedAdditiveSpline";
			break;
		case "NPLR":
			mappedVal = "NPLR";
			break;
		case "NPLRIterationPlot":
			mappedVal = "NPLRIterationPlot";
			break;
		case "NPLRAssessment":
			mappedVal = "NPLRAssessment";
			break;
		case "NPLRSpline":
			mappedVal = "NPLRSpline";
			break;
		case "modelComparison":
			mappedVal = "modelComparisonAssessment";
			break;
		case "MODEL_COMPARISON_FIT":
			mappedVal = "modelComparisonFit";
			break;
		case "modelComparisonRoc":
			mappedVal = "modelComparisonRoc";
			break;
		case "modelComparisonMisclassification":
			mappedVal = "modelComparisonMisclassification";
			break;
		case "MODEL_COMPARISON_RELATIVE_IMPORTANCE":
			mappedVal = "modelComparisonRelativeImportance";
			break;
		case "TOPICS":
			mappedVal = "textTopics";
			break;
		case "TERM_CLOUD":
			mappedVal = "termCloud";
			break;
		case "DOCUMENT_TABLE":
			mappedVal = "documentTable";
			break;
		case "analyticsFactMac":
			mappedVal = "factorizationMachine";
			break;
		case "analyticsFactMacAssessment":
			mappedVal = "factorizationMachineAssessment";
			break;
	    case "GradientBoosting":
	    	mappedVal = "gradientBoosting";
	    	break;
	    case "GradientBoostingAssessment":
	    	mappedVal = "gradientBoostingAssessment";
	    	break;
	    case "GradientBoostingErrorRate":
			mappedVal = "gradientBoostingErrorRate";
			break;
	    case "RandomForest":
	    	mappedVal = "forest";
	    	break;
	    case "RandomForestAssessment":
	    	mappedVal = "forestAssessment";
	    	break;
	    case "RandomForestErrorRate":
	    	mappedVal = "forestErrorRate";
	    	break;
	    case "ANALYTICS_NNET":
	    	mappedVal = "neuralNetwork";
	    	break;
	    case "NNET_ITERATION_HISTORY":
	    	mappedVal = "neuralNetworkIterationHistory";
	    	break;
	    case "nnet_assessment":
	    	mappedVal = "nnetAssessment";
	    	break;
	    case "analyticsSvm":
	    	mappedVal = "supportVectorMachine";
	    	break;
	    case "analyticsSvmAssessment":
	    	mappedVal = "supportVectorMachineAssessment";
	    	break;
	    case "factorizationMachineRecommendations":
	    	mappedVal = "factorizationMachineRecommendations";
	    	break;
		default:
			mappedVal = null;
			break;
		}
		return mappedVal;
	}
	
}
