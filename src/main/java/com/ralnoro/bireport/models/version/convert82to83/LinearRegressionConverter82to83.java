/*
 * Linear-regression specialization of BaseFitModelConverter. The constructor fills the inherited
 * type names that identify the linear container, graphs and procedural query. The overrides supply
 * the missing data item names, the heat map statistics and extra E2R fixups. convertRegression
 * adds selection summary items to the graph's data definition and, when lasso variable selection
 * is on, adds a continuous legend to the StatGraph. The E2R influence fixup drops a duplicate
 * cookd reference from extraColumns and copies the response variable into the "Role9" role. The
 * assessment fixup removes the weight and frequency arguments and prunes data items left
 * unreferenced.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

class LinearRegressionConverter82to83 extends BaseFitModelConverter {

	/**
	 * Hidden so that instances always receive a report, versions, input type and name factory.
	 */
	private LinearRegressionConverter82to83() {
	}

	/**
	 * Sets fields inherited from BaseFitModelConverter; fitModelGraphType and
	 * fitModelProcQueryType share the value "linearRegression".
	 */
	public LinearRegressionConverter82to83(SASReport reportArg, String startVersionArg, String finalVersionArg, PromotionInputType inputType, UniqueNameFactory nameFactory) {
		this.report = reportArg;
		this.startVersion = startVersionArg;
		this.finalVersion = finalVersionArg;
		this.promotionInputType = inputType;
		this.factory = nameFactory;
		this.containerType = "linearRegressionContainer";
		this.fitModelGraphType = "linearRegression";
		this.influenceGraphType = "linearInfluence"; 
		this.residualGraphType = "linearResidual";
		this.assessmentGraphType = "linearAssessment";
		this.fitModelProcQueryType = "linearRegression";
	}
	
	@Override
	protected void convertRegression(Graph linearGraph) {
		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, linearGraph);
		addNewSelectionSummaryItems(pdd);
		addLegendForLassoVariableSelection(linearGraph);
	}

	
	/*
	 * Return the names of the data items that are missing in the Influence container.
	 */	
	@Override
	protected List<String> getMissingInfluenceDataItems() {
		// A new list is built on each call, so callers can change it freely.
		List <String> missingDataItems = new ArrayList<String>();
		missingDataItems.add("leverage");
		missingDataItems.add("dffits");
		missingDataItems.add("covratio");
		missingDataItems.add("likedist");
		return missingDataItems;
	}

	private void addLegendForLassoVariableSelection(Graph fitModelGraph) {
		// The cast requires the graph's data definition to be a ParentDataDefinition.
		ParentDataDefinition pdd = (ParentDataDefinition) fitModelGraph.getDataDefinition();
		ProceduralQuery proceduralQuery = ConversionHelper
				.getProcQueryWithType(pdd, "linearRegression");
		Argument useVariableSelection = ConversionHelper.findArgument(proceduralQuery, "useVariableSelection");
		Argument variableSelectionType = ConversionHelper.findArgument(proceduralQuery, "variableSelectionType");
		// Both arguments are needed; if either is absent the graph is left unchanged.
		if (useVariableSelection == null || variableSelectionType == null)
			return;
		// The casts require the arguments to hold a BooleanValue and a StringValue. Only selection
		// that is switched on and of type "lasso" goes on to add the legend.
		boolean useVariableSelectionValue = ((BooleanValue)useVariableSelection.getArgumentValue()).getValue();
		String variableSelectionTypeValue = ((StringValue)variableSelectionType.getArgumentValue()).getValue();
		if (useVariableSelectionValue && "lasso".equals(variableSelectionTypeValue)) {
			StatGraphProcessor processor = new StatGraphProcessor(fitModelGraph);
			
			//Check if there is a LayoutGlobalLegend
			Element layoutGlobalLegend = null;
			// An existing LayoutGlobalLegend is reused, so only one is created, and it gets
			// border, title position and collapse settings only when newly made.
			if (!processor.elementExists("StatGraph//LayoutGlobalLegend")) {
				layoutGlobalLegend = processor.createElement("StatGraph", "LayoutGlobalLegend");
				layoutGlobalLegend.setAttribute("border", "false");	
				layoutGlobalLegend.setAttribute("legendTitlePosition", "top");
				layoutGlobalLegend.setAttribute("allowCollapsed", "true");
			}
			//There is a LayoutGlobalLegend
			else {				
				layoutGlobalLegend = processor.getElement("StatGraph//LayoutGlobalLegend");
			}

			//Create a ContinuousLegend
			Element continuousLegend = processor.createElement(layoutGlobalLegend, "ContinuousLegend");
			
			continuousLegend.setAttribute("border", "false");
			continuousLegend.setAttribute("opaque", "false");
			continuousLegend.setAttribute("vAlign", "bottom");	
			continuousLegend.setAttribute("valueStyle", "inflections");	
			continuousLegend.setAttribute("diplayMissing", "automatic");	
			continuousLegend.setAttribute("extractScale", "true");	
			continuousLegend.setAttribute("title_type", "KEYWORD");	
			continuousLegend.setAttribute("title", "AUTO");
		
			Element graphNames = processor.createElement(continuousLegend, "GraphNames");
			Element value = processor.createElement(graphNames, "Value");
			//The HeatmapParm is in Cell[2]; its name goes into the legend.
			//<GraphNames><Value>heatColor1</Value></GraphNames>
			
			//Get the former HeatmapParm legend.
			//<HeatmapParm stat="rstudent" halign="left" valign="bottom" dataClassification="auxiliary" 
			//barchartStat="mean" id="heatcolor" name="heatColor1" legendTitlePosition="top">
			if (processor.elementExists("StatGraph//LayoutLattice//Cell[2]//LayoutOverlay//HeatmapParm")) {
				Element heatmapElement = processor.getElement("StatGraph//LayoutLattice//Cell[2]//LayoutOverlay//HeatmapParm");
				value.setTextContent(heatmapElement.getAttribute("name"));
			}
			
			// The XML is written back only on the lasso path; other graphs are not rewritten here.
			processor.updateStatGraphXML();
		}
	}
	
	@Override
	protected List<String> getMissingE2RHeatmapDataItems() {
		// Names of the statistics the E2R heat map expects; "rstudent" is also the heat map row
		// statistic returned below.
		List<String> dataItems = new ArrayList<String>();
		dataItems.add("cookd");
		dataItems.add("covratio");
		dataItems.add("dffits");
		dataItems.add("leverage");
		dataItems.add("likedist");
		dataItems.add("press");
		dataItems.add("resid");
		dataItems.add("rstudent");
		dataItems.add("student");
		return dataItems;
	}
	
	/*
	 * Some E2R-specific fixups needed for influence plots
	 */
	@Override
	protected void fixE2R_Influence(Graph influenceGraph, boolean isResidOrInflHisto, boolean showInfluence) {
		// The base fixup runs first, then the cookd cleanup on the "influence" query, then the
		// GTML edit.
		super.fixE2R_Influence(influenceGraph, isResidOrInflHisto, showInfluence);

		if (influenceGraph != null) {
			ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, influenceGraph);
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "influence");
			if (procQuery != null) {
				// The cookd rdi has a 'base' data item of cookd within the extraColumns argument

				RelationalDataItem statisticVariableRdi = null;
				// Every step of the lookup may come up empty, and a null at any point skips the
				// cookd cleanup.
				Argument statisticVariableArgument = ConversionHelper.findArgument(procQuery, "statisticVariable");
				if (statisticVariableArgument != null) {
					ReferenceValue statisticVariableRef = (ReferenceValue) statisticVariableArgument.getArgumentValue();
					if (statisticVariableRef != null) {
						statisticVariableRdi = (RelationalDataItem) statisticVariableRef.getValueObject();
					}
				}

				if (statisticVariableRdi != null) {
					GeneratedDataItem cookd = ConversionHelper.findGeneratedDataItem(pdd, "cookd");
					// If the 'base' data item of the statisticVariableRdi rdi is a Generated Data Item but is NOT cookd
					// then see if there is a reference to cookd within the extraColumns argument and delete it
					// this will leave just one reference to cookd within the extraColumns

					BusinessItem statVarBase = statisticVariableRdi.getBaseObject();
					// When the statistic variable is itself based on cookd, nothing is removed.
					if (statVarBase instanceof GeneratedDataItem && statVarBase != cookd) {

						Arguments arguments = procQuery.getArguments();

						if (arguments != null) {

							ListArgument extraColumns = ConversionHelper.getListArgumentByPurpose(arguments, "extraColumns");

							if (extraColumns != null) {

								List<ArgumentValueInterface> extraColumnsList = extraColumns.getArgumentValueList();
								ReferenceValue refValue = null;
								// Only the last ReferenceValue that points at the cookd data item
								// is kept in refValue. If two entries reference it, only the
								// second is removed and one remains.
								for (ArgumentValueInterface argValue : extraColumnsList) {
									if (argValue instanceof ReferenceValue) {
										RelationalDataItem cookdRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, cookd);
										if (((ReferenceValue) argValue).getValueObject() == cookdRdi) {
											refValue = (ReferenceValue) argValue;
										}
									}
								}
								if (refValue != null) {
									// Removal waits until after the loop because changing the list
									// while iterating it would throw a
									// ConcurrentModificationException.
									extraColumnsList.remove(refValue);
								}
							}
						}
					}
				}
			}
		}
		
		// The GTML edit runs whether or not the query cleanup above applied.
		fixE2R_InfluenceGTML(influenceGraph);
	}
	
	/*
	 * E2R
	 * Copies the text of
	 * 		StatGraph//LayoutLattice//Cell//LayoutOverlay//BarChartParm//ResponseVars//Value
	 * into each
	 * 		StatGraph//LayoutLattice//Cell//LayoutOverlay//BarChartParm//Roles//Role
	 * whose name is "Role9", e.g.
	 *	<Roles>
	 *		<Role group="false" name="Role9"></Role>
	 */
	protected void fixE2R_InfluenceGTML(Graph influenceGraph) {
		// Only the first matching ResponseVars value is read; each "Role9" role gets a copy of its
		// text.
		StatGraphProcessor processor = new StatGraphProcessor(influenceGraph);
		Element responseVar = processor.getElement("StatGraph//LayoutLattice//Cell//LayoutOverlay//BarChartParm//ResponseVars//Value");
		String responseVarValue = null;
		if (responseVar != null) {
			responseVarValue = responseVar.getTextContent();
		}
		List<Element> roles = processor.getElements("StatGraph//LayoutLattice//Cell//LayoutOverlay//BarChartParm//Roles//Role");
		if (roles != null) {
			for (Element role : roles) {
				// Comparing from the constant side means a role with no name attribute simply does
				// not match.
				if ("Role9".equals(role.getAttribute("name"))) {
					// When no response value was found, this is called with null, which under the
					// DOM rules clears the role's text.
					role.setTextContent(responseVarValue);
				}
			}
		}
		// Written back even when no roles matched.
		processor.updateStatGraphXML();
	}

	/*
	 * Some E2R-specific fixups needed for assessment plots
	 */
	@Override
	protected void fixE2R_Assessment(Graph assessmentGraph) {
		// Delete the weightVariable and frequencyVariable 
		// arguments and the referenced RelationalDataItems in the PDD.
		super.fixE2R_Assessment(assessmentGraph);
		
		// The assessment query's arguments are only touched when the graph's data definition and
		// an "assessment" query are both found.
		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, assessmentGraph);
		if (pdd != null) {
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
			if (procQuery != null) {
				// Each removal prunes unreferenced data items on its own, so the two calls work
				// independently.
				removeArgument(pdd, procQuery, "weightVariable");
				removeArgument(pdd, procQuery, "frequencyVariable");
			}
		}
	}
	
	private void removeArgument(ParentDataDefinition pdd, ProceduralQuery procQuery, String argumentName) {
		if (procQuery == null || argumentName == null)
			return;
		
		// The argument is taken out of the list returned by ConversionHelper.getArgumentList,
		// while the lookup below goes through Arguments by purpose.
		List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(procQuery);
		Arguments arguments = procQuery.getArguments();
		if (arguments == null)
			return;
		
		RelationalDataItem argumentRdi = null;
		Argument argument = ConversionHelper.getArgumentByPurpose(arguments, argumentName);
		if (argument != null) {
			ArgumentValueInterface argValue = argument.getArgumentValue();
			if (argValue != null) {
				// The cast requires the argument's value to be a ReferenceValue to a
				// RelationalDataItem.
				argumentRdi = (RelationalDataItem) ((ReferenceValue) argValue).getValueObject();
			}
			argumentList.remove(argument);
			
			//Remove RDIs that are no longer referenced after removing the argument.
			if (argumentRdi != null) {
				// Pruning runs only when the removed argument referenced a data item. It then
				// scans the report against this data definition's business items, so the item goes
				// away only if nothing else still uses it.
				ConversionHelper.removeUnreferencedExtraRdi(report, ConversionHelper.getBusinessItemsList(pdd));
			}			
		}
	}

	@Override
	protected String getHeatMapRowStat() {
		// The heat map rows use the "rstudent" statistic.
		return "rstudent";
	}

	@Override
	protected String getHeatMapColumnStat() {
		// The heat map columns use the "predlin" statistic.
		return "predlin";
	}
}
