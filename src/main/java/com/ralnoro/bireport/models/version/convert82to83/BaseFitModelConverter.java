/*
 * Converts each fit-model composite visual in a SASReport by rewriting the graph models, data
 * definitions, StatGraph XML and report interactions of its member graphs. convertFitModels walks
 * the composites of containerType, and convertFitModelComposite sorts each composite's members
 * into fit-model, residual, influence and assessment graphs by comparing their graph types with
 * the protected type fields. When promotionInputType carries the matching source and version,
 * setupE2RFixup first caches the fit model's variables in instance fields, and fixE2R_82Report
 * applies its rewrites using them. The general convertResidual, convertInfluence,
 * convertAssessment and fixInteractions steps then run. Several protected methods return empty
 * defaults here and are hooks that supply query types, statistic names and regression handling.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.CrossEffectInteraction;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItems;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItemsChildInterface;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.interaction.InteractionElementReference;
import com.ralnoro.bireport.models.interaction.Interactions;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.MessageHolder;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

/**
 * Instances need report, factory and promotionInputType assigned before convertFitModels runs:
 * promotionInputType is dereferenced for every composite that has a fit-model graph, and factory
 * names every element this class creates.
 */
public class BaseFitModelConverter {
	/**
	 * These query-type names are fixed keys. PROC_QUERY_TYPE_LINEAR_REGRESSION is used directly
	 * when fixE2R_FitModelGtml looks up group statistics, whatever fitModelProcQueryType holds.
	 */
	protected static final String PROC_QUERY_TYPE_LINEAR_REGRESSION = "linearRegression";
	protected static final String PROC_QUERY_TYPE_LOGISTIC_REGRESSION = "logisticRegression";
	protected static final String PROC_QUERY_TYPE_GLM_REGRESSION = "glm";
	
	/**
	 * Used only for the debug message written when removeAdvGroupByRankCalcItem drops a rank item.
	 */
	private ReportLogger reportLogger = new ReportLogger(this.getClass()
			.getName());

	protected SASReport report;
	protected String startVersion;
	protected String finalVersion;
	protected PromotionInputType promotionInputType;
	protected UniqueNameFactory factory;
	protected String containerType = "";
	/**
	 * These are compared with Graph.getGraphType in convertFitModelComposite and getFitModelGraph.
	 * With the empty defaults, only a graph whose type is the empty string would match, and the
	 * fit-model type is tested first, so it wins if two fields hold the same value.
	 */
	protected String fitModelGraphType = "";
	protected String influenceGraphType = "";
	protected String residualGraphType = "";
	protected String assessmentGraphType = "";
	/**
	 * Selects the procedural query in the fit-model graph's data definition that is read for
	 * showInfluence, selectedStatistic, the cached variables and useVariableSelection.
	 */
	protected String fitModelProcQueryType = "";
	
	/**
	 * Editor property removed from the residual and influence graphs during conversion.
	 */
	private static final String FIT_ROLE_FILTER_PROPERTY_NAME = "fitRoleFilter";
	/**
	 * Rank items whose rank-by data item has a label starting with this prefix are deleted in
	 * group-by mode by removeAdvGroupByRankCalcItem.
	 */
	private static final String VAE_CALC_ITEM_PREFIX = "C1000";
	/**
	 * Holds the composite being converted so that getFitModelGraph and fixE2R_Tables can reach it.
	 * After convertFitModels finishes, it still points at the last composite.
	 */
	private CompositeVisual currentCompositeVisual;
	/**
	 * The variable fields below are filled only by setupE2RFixup, which nulls all of them first. A
	 * null list means the argument was not found, and the list getters turn that into an empty
	 * list. A non-null groupingVariables is what makes isGroupBy true.
	 */
	private BusinessItem dependentVariable;
	private List<BusinessItem> independentVariables;
	private List<BusinessItem> interactionVariables;
	private BusinessItem weightVariable;
	private BusinessItem frequencyVariable;
	private List<BusinessItem> groupingVariables;
	private List<BusinessItem> rankItemVariables;

	/**
	 * The field is assigned before each conversion because helpers called deep inside, such as
	 * fixE2R_Tables, read the composite through getCurrentCompositeVisual rather than through a
	 * parameter.
	 */
	public void convertFitModels() {
		List<CompositeVisual> fitModelCompositeList = ConversionHelper.getCompositeVisualListOfType(report, containerType);
		for (CompositeVisual compositeVisual : fitModelCompositeList) {
			currentCompositeVisual = compositeVisual;
			convertFitModelComposite(compositeVisual);
		}
	}
	
	/**
	 * Converts one composite. If several members share a graph type, the last one in member order
	 * is kept, whereas getFitModelGraph keeps the first. Nothing is converted unless a fit-model
	 * graph is found, but Text members still get dynamic brushes turned off during the scan.
	 */
	private void convertFitModelComposite(CompositeVisual fitModelComposite){
		Graph fitModelGraph = null;
		Graph residualGraph = null;
		Graph assessmentGraph = null;
		Graph influenceGraph = null;

		List<CompositeMember> compositeMemberList = fitModelComposite.getCompositeMemberList();
		for (CompositeMember compositeMember : compositeMemberList) {
			VisualElement visualElement = compositeMember.getReferenceObject();
			if(visualElement instanceof Graph) {
				String graphType = ((Graph)visualElement).getGraphType();
				if (fitModelGraphType.equals(graphType)) {
					fitModelGraph = ((Graph)visualElement); 
				} else if (residualGraphType.equals(graphType)) {
					residualGraph = ((Graph)visualElement); 
				} else if(assessmentGraphType.equals(graphType)) {
					assessmentGraph = (Graph)visualElement;
				} else if(influenceGraphType.equals(graphType)) {
					influenceGraph = (Graph)visualElement;
				}
			} else if (visualElement instanceof Text) {
				visualElement.setApplyDynamicBrushes("no");
			}
		}
		
		// The E2R fixups run before the general conversions, so convertResidual, convertInfluence
		// and the others see the data definitions and XML as the fixups left them.
		if(fitModelGraph != null) {
			// The source must equal the exact literal "e2r or r2r" and the version must equal
			// "production"; any other pair skips setupE2RFixup and fixE2R_82Report entirely.
			if( ("e2r or r2r").equals(promotionInputType.source) && "production".equals(promotionInputType.version)) {
				setupE2RFixup(fitModelGraph);
				fixE2R_82Report(fitModelGraph, residualGraph, influenceGraph, assessmentGraph);
			}
			
			// The flag comes from the fit-model graph but governs the residual and influence
			// graphs. For example, showInfluence true with a histogram residual still gives "no"
			// brushes.
			boolean showInfluence = getShowInfluence(fitModelGraph);
			boolean isResidOrInflHisto = isHistogram(residualGraph) || isHistogram(influenceGraph);
			
			convertFitModel(fitModelGraph);
			convertResidual(residualGraph, showInfluence, isResidOrInflHisto);
			convertInfluence(influenceGraph, showInfluence, isResidOrInflHisto);
			convertAssessment(assessmentGraph);
			// Runs last and only removes links between residual and influence graphs when
			// influence is hidden, which complements fixE2R_Interactions, which adds them only
			// when influence is shown.
			fixInteractions(residualGraph, influenceGraph, showInfluence);
		}
	}
	
	/**
	 * Delegates to the convertRegression hook, which does nothing in this class.
	 */
	private void convertFitModel(Graph fitModelGraph) {
		convertRegression(fitModelGraph);
	}
	
	protected void convertRegression(Graph graph) {

	}

	/**
	 * A null residual graph is skipped. When the graph is not a histogram, its y axis is
	 * re-centred by fixUpdateViewMinMaxToCenterOn. Only the exact lowercase value "true" counts as
	 * a histogram here, whereas isHistogram uses Boolean.parseBoolean, which ignores case.
	 */
	protected void convertResidual(Graph residualGraph, boolean showInfluence, boolean isResidOrInflHisto) {
		if(residualGraph != null) {
			fixApplyDynamicBrushes(residualGraph, showInfluence, isResidOrInflHisto);
			VisualElementHelper.removeEditorPropertyFromElement(residualGraph, FIT_ROLE_FILTER_PROPERTY_NAME);
			
			boolean isHistogram = false;
			EditorProperty useHistogramForResidual = ConversionHelper.findGraphEditorProperty(residualGraph, "useHistogramForResidual");
			if(useHistogramForResidual != null) {
				String useHistogramForResidualValue = useHistogramForResidual.getValue();
				if("true".equals(useHistogramForResidualValue)) {
					isHistogram = true;
				}
			}
			
			if(!isHistogram) {
				fixUpdateViewMinMaxToCenterOn(residualGraph);
			}
		}
	}
	
	/**
	 * For a non-null influence graph, it adds data items for the hook-named statistics, reworks
	 * any histogram query and then sets brushes and editor properties. The data-definition steps
	 * are skipped when the graph has no data definition, but the property steps still run.
	 */
	protected void convertInfluence(Graph influenceGraph, boolean showInfluence, boolean isResidOrInflHisto) {
		if(influenceGraph != null) {
			ParentDataDefinition pdd = (ParentDataDefinition) influenceGraph.getDataDefinition();
			if(pdd != null) {
				List<String> missingStatItems = getMissingInfluenceDataItems();
				addMissingStatItems(pdd, missingStatItems);
				
				fixInflHistoProcQuery(pdd);
			}
			
			fixApplyDynamicBrushes(influenceGraph, showInfluence, isResidOrInflHisto);
			// The editor property is added, or overwritten, with "influence" on every converted
			// influence graph.
			ConversionHelper.addOrUpdateGraphEditorProperty(influenceGraph, "influencePlotType", "influence");
			VisualElementHelper.removeEditorPropertyFromElement(influenceGraph, FIT_ROLE_FILTER_PROPERTY_NAME);
		}
	}
	
	/**
	 * isPartitioned returns false for a null graph, so a composite without an assessment graph
	 * skips the validation fixup. The E2R check guards null explicitly.
	 */
	protected void convertAssessment(Graph assessmentGraph) {

		if(isPartitioned(assessmentGraph)) {
			fixupAssessmentValidationResultDefinitions(assessmentGraph);
		}
		
		if(assessmentGraph != null && ("e2r or r2r").equals(promotionInputType.source) && "production".equals(promotionInputType.version)) {
			fixE2R_82AssessmentGTML(assessmentGraph);
		}
	}

	/**
	 * Points the assessment StatGraph at the primary result definition of the "assessment" query.
	 * For a primary definition "rd1" and items percentile "p", predictedMean "pm", targetMean "tm"
	 * and observationCount "oc", the first SeriesPlot gets x "rd1#p", y "rd1#pm" and roles
	 * "rd1#pm", "rd1#oc"; the second gets y "rd1#tm" and roles "rd1#tm", "rd1#oc".
	 */
	protected void fixupAssessmentValidationResultDefinitions(Graph assessmentGraph) {
		StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);
		ParentDataDefinition pdd = (ParentDataDefinition) assessmentGraph.getDataDefinition();
		
		String primaryResultDefValue = null;
		String partitionValue = null;
		String percentileValue = null;
		String predictedMeanValue = null;
		String targetMeanValue = null;
		String observationCountValue = null;
		if(pdd != null) {
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
			ResultDefinition primaryResultDefinition = ConversionHelper.findResultDefinition(procQuery, "primary");
			// The graph's list is replaced only when a primary definition was found.
			if(primaryResultDefinition != null) {
				primaryResultDefValue = primaryResultDefinition.getName();
				ArrayList<ResultDefinition> resultDefinitions = new ArrayList<ResultDefinition>();
				resultDefinitions.add(primaryResultDefinition);
				assessmentGraph.setResultDefinitionObjectList(resultDefinitions);
			}

			SyntheticItems primarySyntheticItems = ConversionHelper.findSyntheticItems(pdd, "primary");
			if(primarySyntheticItems != null) {
				for (Item item : primarySyntheticItems.getItemList()) {
					// Each purpose keeps the name of the last matching item. Items with other
					// purposes are ignored, and a purpose with no item leaves its value null.
					if("partition".equals(item.getPurpose())) {
						partitionValue = item.getName();
					} else if("percentile".equals(item.getPurpose())) {
						percentileValue = item.getName();
					} else if("predictedMean".equals(item.getPurpose())) {
						predictedMeanValue = item.getName();
					} else if("targetMean".equals(item.getPurpose())) {
						targetMeanValue = item.getName();
					} else if("observationCount".equals(item.getPurpose())) {
						observationCountValue = item.getName();
					}
				}
			}			
		}

		// All XML edits depend on a primary result definition; without one, only
		// updateStatGraphXML runs and the DOM is written back unchanged.
		if(primaryResultDefValue != null) {
			//Fix up assessment data map entries
			Element entry = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
			if(entry != null) {
				entry.setAttribute("data", primaryResultDefValue);
			}

			List<Element> seriesPlots = processor.getElements("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//SeriesPlot");
			if(seriesPlots != null && seriesPlots.size() > 0) {
				// The index selects the y variable from a two-entry array, so the XML is expected
				// to have at most two series plots, and each series plot at most two roles; a
				// third would index past the arrays.
				int seriesPlotIndex = 0;
				String seriesPlotYVars[] = {predictedMeanValue, targetMeanValue};
				for (Element seriesPlot : seriesPlots) {
					seriesPlot.setAttribute("x", buildBirdId(primaryResultDefValue, percentileValue));
					Element yVarValue = processor.getElement(seriesPlot, "YVars//Value");
					if(yVarValue != null) {
						yVarValue.setTextContent(buildBirdId(primaryResultDefValue, seriesPlotYVars[seriesPlotIndex]));
					}
					
					List<Element> roles = processor.getElements(seriesPlot, "Roles//Role");
					int roleIndex = 0;
					String  roleVars[] = {seriesPlotYVars[seriesPlotIndex], observationCountValue};
					for (Element role : roles) {
						role.setTextContent(buildBirdId(primaryResultDefValue, roleVars[roleIndex]));
						roleIndex++;
					}
					
					seriesPlotIndex++;
				}
			}
			
			Element xAxisOpts = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//XAxisOpts");
			// An existing XAxisOpts is left as it is. Only a newly created one gets DiscreteOpts
			// with the stagger fit policy, and the creation result is checked because the parent
			// path may be absent.
			if(xAxisOpts == null) {
				xAxisOpts = processor.createElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D", "XAxisOpts");
				if(xAxisOpts != null) {
					Element discreteOpts = processor.createElement(xAxisOpts, "DiscreteOpts");
					discreteOpts.setAttribute("tickValueFitPolicy", "stagger");
				}
			}
			
			// The column variable is rewritten only when a partition item was found, giving for
			// example "rd1#part".
			if(partitionValue != null) {
				Element columnVarValue = processor.getElement("StatGraph//LayoutDataMatrix//ColumnVars//Value");
				if(columnVarValue != null) {
					columnVarValue.setTextContent(String.format("%s#%s", primaryResultDefValue, partitionValue));
				}
			}
		}

		// Writes the edited StatGraph DOM back to the graph; the Element edits above take effect
		// only through this call.
		processor.updateStatGraphXML();
	}
	
	/**
	 * Joins with "#". String.format renders a null argument as "null", so buildBirdId("rd1", null)
	 * gives "rd1#null".
	 */
	protected String buildBirdId(String resultDefinition, String biValue) {
		return String.format("%s#%s", resultDefinition, biValue);
	}
	
	/**
	 * Uses the assessment query's dependentVariable argument to find the named element in the data
	 * definition. When that element's base is a CalculatedItem, its label becomes the y-axis
	 * label. The argument value must be a ReferenceValue and the named element a
	 * RelationalDataItem, and YAxisOpts must exist whenever a label is found.
	 */
	private void fixE2R_82AssessmentGTML(Graph assessmentGraph) {
		StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);
		ParentDataDefinition pdd =  (ParentDataDefinition) assessmentGraph.getDataDefinition();
		String calculatedItemLabel = null;
		
		Argument dependentVariableArg = getArgument(assessmentGraph, "assessment", "dependentVariable");
		if(dependentVariableArg != null) {
			String dependentVariable = ((ReferenceValue)dependentVariableArg.getArgumentValue()).getValue();
			ReportElement rdi = StructureUtils.findElementByName(pdd, dependentVariable);	
			BusinessItem item = ((RelationalDataItem)rdi).getBaseObject();
			if(item instanceof CalculatedItem) {
				calculatedItemLabel = ((CalculatedItem)item).getLabel();
			}
			
			if(calculatedItemLabel != null) {
				Element linearOpts = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts");
				linearOpts.setAttribute("label", calculatedItemLabel);
			}
		}

		// Every SeriesPlot under LayoutOverlay gets the same tip list, whether or not a dependent
		// variable was found.
		List<Element>seriesPlots= processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
		if(seriesPlots != null){
			for(Element seriesPlot: seriesPlots){
				seriesPlot.setAttribute("tip", "x Role1 Role2");
			}
		}
		
		processor.updateStatGraphXML();
	}

	/**
	 * Reads the showInfluence argument from the fit-model query; it returns false when the
	 * argument is missing, and the value must be a BooleanValue.
	 */
	private boolean getShowInfluenceArgumentValue(Graph logisticGraph) {

		boolean showInfluence = false;
		Argument showInfluenceArg = getArgument(logisticGraph, fitModelProcQueryType, "showInfluence");
		if(showInfluenceArg != null) {
			showInfluence = ((BooleanValue)showInfluenceArg.getArgumentValue()).getValue();
		}
		
		return showInfluence;
	}
	
	/**
	 * Returns the empty string when the argument is missing; otherwise the argument value must be
	 * a StringValue.
	 */
	protected String getSelectedStatistic(Graph logisticGraph) {
		String selectedStatistic = "";
		Argument selectedStatisticArg = getArgument(logisticGraph, fitModelProcQueryType, "selectedStatistic");
		if(selectedStatisticArg != null) {
			selectedStatistic = ((StringValue)selectedStatisticArg.getArgumentValue()).getValue();
		}
		
		return selectedStatistic;
	}
	
	/**
	 * Returns null as soon as the graph, its data definition, the query of that type or the
	 * argument cannot be found, or when either name parameter is null.
	 */
	private Argument getArgument(Graph graph, String procQueryType, String argumentName) {
		Argument argument = null;
		
		if(graph != null && procQueryType != null) {
			ParentDataDefinition pdd =  (ParentDataDefinition) graph.getDataDefinition();
			if(pdd != null) {
				ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, procQueryType);
				if(procQuery != null && argumentName != null) {
					argument = ConversionHelper.findArgument(procQuery, argumentName);
				}
			}
		}
		
		return argument;
	}
	
	/**
	 * When the data definition has a "histogram" query, every SyntheticItems entry is removed from
	 * the business items, and the primary result definition's synthetic lists are reset to empty.
	 * Two new synthetic data items are then added and referenced by new lowerBound and upperBound
	 * arguments. The query must have a primary result definition.
	 */
	private void fixInflHistoProcQuery(ParentDataDefinition pdd) {
		ProceduralQuery inflHistoProcQuery = ConversionHelper.getProcQueryWithType(pdd, "histogram");
		
		if(inflHistoProcQuery != null) {
			BusinessItems businessItems = ConversionHelper.getBusinessItems(pdd);
			List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();

			// Matches are collected into a separate list and then removed with removeAll, so the
			// business-item list is not changed while the stream reads it.
			List<BusinessItemsContentInterface> synthItemsToRemove = businessItemsList.stream()
					.filter(item -> item instanceof SyntheticItems)
					.map(item -> (SyntheticItems) item)
					.collect(Collectors.toList());
			businessItemsList.removeAll(synthItemsToRemove);
			
			ResultDefinition primary = ConversionHelper.findResultDefinition(inflHistoProcQuery, "primary");
			primary.setSyntheticItemsObjectList(new ArrayList<SyntheticItems>());
			primary.setSyntheticItemsNameList(new ArrayList<String>());

			// The two items are named by the shared factory, so their names continue the report's
			// name sequence rather than being chosen here.
			SyntheticDataItem lowerBoundSdi = new SyntheticDataItem();
			lowerBoundSdi.setName(factory.makeName(SyntheticDataItem.class));
			businessItems.add(lowerBoundSdi);
			
			SyntheticDataItem upperBoundSdi = new SyntheticDataItem();
			upperBoundSdi.setName(factory.makeName(SyntheticDataItem.class));
			businessItems.add(upperBoundSdi);

			List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(inflHistoProcQuery);

			Argument lowerBoundArgument = new Argument();
			ReferenceValue lowerBoundRefValue = new ReferenceValue();
			lowerBoundRefValue.setValueObject(lowerBoundSdi);
			lowerBoundArgument.setArgumentValue(lowerBoundRefValue);
			lowerBoundArgument.setPurpose("lowerBound");
			argumentList.add(lowerBoundArgument);
			
			Argument upperBoundArgument = new Argument();
			ReferenceValue upperBoundRefValue = new ReferenceValue();
			upperBoundRefValue.setValueObject(upperBoundSdi);
			upperBoundArgument.setArgumentValue(upperBoundRefValue);
			upperBoundArgument.setPurpose("upperBound");
			argumentList.add(upperBoundArgument);			
		}
	}
	
	/**
	 * Yields "modeledOnly" only when influence is shown and neither the residual nor the influence
	 * graph is a histogram; all three other combinations give "no".
	 */
	private void fixApplyDynamicBrushes(Graph graph, boolean showInfluence, boolean isResidOrInflHisto) {
		String applyDynamicBrushes = "no";
		if(showInfluence && !isResidOrInflHisto) {
			applyDynamicBrushes = "modeledOnly";
		}
		
		graph.setApplyDynamicBrushes(applyDynamicBrushes);
	}
	
	/**
	 * Replaces any explicit viewMin and viewMax on the y-axis LinearOpts with centerOn 0. When no
	 * LinearOpts exists, it returns without writing the XML back.
	 */
	private void fixUpdateViewMinMaxToCenterOn(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		Element linearOpts = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts//LinearOpts");
		if(linearOpts == null) {
			return;
		}
		
		if(linearOpts.hasAttribute("viewMax")) {
			linearOpts.removeAttribute("viewMax");
		}

		if(linearOpts.hasAttribute("viewMin")) {
			linearOpts.removeAttribute("viewMin");
		}
		
		linearOpts.setAttribute("centerOn", "0");
		
		processor.updateStatGraphXML();
	}
	
	/**
	 * An existing showInfluence editor property decides the result, even when its value is null,
	 * which yields false. Only when the property is absent does it fall back to the fit-model
	 * query argument. parseBoolean ignores case, so "TRUE" counts as true.
	 */
	protected boolean getShowInfluence(Graph graph){
		boolean showInfluence = false;
		
		EditorProperty showInfluenceProperty = ConversionHelper.findGraphEditorProperty(graph, "showInfluence");
		if(showInfluenceProperty != null) {
			String showInfluencePropertyValue = showInfluenceProperty.getValue();
			if(showInfluencePropertyValue != null) {
				showInfluence = Boolean.parseBoolean(showInfluencePropertyValue);
			}
		}
		
		if(showInfluenceProperty == null) {
			showInfluence = getShowInfluenceArgumentValue(graph);
		}
		
		return showInfluence;
	}
	
	/**
	 * The graph type picks the property: linear and logistic influence graphs use
	 * useHistogramForInfluence, and linear, logistic and glm residual graphs use
	 * useHistogramForResidual. A null graph or an absent property gives false.
	 */
	protected boolean isHistogram(Graph graph) {
		boolean isHistogram = false;
		
		if(graph != null) {
			String histogramOptionName  = "";
			String graphType = graph.getGraphType();
			
			if("logisticInfluence".equals(graphType) || "linearInfluence".equals(graphType)) {
				histogramOptionName = "useHistogramForInfluence";
			} else if("logisticResidual".equals(graphType) || "linearResidual".equals(graphType) || "glmResidual".equals(graphType)) {
				histogramOptionName = "useHistogramForResidual";
			}

			EditorProperty useHistogramProperty = VisualElementHelper.getEditorProperty(graph, histogramOptionName);
			if(useHistogramProperty != null) {
				String useHistogram = useHistogramProperty.getValue();
				isHistogram = Boolean.parseBoolean(useHistogram);
			}
		}
		
		return isHistogram;
	}
	
	/**
	 * Each named generated data item gets a new relational data item with a factory name, but only
	 * when no relational data item already wraps it, so calling this twice with the same names
	 * adds nothing the second time.
	 */
	private void addMissingStatItems(ParentDataDefinition pdd, List<String> missingDataItems) {
		List<GeneratedDataItem> statsToAdd = new ArrayList<GeneratedDataItem>();
		for (String dataItem : missingDataItems) {
			statsToAdd.add(ConversionHelper.findGeneratedDataItem(pdd, dataItem));
		}
		
		BusinessItems businessItems = ConversionHelper.getBusinessItems(pdd);
		for (GeneratedDataItem stat : statsToAdd) {
			RelationalDataItem statRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, stat);
			if(statRdi==null) {
				RelationalDataItem newRdi = new RelationalDataItem();
				newRdi.setName(factory.makeName(RelationalDataItem.class));
				newRdi.setBaseObject(stat);
				businessItems.add(newRdi);
			}
		}
	}
	
	/**
	 * Hook for the names of generated statistics that the influence graph needs. It is used to add
	 * them in convertInfluence and to strip them in fixE2R_Influence, and here it returns a new
	 * empty list each time.
	 */
	protected List<String> getMissingInfluenceDataItems() {
		return new ArrayList<String>();
	}

	/**
	 * When both graphs exist and influence is hidden, every report interaction that references
	 * both graphs is collected first and then removed in one removeAll.
	 */
	private void fixInteractions(Graph residualGraph, Graph influenceGraph,
			boolean showInfluence) {
		if(residualGraph != null && influenceGraph != null && !showInfluence) {
			Interactions interactions = report.getInteractions();
			if(interactions != null) {
				String residualGraphName = residualGraph.getName();
				String influenceGraphName = influenceGraph.getName();
				List<Interaction> interactionList = interactions.getInteractionList();
				List<Interaction> interactionsToRemove = interactionList.stream()
						.filter(interaction -> isResidualInfluenceInteraction(residualGraphName,influenceGraphName, interaction))
						.collect(Collectors.toList());
				
				interactionList.removeAll(interactionsToRemove);
			}
		}	
	}
	
	/**
	 * True when the interaction's references, taken together, include both names; one reference
	 * may cover the residual graph and another the influence graph.
	 */
	private boolean isResidualInfluenceInteraction(String residualGraphName, String influenceGraphName, Interaction interaction) {
		boolean isResidualInfluenceInteraction = false;
		
		boolean isResidualRef = false;
		boolean isInfluenceRef = false;
		List<InteractionElementReference> references = interaction.getInteractionElementReferenceList();
		for (InteractionElementReference ref : references) {
			if(ref.hasReferenceTo(residualGraphName)) {
				isResidualRef = true;
			}
			if(ref.hasReferenceTo(influenceGraphName)) {
				isInfluenceRef = true;
			}
		}
		
		if(isResidualRef && isInfluenceRef) {
			isResidualInfluenceInteraction = true;
		}
		
		return isResidualInfluenceInteraction;
	}

	protected CompositeVisual getCurrentCompositeVisual() {
		return currentCompositeVisual;
	}

	/**
	 * Returns the first composite member whose graph type equals fitModelGraphType, or null when
	 * there is no current composite or no match.
	 */
	protected Graph getFitModelGraph() {
		Graph graph = null;
		
		CompositeVisual currentComposite = getCurrentCompositeVisual();
		if (currentComposite != null) {
			List<CompositeMember> compositeMemberList = currentComposite.getCompositeMemberList();
			for (CompositeMember compositeMember : compositeMemberList) {
				VisualElement visualElement = compositeMember.getReferenceObject();
				if (visualElement != null && visualElement instanceof Graph) {
					Graph cmGraph = (Graph) visualElement;
					if (fitModelGraphType.equals(cmGraph.getGraphType())) {
						graph = cmGraph;
						break;
					}
				}
			}
		}
		
		return graph;
	}
	
	/**
	 * Caches the fit model's variables for the E2R fixups. The reset comes first so that values
	 * from an earlier composite cannot leak into this one when an argument is absent. The query of
	 * type fitModelProcQueryType must exist, because its arguments are read without a null check.
	 */
	private void setupE2RFixup(Graph fitModelGraph) {
		dependentVariable = null;
		weightVariable = null;
		frequencyVariable = null;
		independentVariables = null;
		interactionVariables = null;
		groupingVariables = null;
		rankItemVariables = null;
		ParentDataDefinition pdd = (ParentDataDefinition) fitModelGraph.getDataDefinition();
		if(pdd != null) {
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, fitModelProcQueryType);
			
			Argument dependentVarArgument = ConversionHelper.findArgument(procQuery, "dependentVariable");
			if (dependentVarArgument != null) {
				dependentVariable = getBaseFromReferenceArgument(dependentVarArgument);
			}
			
			Argument weightVarArgument = ConversionHelper.findArgument(procQuery, "weightVariable");
			if (weightVarArgument != null) {
				weightVariable = getBaseFromReferenceArgument(weightVarArgument);
			}
			
			Argument frequencyVarArgument = ConversionHelper.findArgument(procQuery, "frequencyVariable");
			if (frequencyVarArgument != null) {
				frequencyVariable = getBaseFromReferenceArgument(frequencyVarArgument);
			}
			
			// Independent variables keep their CrossEffectInteraction entries; those entries are
			// also copied into interactionVariables so that fixE2R_Residual can subtract them
			// later.
			Arguments arguments = procQuery.getArguments();
			if (arguments != null) {
				ListArgument indpVarListArgument = ConversionHelper.getListArgumentByPurpose(arguments, "independentVariables");
				if(indpVarListArgument != null) {
					independentVariables = getBaseFromReferenceArgument(indpVarListArgument);
					for (BusinessItem item : independentVariables) {
						if(item instanceof CrossEffectInteraction) {
							if(interactionVariables == null) {
								interactionVariables = new ArrayList<BusinessItem>();
							}
							interactionVariables.add(item);
						}
					}
				}
				
				ArgumentGroup groupingArgument = ConversionHelper.getArgumentGroupByGroupPurpose(arguments, "grouping");
				if(groupingArgument != null) {
					List<ArgumentGroupChildInterface> groupList = groupingArgument.getArgumentsGroupChildInterfaceList();
					if(!groupList.isEmpty()) {
						// Only the first child of the grouping group is read, and it must be a
						// ListArgument. Once this runs, groupingVariables is non-null even if the
						// list resolves empty.
						ListArgument groupVarList = (ListArgument) groupList.get(0);
						groupingVariables = getBaseFromReferenceArgument(groupVarList);
					}
				}
			}

			ParentRankItems rankItems = pdd.getRankItems();
			if(rankItems != null) {
				// Each RankItem's rank-by object is cast to RelationalDataItem and replaced by its
				// base object; children of ParentRankItems that are not RankItems are skipped.
				rankItemVariables = rankItems.getRankItemList().stream()
						.filter(rankItem -> rankItem instanceof RankItem)
						.map(rankItem -> (RankItem) rankItem)
						.map(RankItem::getRankByObject)
						.map(rdi -> (RelationalDataItem) rdi)
						.map(QueryDataItem::getBaseObject)
						.collect(Collectors.toList());
			}
		}
	}
	
	/**
	 * The order matters: fixE2R_Influence runs before fixE2R_Residual, which removes interaction
	 * terms from the cached independent-variable list, so the influence extra columns still
	 * include them. Interactions are fixed last, after every graph has been rewritten.
	 */
	private void fixE2R_82Report(Graph fitModelGraph, Graph residualGraph, Graph influenceGraph, Graph assessmentGraph) {
		boolean showInfluence = getShowInfluence(fitModelGraph);
		boolean isResidOrInflHisto = isHistogram(residualGraph) || isHistogram(influenceGraph);
		
		fixE2R_FitModel(fitModelGraph);
		fixE2R_Influence(influenceGraph, isResidOrInflHisto, showInfluence);
		if(residualGraph != null) {
			fixE2R_Residual(residualGraph, isResidOrInflHisto, showInfluence);
		}
		if(assessmentGraph != null) {
			fixE2R_Assessment(assessmentGraph);
		}
		fixE2R_Tables(fitModelGraph, assessmentGraph);
		fixE2R_Interactions(fitModelGraph, residualGraph, influenceGraph);
	}
	
	/**
	 * Adds an "xref" item to the estimateEffect synthetic items and changes the scoreCodeXRefs
	 * result purpose to the spelling "scoreCodeXrefs". It also prunes unreferenced relational data
	 * items and sets brushing and filtering before rewriting the XML.
	 */
	protected void fixE2R_FitModel(Graph fitModelGraph) {
		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, fitModelGraph);
		
		ProceduralQuery procQuery = null;
		if(pdd != null) {
			SyntheticItems estimateEffectSynthItems = ConversionHelper.findSyntheticItems(pdd, "estimateEffect");
			ConversionHelper.addSyntheticItemsItem(estimateEffectSynthItems, "xref", factory);
			procQuery = ConversionHelper.getProcQueryWithType(pdd, fitModelProcQueryType);
		}
		
		if(procQuery != null) {
			ResultDefinition scoreCodeXrefs = ConversionHelper.findResultDefinition(procQuery, "scoreCodeXRefs");
			if(scoreCodeXrefs != null) {
				scoreCodeXrefs.setPurpose("scoreCodeXrefs");
			}
		}

		ConversionHelper.removeUnreferencedExtraRdi(report, ConversionHelper.getBusinessItemsList(pdd));
		
		// Group-by mode drops the rank items built on the calculated item prefix and turns on
		// modeled-only brushing; otherwise brushing is off. Dynamic filters are turned on in both
		// cases.
		if(isGroupBy()) {
			removeAdvGroupByRankCalcItem(pdd);
			fitModelGraph.setApplyDynamicBrushes("modeledOnly");
		} else {
			fitModelGraph.setApplyDynamicBrushes("no");
		}
		
		fitModelGraph.setApplyDynamicFilters("yes");
	
		fixE2R_FitModelGtml(fitModelGraph);
	}
	
	/**
	 * Rewrites the fit-model StatGraph into a bar chart in Cell[1] coloured through attrVar0, plus
	 * either a histogram in Cell[2] or, in group-by mode, a heatmap. It adds reference lines, axes
	 * and a two-range colour map.
	 */
	protected void fixE2R_FitModelGtml(Graph fitModelGraph) {
		StatGraphProcessor processor = new StatGraphProcessor(fitModelGraph);
		// The editor property value "1.3" is added with no check for an existing property of the
		// same name.
		EditorProperty referenceLineProperty = new EditorProperty("referenceLineValue", "1.3");
		VisualElementHelper.addEditorPropertyToVisualElement(fitModelGraph, referenceLineProperty);

		Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");
		
		if (layoutLattice != null) {
			layoutLattice.setAttribute("columnDataRange", "union");
			layoutLattice.setAttribute("rowDataRange", "union");
			if(isGroupBy()) {
				// Group-by mode splits the lattice rows 60 to 40.
				layoutLattice.setAttribute("rowWeights", "0.6 0.4");
			}
		}
		
		Element barChart1 = processor.getElement("StatGraph//LayoutLattice//Cell[1]//LayoutOverlay//BarChartParm");
		Element responseVarValue = processor.getElement("StatGraph//LayoutLattice//Cell[1]//LayoutOverlay//BarChartParm//ResponseVars//Value");
		// Both the bar chart and its response variable must be present; the response variable's
		// text becomes both the colour response and the Role1 variable.
		if(barChart1 != null && responseVarValue != null){	
			barChart1.setAttribute("stat", "none");
			barChart1.setAttribute("selectable", "true");
			barChart1.setAttribute("colorResponse", responseVarValue.getTextContent());
			barChart1.setAttribute("colorResponseAttrVar", "attrVar0");
			
			if(!isGroupBy()) {
				
				barChart1.setAttribute("tip", "category Role1");
			} else {
				barChart1.setAttribute("tip", "category Role1 Role2");
			}
			
			Element roles = processor.createElement(barChart1, "Roles");
			Element role1 = processor.createElement(roles, "Role");
			role1.setAttribute("name", "Role1");
			role1.setAttribute("type", "variable");
			role1.setTextContent(responseVarValue.getTextContent());
			
			// In group-by mode, Role2 names the countUsed item of the groupStatistics result in
			// the linear regression query, for example "gs#cu". A missing definition or item shows
			// up as "null" in the text.
			if(isGroupBy()) {
				Element role2 = processor.createElement(roles, "Role");
				role2.setAttribute("name", "Role2");
				role2.setAttribute("type", "variable");
				
				ParentDataDefinition pdd = (ParentDataDefinition) fitModelGraph.getDataDefinition();
				String primaryResultDefValue = null;
				String countUsed = null;
				if(pdd != null) {
					ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, PROC_QUERY_TYPE_LINEAR_REGRESSION);
					ResultDefinition primaryResultDefinition = ConversionHelper.findResultDefinition(procQuery, "groupStatistics");
					if(primaryResultDefinition != null) {
						primaryResultDefValue = primaryResultDefinition.getName();
					}
					
					SyntheticItems primarySyntheticItems = ConversionHelper.findSyntheticItems(pdd, "groupStatistics");
					if(primarySyntheticItems != null) {
						for (Item item : primarySyntheticItems.getItemList()) {
							if("countUsed".equals(item.getPurpose())) {
								countUsed = item.getName();
							}
						}
					}
				}
				
				role2.setTextContent(buildBirdId(primaryResultDefValue, countUsed));
			}
			
			Element graphSkin = processor.createElement(barChart1, "GraphSkin");
			graphSkin.setAttribute("dataSkin", "none");
		}
		
		Element histogram1 = processor.getElement("StatGraph//LayoutLattice//Cell[2]//LayoutOverlay//HistogramParm");
		if(histogram1 != null){
			Element graphSkin = processor.createElement(histogram1, "GraphSkin");
			graphSkin.setAttribute("dataSkin", "none");
		}
		
		// Each reference line gets a numeric Role1 of "0.05" and tip formats and labels; the same
		// two helpers run on every line found in any cell.
		List<Element> referenceLines = processor.getElements("StatGraph//LayoutLattice//Cell//LayoutOverlay//ReferenceLine");
		if(referenceLines != null){
			for (Element referenceLine : referenceLines) {
				updateFitModelReferenceLine(referenceLine, processor);
				updateTips(referenceLine, processor);
			}
		}
		
		Element columnAxes = processor.createElement(layoutLattice, "ColumnAxes");
		// Without grouping, there is one labelled column axis with gridlines, starting at offset 0
		// and with fixed tick values 1 to 5. With grouping, there are two tick-only column axes,
		// the second labelled at the top.
		if(!isGroupBy()) {
			Element columnAxis = processor.createElement(columnAxes, "ColumnAxis");
			columnAxis.setAttribute("display", "LABEL TICKVALUES");
			columnAxis.setAttribute("gridDisplay", "on");
			columnAxis.setAttribute("offsetMin", "0");
			
			Element linearOpts = processor.createElement(columnAxis, "LinearOpts");
			linearOpts.setAttribute("tickValueFormat", "data");
			
			Element tickValues = processor.createElement(linearOpts, "TickValues");
			Element value1 = processor.createElement(tickValues, "Value");
			value1.setTextContent("1");
			
			Element value2 = processor.createElement(tickValues, "Value");
			value2.setTextContent("2");
			
			Element value3 = processor.createElement(tickValues, "Value");
			value3.setTextContent("3");

			Element value4 = processor.createElement(tickValues, "Value");
			value4.setTextContent("4");
			
			Element value5 = processor.createElement(tickValues, "Value");
			value5.setTextContent("5");
		} else {
			Element columnAxis = processor.createElement(columnAxes, "ColumnAxis");
			columnAxis.setAttribute("display", "TICKVALUES");
			
			Element columnAxis2 = processor.createElement(columnAxes, "ColumnAxis");
			columnAxis2.setAttribute("display", "TICKVALUES");
			columnAxis2.setAttribute("labelPosition", "top");
		}
		
		if(layoutLattice != null) {
			Element rowAxes = processor.createElement(layoutLattice, "RowAxes");
			Element rowAxis1 = processor.createElement(rowAxes, "RowAxis");
			if(!isGroupBy()) {
				rowAxis1.setAttribute("display", "TICKVALUES");
				rowAxis1.setAttribute("reverse", "true");
				
				Element discreteOpts = processor.createElement(rowAxis1, "DiscreteOpts");
				discreteOpts.setAttribute("tickSpacing", "22px");
				discreteOpts.setAttribute("tickValueFitPolicy", "truncate");
			} else {
				rowAxis1.setAttribute("display", "LABEL TICKVALUES");
				rowAxis1.setAttribute("gridDisplay", "on");
			}
			
			Element rowAxis2 = processor.createElement(rowAxes, "RowAxis");
			if(!isGroupBy()) {
				rowAxis2.setAttribute("display", "NONE");
				rowAxis2.setAttribute("label", "hist");				
			} else {
				rowAxis2.setAttribute("display", "LABEL TICKVALUES");
				rowAxis2.setAttribute("gridDisplay", "on");
			}
		}
		
		Element statGraph = processor.getElement("StatGraph");
		Element rangeAttrMap = processor.createElement(statGraph, "RangeAttrMap");
		rangeAttrMap.setAttribute("name", "attrMap0");
		
		// The two ranges meet at 1.30103. Values from 0 up to, but not including, 1.30103 use
		// TwoColorRamp1, and values from 1.30103 to 5.1 inclusive use TwoColorRamp3; RangeAttrVar
		// then binds attrVar0, used by the bar chart and heatmap, to this map.
		Element attrRange1 = processor.createElement(rangeAttrMap, "AttrRange");
		attrRange1.setAttribute("maxExclude", "true");
		attrRange1.setAttribute("maxValue", "1.30103");
		attrRange1.setAttribute("minExclude", "false");
		attrRange1.setAttribute("minValue", "0");
		attrRange1.setAttribute("rangeColorModel", "TwoColorRamp1");
		
		Element attrRange2 = processor.createElement(rangeAttrMap, "AttrRange");
		attrRange2.setAttribute("maxExclude", "false");
		attrRange2.setAttribute("maxValue", "5.1");
		attrRange2.setAttribute("minExclude", "false");
		attrRange2.setAttribute("minValue", "1.30103");
		attrRange2.setAttribute("rangeColorModel", "TwoColorRamp3");
		
		Element rangeAttrVar = processor.createElement(statGraph, "RangeAttrVar");
		rangeAttrVar.setAttribute("attrMap", "attrMap0");
		rangeAttrVar.setAttribute("attrVar", "attrVar0");
		
		// Group-by mode replaces the Cell[2] histogram with a heatmap. The five items are taken
		// from the groupPValues synthetic items by purpose, with the first match for each. The
		// synthetic items must exist, and the groupKey, effect, pValue, negativeLogPValue and
		// negativeLogPValueFormatted items are all dereferenced below.
		if(isGroupBy()) {
			ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, fitModelGraph);
			Item groupKeyItem = null;
			Item effectItem = null;
			Item pValueItem = null;
			Item negativeLogPValueItem = null;
			Item negativeLogPValueFormattedItem = null;
			if(pdd != null) {
				List<Item> groupPValues = ConversionHelper.findSyntheticItems(pdd, "groupPValues").getItemList();
				groupKeyItem = groupPValues.stream()
						.filter(i -> i.getPurpose().equals("groupKey"))
						.findFirst()
						.orElse(null);
				effectItem = groupPValues.stream()
						.filter(i -> i.getPurpose().equals("effect"))
						.findFirst()
						.orElse(null);
				pValueItem = groupPValues.stream()
						.filter(i -> i.getPurpose().equals("pValue"))
						.findFirst()
						.orElse(null);
				negativeLogPValueItem = groupPValues.stream()
						.filter(i -> i.getPurpose().equals("negativeLogPValue"))
						.findFirst()
						.orElse(null);
				negativeLogPValueFormattedItem = groupPValues.stream()
						.filter(i -> i.getPurpose().equals("negativeLogPValueFormatted"))
						.findFirst()
						.orElse(null);
			}
			
			// The second DataNameMap entry is re-targeted to the new heatmap, and its data
			// attribute supplies the result-definition prefix for every heatmap variable, for
			// example "rd2#key" for x.
			Element histogramDataNameMap = processor.getElement("StatGraph//DataNameMap//Entry[2]");
			histogramDataNameMap.setAttribute("model", "HeatmapParm_1");
			String resultDefinition = histogramDataNameMap.getAttribute("data");
			
			Element layoutOverlay = processor.getElement("StatGraph//LayoutLattice//Cell[2]//LayoutOverlay");
			Element histogramParm = processor.getElement("StatGraph//LayoutLattice//Cell[2]//LayoutOverlay//HistogramParm");
			if(layoutOverlay != null && histogramParm != null) {
				layoutOverlay.removeChild(histogramParm);
			}
			
			Element barChartParm = processor.getElement("StatGraph//LayoutLattice//Cell[1]//LayoutOverlay//BarChartParm");
			// This removes the colour binding that was set on the bar chart earlier in this method
			// and turns the bars vertical, so in group-by mode only the heatmap uses attrVar0.
			if(barChartParm != null) {
				barChartParm.removeAttribute("colorResponse");
				barChartParm.removeAttribute("colorResponseAttrVar");
				barChartParm.setAttribute("orient", "vertical");
			}
			
			Element heatmapParm = processor.createElement(layoutOverlay, "HeatmapParm");
			heatmapParm.setAttribute("colorResponse", String.format("%s#%s", resultDefinition, negativeLogPValueItem.getName()));
			heatmapParm.setAttribute("colorResponseAttrVar", "attrVar0");
			heatmapParm.setAttribute("name", "HeatmapParm_1");
			heatmapParm.setAttribute("selectable", "false");
			heatmapParm.setAttribute("tip", "y x Role1 Role2");
			heatmapParm.setAttribute("tipXBinStyle", "range");
			heatmapParm.setAttribute("tipYBinStyle", "range");
			heatmapParm.setAttribute("x", String.format("%s#%s", resultDefinition, groupKeyItem.getName()));
			heatmapParm.setAttribute("xBinSize", "10");
			heatmapParm.setAttribute("xGap", "1px");
			heatmapParm.setAttribute("xValues", "midpoints");
			heatmapParm.setAttribute("y", String.format("%s#%s", resultDefinition, effectItem.getName()));
			heatmapParm.setAttribute("yBinSize", "10");
			heatmapParm.setAttribute("yGap", "1px");
			heatmapParm.setAttribute("yValues", "midpoints");
			
			Element roles = processor.createElement(heatmapParm, "Roles");
			Element role1 = processor.createElement(roles, "Role");
			role1.setAttribute("name", "Role1");
			role1.setAttribute("type", "variable");
			role1.setTextContent(String.format("%s#%s", resultDefinition, negativeLogPValueFormattedItem.getName()));
			Element role2 = processor.createElement(roles, "Role");
			role2.setAttribute("name", "Role2");
			role2.setAttribute("type", "variable");
			role2.setTextContent(String.format("%s#%s", resultDefinition, pValueItem.getName()));
			
			Element graphSkin = processor.createElement(heatmapParm, "GraphSkin");
			graphSkin.setAttribute("dataSkin", "none");

			createAxis(processor, layoutOverlay, "XAxisOpts");
			createAxis(processor, layoutOverlay, "YAxisOpts");
		}
		
		processor.updateStatGraphXML();
	}
	
	/**
	 * Adds a discrete axis element with gridlines off, whose tick values extract a scale and are
	 * limited to a width of 2.
	 */
	private void createAxis(StatGraphProcessor processor, Element parent, String elementName) {
		Element axisOpts = processor.createElement(parent, elementName);
		axisOpts.setAttribute("gridDisplay", "off");
		axisOpts.setAttribute("type", "discrete");
		Element linearOpts = processor.createElement(axisOpts, "LinearOpts");
		Element tickValueFormatOpts = processor.createElement(linearOpts, "TickValueFormatOpts");
		tickValueFormatOpts.setAttribute("extractScale", "true");
		tickValueFormatOpts.setAttribute("maxWidth", "2");	
	}

	/**
	 * Tips on a reference line show Role1 labelled "alpha" and x labelled "-log (alpha)", both
	 * with format BEST7.
	 */
	protected void updateTips(Element referenceLine, StatGraphProcessor processor) {
		Element tipFormats = processor.createElement(referenceLine, "TipFormats");
		Element tipFormat1 = processor.createElement(tipFormats, "TipFormat");
		tipFormat1.setAttribute("name", "Role1");
		tipFormat1.setTextContent("BEST7");
		Element tipFormat2 = processor.createElement(tipFormats, "TipFormat");
		tipFormat2.setAttribute("name", "x");
		tipFormat2.setTextContent("BEST7");
		
		Element tipLabels = processor.createElement(referenceLine, "TipLabels");
		Element tipLabel1 = processor.createElement(tipLabels, "TipLabel");
		tipLabel1.setAttribute("name", "Role1");
		tipLabel1.setTextContent("alpha");
		Element tipLabel2 = processor.createElement(tipLabels, "TipLabel");
		tipLabel2.setAttribute("name", "x");
		tipLabel2.setTextContent("-log (alpha)");
	}

	/**
	 * Gives the reference line a numeric Role1 with the value "0.05" and makes Role1 its tip,
	 * which updateTips then labels and formats.
	 */
	protected void updateFitModelReferenceLine(Element referenceLine,
			StatGraphProcessor processor) {
		referenceLine.setAttribute("x_type", "NUMERIC");
		referenceLine.setAttribute("visible", "true");
		referenceLine.setAttribute("tip", "Role1");
		Element roles = processor.createElement(referenceLine, "Roles");
		Element role = processor.createElement(roles, "Role");
		role.setAttribute("name", "Role1");
		role.setAttribute("type", "numeric");
		role.setTextContent("0.05");
	}
	
	/**
	 * Reworks the "influence" query. It removes relational data items for the hook-named
	 * statistics, except the one the statisticVariable argument uses. It rebuilds the extraColumns
	 * list from the cached variables and sets brushing. convertInfluence, which runs later in
	 * convertFitModelComposite, adds a relational data item back for each of these statistics that
	 * no longer has one.
	 */
	protected void fixE2R_Influence(Graph influenceGraph, boolean isResidOrInflHisto, boolean showInfluence) {
		if(influenceGraph != null) {
			ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, influenceGraph);
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "influence");
			
			if(procQuery != null) {
				List<String> statNamesToRemove = getMissingInfluenceDataItems();
				List<BusinessItem> statsToRemove = statNamesToRemove.stream().map(name -> ConversionHelper.findGeneratedDataItem(pdd, name)).collect(Collectors.toList());
				List<BusinessItemsContentInterface> businessItemList = ConversionHelper.getBusinessItemsList(pdd);
				List<RelationalDataItem> rdiToRemove = businessItemList.stream()
						.filter(businessItem -> businessItem instanceof RelationalDataItem)
						.map(businessItem -> (RelationalDataItem) businessItem)
						.filter(rdi -> statsToRemove.contains(rdi.getBaseObject()))
						.collect(Collectors.toList());

				RelationalDataItem statisticVariableRdi = null;
				Argument statisticVariableArgument = ConversionHelper.findArgument(procQuery, "statisticVariable");
				if (statisticVariableArgument != null) {
					ReferenceValue statisticVariableRef = (ReferenceValue) statisticVariableArgument.getArgumentValue();
					if (statisticVariableRef != null) {
						statisticVariableRdi = (RelationalDataItem) statisticVariableRef.getValueObject();
					}
				}

				if(statisticVariableRdi != null) {
					// The statistic variable is kept in the business items even when it is among
					// the hook-named statistics, because the query's statisticVariable argument
					// still references it.
					rdiToRemove.remove(statisticVariableRdi);
				}

				businessItemList.removeAll(rdiToRemove);

				// The extra-column references to drop are the removed items, the fitrole item and
				// the statistic variable, so the statistic variable stays defined but is no longer
				// an extra column.
				List<RelationalDataItem> extraColumnRefsToRemove = new ArrayList<RelationalDataItem>(rdiToRemove);
				GeneratedDataItem fitRole = ConversionHelper.findGeneratedDataItem(pdd, "fitrole");
				RelationalDataItem fitRoleRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, fitRole);
				extraColumnRefsToRemove.add(fitRoleRdi);
				if(statisticVariableRdi != null) {
					extraColumnRefsToRemove.add(statisticVariableRdi);
				}
				
				// The extra columns to add are, in order, the independent variables, including
				// interaction terms at this point, then the grouping variables, frequency and
				// weight. Entries that resolve to null are skipped when the references are added.
				List<RelationalDataItem> extraColumnsToAdd = new ArrayList<RelationalDataItem>();
				List<RelationalDataItem> indpVars = getIndependentVariables().stream()
						.map(indpVar -> ConversionHelper.findRelationalDataItemWithBase(pdd, indpVar))
						.collect(Collectors.toList());
				extraColumnsToAdd.addAll(indpVars);
				
				List<RelationalDataItem> groupingVars = getGroupingVariables().stream()
						.map(groupingVar -> ConversionHelper.findRelationalDataItemWithBase(pdd, groupingVar))
						.collect(Collectors.toList());
				extraColumnsToAdd.addAll(groupingVars);
				
				RelationalDataItem frequency = ConversionHelper.findRelationalDataItemWithBase(pdd, getFrequencyVariable());
				if(frequency != null) {
					extraColumnsToAdd.add(frequency);
				}
				
				RelationalDataItem weight = ConversionHelper.findRelationalDataItemWithBase(pdd, getWeightVariable());
				if(weight != null) {
					extraColumnsToAdd.add(weight);
				}
				
				Arguments arguments = procQuery.getArguments();
				if(arguments != null) {
					ListArgument extraColumns = ConversionHelper.getListArgumentByPurpose(arguments, "extraColumns");
					if(extraColumns != null) {
						List<ArgumentValueInterface> extraColumnsList = extraColumns.getArgumentValueList();
						List<ReferenceValue> extraColumnsToRemove = extraColumnsList.stream()
								.filter(item -> item instanceof ReferenceValue)
								.map(item -> (ReferenceValue) item)
								.filter(refValue -> extraColumnRefsToRemove.contains(refValue.getValueObject()))
								.collect(Collectors.toList());

						extraColumnsList.removeAll(extraColumnsToRemove);
						
						for (RelationalDataItem extraColumnRdi : extraColumnsToAdd) {
							if(extraColumnRdi != null) {
								ReferenceValue refValue = new ReferenceValue();
								refValue.setValueObject(extraColumnRdi);
								extraColumnsList.add(refValue);
							}
						}
					}
				}
				
				// Pruning unreferenced relational data items happens only in group-by mode.
				if(isGroupBy()) {
					ConversionHelper.removeUnreferencedExtraRdi(report, businessItemList);
				}
			}

			// This is the same rule as fixApplyDynamicBrushes: "modeledOnly" only when influence
			// is shown and neither graph is a histogram.
			String applyDynamicBrushes = "modeledOnly";
			if(isResidOrInflHisto || !showInfluence) {
				applyDynamicBrushes = "no";
			}
			influenceGraph.setApplyDynamicBrushes(applyDynamicBrushes);
			
			fixE2R_InfluenceGTML(influenceGraph, isResidOrInflHisto, showInfluence);
		}
	}
	
	/**
	 * Sets union data ranges on the lattice and stat "none" on the first bar chart found. The
	 * boolean parameters do not affect the XML.
	 */
	protected void fixE2R_InfluenceGTML(Graph influenceGraph, boolean isResidOrInflHisto, boolean showInfluence) {
		StatGraphProcessor processor = new StatGraphProcessor(influenceGraph);
		Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");
		if (layoutLattice != null) {
			layoutLattice.setAttribute("columnDataRange", "union");
			layoutLattice.setAttribute("rowDataRange", "union");
		}
		
		Element barChart = processor.getElement("StatGraph//LayoutLattice//Cell//LayoutOverlay//BarChartParm");
		if(barChart != null){
			barChart.setAttribute("stat", "none");
		}
		
		processor.updateStatGraphXML();
	}
	
	/**
	 * Removes the dependent variable's relational data item from the residual definition. For a
	 * non-histogram residual, it then adds the needed statistics and model variables and re-points
	 * the heatMap row and column inputs at the hook-named statistics.
	 */
	protected void fixE2R_Residual(Graph residualGraph, boolean isResidOrInflHisto, boolean showInfluence) {
		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, residualGraph);
		
		RelationalDataItem dependentVariable = ConversionHelper.findRelationalDataItemWithBase(pdd, getDependentVariable());
		ConversionHelper.removeRelationalDataItem(pdd, dependentVariable);
		
		if(!isHistogram(residualGraph) && pdd != null) {
			List<String> missingStatItems = getMissingE2RHeatmapDataItems();
			addMissingStatItems(pdd, missingStatItems);

			List<BusinessItem> variablesToAdd = new ArrayList<BusinessItem>();
			List<BusinessItem> indpVars = getIndependentVariables();
			// getIndependentVariables returns the cached list itself when one was set, so this
			// removal also strips the interaction terms from the cached field for the rest of this
			// composite's conversion.
			indpVars.removeAll(getInteractionVariables());
			variablesToAdd.addAll(indpVars);
			// Weight and frequency are added as they are, so either may be null when setupE2RFixup
			// found no such argument.
			variablesToAdd.add(getWeightVariable());
			variablesToAdd.add(getFrequencyVariable());
			for (BusinessItem variable : variablesToAdd) {
				ConversionHelper.addRelationalDataItem(pdd, variable, factory);
			}
			
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "heatMap");
			// getHeatMapRowStat and getHeatMapColumnStat name the statistics; the row or column
			// input is changed only when the statistic, its relational data item and the heatMap
			// query are all found.
			GeneratedDataItem rowStat = ConversionHelper.findGeneratedDataItem(pdd, getHeatMapRowStat());
			RelationalDataItem rowStatRdi = null;
			if(rowStat != null) {
				rowStatRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, rowStat);
			}
			
			if(rowStatRdi != null && procQuery != null) {
				Arguments arguments = procQuery.getArguments();
				if(arguments != null) {
					ArgumentGroup row = ConversionHelper.getArgumentGroupByGroupPurpose(arguments, "row");
					if(row != null) {
						Argument inputVariable = ConversionHelper.getArgumentByPurpose(row, "inputVariable");
						if(inputVariable != null) {
							ReferenceValue refValue = new ReferenceValue();
							refValue.setValueObject(rowStatRdi);
							inputVariable.setArgumentValue(refValue);
						}
					}
				}
			}
			
			GeneratedDataItem columnStat = ConversionHelper.findGeneratedDataItem(pdd, getHeatMapColumnStat());
			RelationalDataItem columnStatRdi = null;
			if(columnStat != null) {
				columnStatRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, columnStat);
			}
			
			if(columnStatRdi != null && procQuery != null) {
				Arguments arguments = procQuery.getArguments();
				if(arguments != null) {
					ArgumentGroup column = ConversionHelper.getArgumentGroupByGroupPurpose(arguments, "column");
					if(column != null) {
						Argument inputVariable = ConversionHelper.getArgumentByPurpose(column, "inputVariable");
						if(inputVariable != null) {
							ReferenceValue refValue = new ReferenceValue();
							refValue.setValueObject(columnStatRdi);
							inputVariable.setArgumentValue(refValue);
						}
					}
				}
			}
		}
		
		String applyDynamicBrushes = "modeledOnly";
		if(isResidOrInflHisto || !showInfluence) {
			applyDynamicBrushes = "no";
		}
		residualGraph.setApplyDynamicBrushes(applyDynamicBrushes);
		
		fixE2R_ResidualGTML(residualGraph, isResidOrInflHisto, showInfluence);
	}
	
	/**
	 * Copies the heatMap query's row and column input-variable names into the HeatmapParm y and x
	 * attributes, keeping the existing result-definition prefix. For example, y "rd7#old" with row
	 * input "r2" becomes "rd7#r2". It then adds a min-to-max colour map bound to attrVar0.
	 */
	protected void fixE2R_ResidualGTML(Graph residualGraph, boolean isResidOrInflHisto, boolean showInfluence) {
		StatGraphProcessor processor = new StatGraphProcessor(residualGraph);
		String rowInputVariable = null; 
		String columnInputVariable = null;

		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, residualGraph);
		ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "heatMap");
		
		if(procQuery != null) {
			Arguments arguments = procQuery.getArguments();
			if(arguments != null) {
				ArgumentGroup row = ConversionHelper.getArgumentGroupByGroupPurpose(arguments, "row");
				if(row != null) {
					Argument inputVariable = ConversionHelper.getArgumentByPurpose(row, "inputVariable");
					if(inputVariable != null) {
						// The inputVariable argument value must be a ReferenceValue; getValue
						// returns the name that is joined into the heatmap attributes.
						rowInputVariable = ((ReferenceValue) inputVariable.getArgumentValue()).getValue();
					}
				}
				ArgumentGroup column = ConversionHelper.getArgumentGroupByGroupPurpose(arguments, "column");
				if(column != null) {
					Argument inputVariable = ConversionHelper.getArgumentByPurpose(column, "inputVariable");
					if(inputVariable != null) {
						columnInputVariable = ((ReferenceValue) inputVariable.getArgumentValue()).getValue();
					}
				}
			}
		}
		
		Element heatMapParm = processor.getElement("StatGraph//LayoutOverlay//HeatmapParm");
		if(heatMapParm != null) {
			String resultDefinition = heatMapParm.getAttribute("y").split("#")[0];
			if(rowInputVariable != null) {
				heatMapParm.setAttribute("y", String.format("%s#%s", resultDefinition, rowInputVariable));	
			}
			
			if(columnInputVariable != null) {
				heatMapParm.setAttribute("x", String.format("%s#%s", resultDefinition, columnInputVariable));	
			}
			heatMapParm.setAttribute("colorResponseAttrVar", "attrVar0");	
		}

		Element statGraph = processor.getElement("StatGraph");
		Element rangeAttrMap = processor.createElement(statGraph, "RangeAttrMap");
		rangeAttrMap.setAttribute("name", "attrMap0");
		
		Element attrRange1 = processor.createElement(rangeAttrMap, "AttrRange");
		attrRange1.setAttribute("maxExclude", "false");
		attrRange1.setAttribute("maxValue", "max");
		attrRange1.setAttribute("minExclude", "false");
		attrRange1.setAttribute("minValue", "min");
		attrRange1.setAttribute("rangeColorModel", "TwoColorRamp");
		
		Element rangeAttrVar = processor.createElement(statGraph, "RangeAttrVar");
		rangeAttrVar.setAttribute("attrMap", "attrMap0");
		rangeAttrVar.setAttribute("attrVar", "attrVar0");

		processor.updateStatGraphXML();
	}

	/**
	 * Removes the fitrole relational data item and gives the "assessment" query a fresh score code
	 * number, but only when a data definition and query are found; the XML rewrite runs
	 * regardless.
	 */
	protected void fixE2R_Assessment(Graph assessmentGraph) {
		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, assessmentGraph);
		ProceduralQuery procQuery = null;
		if(pdd != null) {
			procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
			removeFitRoleRdi(pdd);
		}
		
		if(procQuery != null) {
			addScoreCodeNumber(procQuery);
		}
		
		fixE2R_AssessmentGTML(assessmentGraph);
	}
	
	/**
	 * Makes every series line solid with pattern 1 and moves the global legend to the bottom left
	 * without a border or background; the DiscreteLegend element must exist.
	 */
	protected void fixE2R_AssessmentGTML(Graph assessmentGraph) {
		StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);
		List<Element> lineAttrs = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot//LineAttrs");
		if(lineAttrs != null) {
			for (Element lineAttr : lineAttrs) {
				lineAttr.setAttribute("pattern", "1");
			}
		}
		
		Element discreteLegend = processor.getElement("StatGraph//LayoutGlobalLegend//DiscreteLegend");
		discreteLegend.setAttribute("border", "false");
		discreteLegend.setAttribute("hAlign", "left");
		discreteLegend.setAttribute("opaque", "false");
		discreteLegend.setAttribute("vAlign", "bottom");
		
		processor.updateStatGraphXML();
	}
	
	/**
	 * Swaps the prefix before "#". For example, ("rd9", "rd1#abc") gives "rd9#abc", a value
	 * without "#" such as "abc" is returned unchanged, and "a#b#c" gives "rd9#b", dropping
	 * everything after the second part.
	 */
	protected String replaceResultDefinition(String newResultDefinition, String biValue) {
		String[] biValues = biValue.split("#");
		if(biValues.length < 2) {
			return biValue;
		} else {
			return String.format("%s#%s", newResultDefinition, biValues[1]);
		}
	}
	
	protected void fixE2R_Interactions(Graph fitModelGraph, Graph residualGraph, Graph influenceGraph) {
		// Brushes between the residual and influence graphs are added only when a residual graph
		// exists, neither graph is a histogram and influence is shown.
		boolean isHistogram = isHistogram(residualGraph) || isHistogram(influenceGraph);
		if(residualGraph != null && !isHistogram && getShowInfluence(fitModelGraph)) {
			addResidInflInteractions(residualGraph, influenceGraph);
		}

		// Group-by mode also mirrors existing display brushes on the fit model.
		if(isGroupBy()) {
			fixFitModelGroupByInteractions(fitModelGraph);
		}
	}

	/**
	 * When the fit-model query's useVariableSelection argument is a true BooleanValue, the
	 * selection tables are added to the current composite. Anything other than a BooleanValue
	 * counts as false.
	 */
	protected void fixE2R_Tables(Graph fitModelGraph, Graph assessmentGraph) {
		ParentDataDefinition pdd = (ParentDataDefinition) fitModelGraph.getDataDefinition();
		if(pdd != null) {
			boolean useVariableSelection = false;
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, fitModelProcQueryType);
			if(procQuery != null) {
				Argument useVariableSelectionArg = ConversionHelper.findArgument(procQuery, "useVariableSelection");
				if(useVariableSelectionArg != null ) {
					ArgumentValueInterface argValue = useVariableSelectionArg.getArgumentValue();
					if(argValue != null && argValue instanceof BooleanValue) {
						useVariableSelection = ((BooleanValue) argValue).getValue();
					}
				}
			}
			
			// Adds the Selection Info table (description, value) and the Selection Summary table
			// (control, step, effectRemoved, numberOfEffects, significanceLevel, optimalPValue)
			if(useVariableSelection) {
				ResultDefinition selectionInfoResDef = ConversionHelper.findResultDefinition(procQuery, "selectionInfo");
				Table selectionInfoTable = ConversionHelper.findTableElement(report, selectionInfoResDef);
				
				// Only the selectionInfo table's existence is checked; when it is missing, both
				// tables are created together, and when it exists neither is.
				if(selectionInfoTable == null) {
					List<String> selectionInfoTableColumns = Arrays.asList("description", "value");
					ConversionHelper.createAndAddTable(procQuery, getCurrentCompositeVisual(), null, "selectionInfo", selectionInfoTableColumns, factory);
					List<String> selectionSummaryTableColumns = Arrays.asList("control", "step", "effectRemoved", "numberOfEffects", "significanceLevel", "optimalPValue");
					ConversionHelper.createAndAddTable(procQuery, getCurrentCompositeVisual(), null, "selectionSummary", selectionSummaryTableColumns, factory);
				}
			}
		}
	}
	
	/**
	 * For each rank item whose rank-by relational data item wraps a DataItem labelled with the
	 * prefix, it logs a message, drops that relational data item from the business items and
	 * removes the data item from its parent folder, which must be a BusinessItemFolder. The rank
	 * items themselves are collected and removed after the loop, and an empty rank-item list is
	 * replaced by null.
	 */
	private void removeAdvGroupByRankCalcItem(ParentDataDefinition pdd) {
		ParentRankItems rankItems = pdd.getRankItems();
		List<BusinessItemsContentInterface> businessItemList = ConversionHelper.getBusinessItemsList(pdd);
		
		if (rankItems != null) {
			List<RankItem> rankItemToDelete = new ArrayList<RankItem>();
			List<ParentRankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			rankItemList.forEach((item) -> {
	          if(item instanceof RankItem) {
	        	  RankItem rankItem = (RankItem) item;
	        	  BusinessItem rdi = rankItem.getRankByObject();
	        	  if(rdi != null) {
		        	  BusinessItem dataItem = ((RelationalDataItem)rdi).getBaseObject();
		        	  if(dataItem instanceof DataItem) { 
		        		  String label = ((DataItem)dataItem).getLabel();
		        		  
		        		  if( label != null && label.startsWith(VAE_CALC_ITEM_PREFIX)) {
		        			  MessageHolder.logLocationMessage(Utils.getMessage("rankitem.txt"), pdd, reportLogger);
		        			  String message = Utils.processFormat("Promotion.FitModel.AdvGroupByCalcItem.fmt.txt", pdd.getName());
		        			  reportLogger.debug(message);
		        			  
		        			  rankItemToDelete.add(rankItem);
		        		  
		        			  businessItemList.remove(rdi);
		        			  BusinessItemFolder dataItemParent = (BusinessItemFolder)dataItem.getParent();
		        			  List<BusinessItemFolderContentInterface> dataItemList = dataItemParent.getBusinessItemFolderContentList();
		        			  dataItemList.remove(dataItem);
		        		  }
		        	  }
	        	  }
	          }
	        });
			rankItemList.removeAll(rankItemToDelete);
			
			if(rankItemList.isEmpty()) {
        	  pdd.setRankItems(null);
        }
		}
	}
	
	/**
	 * Builds two derived brush interactions, residual to influence and influence to residual. Both
	 * residual and influence need primary result definitions; otherwise nothing is added. The new
	 * interactions are placed before the existing ones in the report's list.
	 */
	private void addResidInflInteractions(Graph residualGraph, Graph influenceGraph) {
		//Prepare data for new Interaction
		ParentDataDefinition residPdd = (ParentDataDefinition) residualGraph.getDataDefinition();
		ProceduralQuery residProcQuery = null;
		ResultDefinition residPrimaryResDef = null;

		ParentDataDefinition inflPdd = (ParentDataDefinition) influenceGraph.getDataDefinition();
		ProceduralQuery inflProcQuery = null;
		ResultDefinition inflPrimaryResDef = null;
		
		if(residPdd != null && inflPdd != null) {
			residProcQuery =ConversionHelper.getProcQueryWithType(residPdd, "heatMap");
			residPrimaryResDef = ConversionHelper.findResultDefinition(residProcQuery, "primary");
			
			inflProcQuery =ConversionHelper.getProcQueryWithType(inflPdd, "influence");
			inflPrimaryResDef = ConversionHelper.findResultDefinition(inflProcQuery, "primary");
		}
		
		if(residPrimaryResDef != null && inflPrimaryResDef != null) {
			List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(residProcQuery);
			// For each "row" or "column" argument group of the heatMap query, it takes the first
			// inputVariable argument and resolves its reference to the base statistic. Group
			// children are cast to Argument and must have a purpose.
			List<BusinessItem> residStatItemList = argumentList.stream()
				.filter(argument -> argument instanceof ArgumentGroup)
				.map(argument -> (ArgumentGroup) argument)
				.filter(argumentGroup -> argumentGroup.getGroup().equals("row")
						|| argumentGroup.getGroup().equals("column"))
				.map(argumentGroup -> argumentGroup.getArgumentsGroupChildInterfaceList().stream()
						.map(argument -> (Argument) argument)
						.filter(argument -> argument.getPurpose().equals("inputVariable"))
						.findFirst()
						.orElse(null)
				)
				.map(argument -> (ReferenceValue) argument.getArgumentValue())
				.map(ReferenceValue::getValueObject)
				.map(object -> ((RelationalDataItem) object).getBaseObject())
				.collect(Collectors.toList());
			
			// The same statistics are resolved to relational data items in each graph's own
			// definition, so the source refers to the residual's items and the target to the
			// influence graph's items.
			List<AbstractVariableReferenceElement.VariableReference> residInflSourceVariables = residStatItemList.stream()
				.map(statItem -> ConversionHelper.findRelationalDataItemWithBase(residPdd, statItem))
				.map(rdi -> new AbstractVariableReferenceElement.VariableReference(rdi))
				.collect(Collectors.toList());
				
			List<AbstractVariableReferenceElement.VariableReference> residInflTargetVariables = residStatItemList.stream()
				.map(statItem -> ConversionHelper.findRelationalDataItemWithBase(inflPdd, statItem))
				.map(rdi -> new AbstractVariableReferenceElement.VariableReference(rdi))
				.collect(Collectors.toList());

			// New Interaction going from residual to influence 
			List<Interaction> interactionList = new ArrayList<Interaction>();
			Interaction residInflInteraction = new Interaction();
			residInflInteraction.setName(factory.makeName(Interaction.class));
			residInflInteraction.setDerived(true);
			residInflInteraction.setType("brush");
			
			InteractionElementReference residInflSourceInteractionRef = new InteractionElementReference();
			residInflSourceInteractionRef.setPurpose("source");
			residInflSourceInteractionRef.setElementObject(residualGraph);
			residInflSourceInteractionRef.setResultDefinitionObject(residPrimaryResDef);
			residInflSourceInteractionRef.setVariableReferenceList(residInflSourceVariables);
			residInflInteraction.add(residInflSourceInteractionRef);
			
			InteractionElementReference  residInflTargetInteractionRef = new InteractionElementReference();
			residInflTargetInteractionRef.setPurpose("target");
			residInflTargetInteractionRef.setElementObject(influenceGraph);
			residInflTargetInteractionRef.setResultDefinitionObject(inflPrimaryResDef);
			residInflTargetInteractionRef.setVariableReferenceList(residInflTargetVariables);
			residInflInteraction.add(residInflTargetInteractionRef);
			interactionList.add(residInflInteraction);

			// New Interaction going from influence to residual
			GeneratedDataItem inflStatItem = null;
			// The influence-to-residual brush links through the influence query's
			// statisticVariable, which must reference a relational data item; if its base is not a
			// GeneratedDataItem, inflStatItem stays null.
			Arguments inflArguments = inflProcQuery.getArguments();
			if(inflArguments != null) {
				Argument statVarArg = ConversionHelper.getArgumentByPurpose(inflArguments, "statisticVariable");
				if(statVarArg != null) {
					ArgumentValueInterface statVarArgRef = statVarArg.getArgumentValue();
					if(statVarArgRef != null && statVarArgRef instanceof ReferenceValue) {
						RelationalDataItem statVarRdi = (RelationalDataItem) ((ReferenceValue)statVarArgRef).getValueObject();
						BusinessItem statVarBase = statVarRdi.getBaseObject();
						if(statVarBase != null && statVarBase instanceof GeneratedDataItem) {
							inflStatItem = (GeneratedDataItem)statVarBase;
						}
					}
				}
			}
			
			RelationalDataItem inflResidSourceStatItemRdi = ConversionHelper.findRelationalDataItemWithBase(inflPdd, inflStatItem);
			RelationalDataItem inflResidTargetStatItemRdi = ConversionHelper.findRelationalDataItemWithBase(residPdd, inflStatItem);
			Interaction inflResidInteraction = new Interaction();
			inflResidInteraction.setName(factory.makeName(Interaction.class));
			inflResidInteraction.setDerived(true);
			inflResidInteraction.setType("brush");
			InteractionElementReference  inflResidSourceInteractionRef = new InteractionElementReference();

			inflResidSourceInteractionRef.setPurpose("source");
			inflResidSourceInteractionRef.setElementObject(influenceGraph);
			inflResidSourceInteractionRef.setResultDefinitionObject(inflPrimaryResDef);
			inflResidSourceInteractionRef.setVariableObject(inflResidSourceStatItemRdi);
			inflResidInteraction.add(inflResidSourceInteractionRef);

			InteractionElementReference  inflResidTargetInteractionRef = new InteractionElementReference();
			inflResidTargetInteractionRef.setPurpose("target");

			inflResidTargetInteractionRef.setElementObject(residualGraph);
			inflResidTargetInteractionRef.setResultDefinitionObject(residPrimaryResDef);
			inflResidTargetInteractionRef.setVariableObject(inflResidTargetStatItemRdi);
			inflResidInteraction.add(inflResidTargetInteractionRef);			
			interactionList.add(inflResidInteraction);
			// The report must already have an Interactions object, since its list is read here and
			// then replaced by the combined list.
			interactionList.addAll(report.getInteractions().getInteractionList());
			report.getInteractions().setInteractionList(interactionList);
		}
	}
	
	private void fixFitModelGroupByInteractions(Graph fitModelGraph) {
		/*
		 * For an existing display brush interaction that references the fit model,
		 * add a derived interaction going in the reverse direction.
		 */
		Interaction newInteraction = null;
		// Within one interaction, both a source and a target must reference the fit model for a
		// mirror to be built; each copy keeps the element, result definition and variable but
		// swaps the purpose.
		List<Interaction>  interactionList = report.getInteractions().getInteractionList();
		for (Interaction interaction : interactionList) {
			InteractionElementReference newTarget = null;
			InteractionElementReference newSource = null;
			if("display".equals(interaction.getDataStage()) && "brush".equals(interaction.getType())) {
				List<InteractionElementReference> ierList = interaction.getInteractionElementReferenceList();
				for (InteractionElementReference element : ierList) {
					if (element.hasReferenceTo(fitModelGraph)){
						if ("source".equals(element.getPurpose())) {
							newTarget = new InteractionElementReference();
							newTarget.setPurpose("target");
							newTarget.setElementObject(element.getElementObject());
							newTarget.setResultDefinitionObject(element.getResultDefinitionObject());
							newTarget.setVariableObject(element.getVariableObject());
						}
						if ("target".equals(element.getPurpose())) {
							newSource = new InteractionElementReference();
							newSource.setPurpose("source");
							newSource.setElementObject(element.getElementObject());
							newSource.setResultDefinitionObject(element.getResultDefinitionObject());
							newSource.setVariableObject(element.getVariableObject());
						}
					}
				}
			}
			
			// newInteraction is overwritten for each qualifying interaction, so at most one
			// mirror, the last built, is added. It is appended after the loop, leaving the list
			// unchanged while it is being iterated.
			if(newTarget != null && newSource != null) {
				newInteraction = new Interaction();
				newInteraction.setName(factory.makeName(Interaction.class));
				newInteraction.setDataStage("display");
				newInteraction.setDerived(true);
				newInteraction.setType("brush");
				newInteraction.add(newSource);
				newInteraction.add(newTarget);
			}

		}
		
		if(newInteraction != null) {
			interactionList.add(newInteraction);
		}
	}
	
	/**
	 * Hook naming the generated statistic used as the heatmap row input; the empty default matches
	 * no statistic unless a generated data item is named that way.
	 */
	protected String getHeatMapRowStat() {
		return "";
	}
	
	protected String getHeatMapColumnStat() {
		return "";
	}
	
	/**
	 * Hook naming the statistics fixE2R_Residual adds to a non-histogram residual; it returns a
	 * new empty list by default.
	 */
	protected List<String> getMissingE2RHeatmapDataItems() {
		return new ArrayList<String>();
	}
	
	/**
	 * The argument's value must be a ReferenceValue; a null argument gives null.
	 */
	private BusinessItem getBaseFromReferenceArgument(Argument argument) {
		BusinessItem baseItem = null;
		
		if(argument != null) {
			ReferenceValue refValue = (ReferenceValue) argument.getArgumentValue();
			baseItem = getBaseFromReferenceValue(refValue);
		}
		
		return baseItem;
	}
	
	/**
	 * A relational data item yields its base object, and a CrossEffectInteraction is returned
	 * itself. That keeps interaction terms in the independent-variable list so setupE2RFixup can
	 * detect them. Any other referenced object gives null.
	 */
	private BusinessItem getBaseFromReferenceValue(ReferenceValue refValue) {
		BusinessItem baseItem = null;
		
		if(refValue != null) {
			ReferenceValueContentsInterface refValueObj=	refValue.getValueObject();
			if(refValueObj instanceof RelationalDataItem) {
				RelationalDataItem rdi = (RelationalDataItem) refValue.getValueObject();
				if (rdi != null) {
					baseItem = rdi.getBaseObject();
				}
			} else if (refValueObj instanceof CrossEffectInteraction){
				CrossEffectInteraction cei = (CrossEffectInteraction) refValue.getValueObject();
				if (cei != null) {
					baseItem = cei;
				}
			}
		}
		
		return baseItem;
	}
	
	/**
	 * Values that are not references and references that resolve to null are skipped, so the
	 * result may be shorter than the argument list; listArgument itself must be non-null.
	 */
	private List<BusinessItem> getBaseFromReferenceArgument(ListArgument listArgument) {
		List<BusinessItem> baseItemList = new ArrayList<BusinessItem>();
		
		List<ArgumentValueInterface> referenceItemList = listArgument.getArgumentValueList();
		for (ArgumentValueInterface item : referenceItemList) {
			if(item instanceof ReferenceValue) {
				ReferenceValue refValue = (ReferenceValue) item;
				BusinessItem baseItem = getBaseFromReferenceValue(refValue);
				if(baseItem != null) {
					baseItemList.add(baseItem);
				}
			}
		}
		
		return baseItemList;
	}
	
	protected BusinessItem getDependentVariable() {
		return dependentVariable;
	}
	
	/**
	 * Returns the cached list itself when set, so callers that modify it change the cached state;
	 * otherwise it returns a fresh empty list whose changes are discarded.
	 */
	protected List<BusinessItem> getIndependentVariables() {
		List<BusinessItem> indpVars = new ArrayList<BusinessItem>();
		if(independentVariables != null) {
			indpVars = independentVariables;
		}

		return indpVars;
	}
	
	private List<BusinessItem> getInteractionVariables() {
		List<BusinessItem> interactionVars = new ArrayList<BusinessItem>();
		if(interactionVariables != null) {
			interactionVars = interactionVariables;
		}

		return interactionVars;
	}
	
	protected List<BusinessItem> getGroupingVariables() {
		List<BusinessItem> groupVars = new ArrayList<BusinessItem>();
		if(groupingVariables != null) {
			groupVars = groupingVariables;
		}

		return groupVars;
	}
	
	protected BusinessItem getWeightVariable() {
		return weightVariable;
	}

	protected BusinessItem getFrequencyVariable() {
		return frequencyVariable;
	}
	
	protected List<BusinessItem> getRankItemVariables() {
		List<BusinessItem> rankItemVars = new ArrayList<BusinessItem>();
		if(rankItemVariables != null) {
			rankItemVars = rankItemVariables;
		}

		return rankItemVars;
	}
	
	/**
	 * Group-by mode is true whenever setupE2RFixup found a grouping argument group with at least
	 * one child, even if that child resolves to an empty list. Outside the E2R path the field is
	 * never assigned, so it stays null.
	 */
	protected boolean isGroupBy() {
		return (groupingVariables != null);
	}
	
	/**
	 * Drops the relational data item that wraps the "fitrole" generated data item from the given
	 * definition.
	 */
	private void removeFitRoleRdi(ParentDataDefinition pdd) {
		BusinessItem fitRole = ConversionHelper.findGeneratedDataItem(pdd, "fitrole");
		RelationalDataItem fitRoleRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, fitRole);
		ConversionHelper.removeRelationalDataItem(pdd, fitRoleRdi);
	}

	/**
	 * Claims the factory's next index as the score code and advances the factory past it. For
	 * example, a peeked 42 sets the score code to 42 and the next index to 43. The cast keeps only
	 * the low 32 bits of the long.
	 */
	private void addScoreCodeNumber(ProceduralQuery procQuery) {
		long scoreCodeNumber = factory.peekNextIndex();
		procQuery.setScoreCodeNumber((int)scoreCodeNumber);
		factory.initNext(scoreCodeNumber + 1);
	}
	
	/**
	 * Reads usesPartition from the procedural query of the first data definition in the list, not
	 * from a query chosen by type. The list must be non-empty, and the value must be a
	 * BooleanValue when the argument exists.
	 */
	protected boolean isPartitioned(Graph graph) {
		boolean retval = false;

		ParentDataDefinition pdd = graph == null ? null : ConversionHelper.findParentDataDefinitionForGraph(report, graph);
		if(pdd != null) {
			ProceduralQuery procQuery = ((DataDefinition)pdd.getDataDefinitionList().get(0)).getProceduralQuery();
			Argument usesPartitionArg= ConversionHelper.findArgument(procQuery, "usesPartition");
			if( usesPartitionArg != null) {
				retval = ((BooleanValue)usesPartitionArg.getArgumentValue()).getValue();
			}
		}

		return retval;
	}

	/**
	 * Adds "effect" and "groupKey" items to the selectionSummary synthetic items only where they
	 * are missing, so repeated calls add nothing more.
	 */
	protected void addNewSelectionSummaryItems(ParentDataDefinition pdd) {
		SyntheticItems selectionSummarySynthItems = ConversionHelper.findSyntheticItems(pdd, "selectionSummary");
		if(selectionSummarySynthItems != null) {
			Item effect = ConversionHelper.findItem(selectionSummarySynthItems, "effect");
			if(effect == null) {
				ConversionHelper.addSyntheticItemsItem(selectionSummarySynthItems, "effect", factory);
			}
			
			Item groupKey = ConversionHelper.findItem(selectionSummarySynthItems, "groupKey");
			if(groupKey == null) {
				ConversionHelper.addSyntheticItemsItem(selectionSummarySynthItems, "groupKey", factory);
			}
		}
	}
}
