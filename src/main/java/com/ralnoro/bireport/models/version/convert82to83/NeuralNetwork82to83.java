/*
 * Migrates neural network graphs found in the report's visual element list, dispatching on each
 * graph's type. Plain neural network graphs have their showSignificance editor property replaced
 * by an iterationPlotType property. Iteration history and assessment graphs change only when
 * isPartitioned finds a true usesPartition argument on the graph's parent data definition. Those
 * two paths edit the graph's StatGraph tree through a StatGraphProcessor and finish with a single
 * updateStatGraphXML call. The report given to the constructor is read both by convertNeuralNets
 * and by isPartitioned.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.RichTextChildInterface;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Fixup of some neural network items after migration is needed.
 * 
 * 1) neural network iteration graph must add a new attribute to editor
 * properties.<br>
 * 2) iteration plot requires specific structure to be rendered properly<br>
 * 3) neural network assessment does not define primary result definition<br> 
 *
 */
public class NeuralNetwork82to83 {
	/**
	 * Report whose visual element list is scanned and in which isPartitioned looks up each graph's
	 * parent data definition.
	 */
	private SASReport report;
	private PromotionInputType promotionInputType;
	private String startVersion;
	private String finalVersion;
	
	private NeuralNetwork82to83() {}
	

	private int numberOfConversions = 0;
	
	/**
	 * Constructor that identifies version numbers and SASReport
	 * 
	 * @param reportArg
	 * @param startVersionArg
	 * @param finalVersionArg
	 * @param promotionInputType
	 */
	public NeuralNetwork82to83(SASReport reportArg, String startVersionArg, String finalVersionArg, PromotionInputType promotionInputType) {
		this.report = reportArg;
		this.startVersion = startVersionArg;
		this.finalVersion = finalVersionArg;
		this.promotionInputType = promotionInputType;
	}
	
	/**
	 * Convert neural network specific features for 8.2 to 8.3 migration.
	 * 
	 */
	public void convertNeuralNets() {
		// Graphs are found only among the entries of the report's visual element list; elements
		// that are not Graph instances are skipped.
		List<VisualElement> elements = report.getVisualElements().getVisualElementList();
		for (ReportElement element : elements) {
			if (element instanceof Graph) {
				Graph graph = (Graph) element;
				String graphType = graph.getGraphType();
				// A graph with no type is left unchanged; comparing against literals is exact and
				// case-sensitive.
				if (graphType != null) {
					if (graphType.equals("neuralNetwork")) {
						convertNnet(graph);
					} 
					else if (graphType.equals("neuralNetworkIterationHistory")) {
						// Unpartitioned iteration history and assessment graphs are left as they
						// are.
						if (isPartitioned(graph)) {
							convertNnetIterationHistory(graph);
						}
					} 
					else if (graphType.equals("nnetAssessment")) { 
						if (isPartitioned(graph)) {
							fixTrainingValidationResultDefinition(graph);
						}
					} 
				}
			}
		}
	}	
	
	
	/**
	 * Convert neural network graph
	 * 
	 * @param graph
	 */
	private void convertNnet(Graph graph) {
		EditorProperty showSignificance = null;
		// Starts non-null so the switch below, which cannot take null, still runs when no
		// showSignificance property exists; that case goes to the default branch.
		String showSignificanceValue = "";
		EditorProperty iterationPlotType = new EditorProperty();
		EditorProperties editorProps = graph.getEditorProperties();
		if (editorProps != null) {
			// If several properties share the showSignificance key, the last one in the list is
			// the one used and removed.
			for (EditorProperty editorProp : editorProps.getEditorPropertyList()) {
				if (editorProp.getPropertyKey().equals("showSignificance")) {
					showSignificance = editorProp;
				}
			}
		}

		iterationPlotType.setPropertyKey("iterationPlotType");
		
		if (showSignificance != null) {
			showSignificanceValue = showSignificance.getValue();
		}

		// Example: showSignificance "true" gives iterationPlotType "relativeImportancePlot";
		// "false", any other value, or no property gives "objectiveLossPlot". Both branches remove
		// the old property, so the new key takes its place.
		switch(showSignificanceValue) {
		case "true":
			iterationPlotType.setValue("relativeImportancePlot");
			editorProps.add(iterationPlotType);
			editorProps.getEditorPropertyList().remove(showSignificance);
			break;
		case "false":
		default:
			iterationPlotType.setValue("objectiveLossPlot");
			// Only this branch creates and attaches a fresh EditorProperties when the graph had
			// none.
			if (editorProps == null) {
				editorProps = new EditorProperties();
				graph.setEditorProperties(editorProps);
			}
			editorProps.add(iterationPlotType);
			editorProps.getEditorPropertyList().remove(showSignificance);
			break;
		}
		graph.setEditorProperties(editorProps);
	}

	/**
	 * Convert CAS neural network iteration history. One series must be removed since
	 * it represents two different BIRDs on the same plot.
	 * 
	 * @param graph
	 */
	private void convertNnetIterationHistory(Graph graph) {
		Element iterationSeries = null;
		Element extraSeries = null;
		String loss = null;
		
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		// A series plot with two Y values is taken as the iteration series; one with a single Y
		// value is the extra series, and that value is kept as the loss column. If several plots
		// qualify, the last one wins.
		List<Element> seriesPlots = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
		for (Element plot : seriesPlots) {
			List<Element> values = processor.getElements(plot, "YVars//Value");
			if (values.size() == 2) {
				iterationSeries = plot;
			} else if (values.size() == 1) {
				extraSeries = plot;
				loss = values.get(0).getTextContent();
			}
		}
		// With no single-Y series there is nothing to merge, and the StatGraph is not rewritten.
		if (extraSeries == null) {
			return;
		}
		// StatGraph//Meta//DataNameMap
		Element dataNameMap = processor.getElement("//StatGraph//Meta//DataNameMap");
		// The DataNameMap entry whose model attribute matches the extra series' name is dropped,
		// so the map no longer points at the plot removed below.
		List<Element> dataNameMapEntries = processor.getElements(dataNameMap, "Entry");
		Element entryToRemove = null;
		for (Element entry : dataNameMapEntries) {
			String model = entry.getAttribute("model");
			if (model != null && model.equals(extraSeries.getAttribute("name"))) {
					entryToRemove = entry;
			}
		}

		if (entryToRemove != null) {
			dataNameMap.removeChild(entryToRemove);
		}

		Element discreteLegend = processor.getElement("//StatGraph//LayoutGlobalLegend//DiscreteLegend");
		Element valueToRemove = null;
		if (discreteLegend != null) {
			// The legend title switches to the automatic keyword form because the legend now
			// describes one merged series.
			discreteLegend.setAttribute("title_type", "KEYWORD");
			discreteLegend.setAttribute("title", "AUTO");
			Element graphNames = processor.getElement(discreteLegend, "GraphNames");
			List<Element> values = processor.getElements(graphNames, "Value");
			for (Element value : values) {
				String nodeVal = value.getTextContent();
				// Drops the legend entry that names the extra series; other legend names stay.
				if (nodeVal != null && nodeVal.equals(extraSeries.getAttribute("name"))) {
					valueToRemove = value;
				}
			}
			if (valueToRemove != null) {
				graphNames.removeChild(valueToRemove);
			}
		}		
		
		
		// Example: iteration series YVars [iter, obj] and extra series YVars [loss] leave the
		// iteration series with [iter, loss].
		List<Element> values = processor.getElements(iterationSeries, "YVars//Value");
		if (values.size() == 2) {
			values.get(1).setTextContent(loss);
		}
		
		Element overlay = processor.getElement("StatGraph//LayoutOverlay");
		// The extra series is removed only after every lookup that matches on its name attribute.
		overlay.removeChild(extraSeries);
		
		// Applies the edited StatGraph tree back to the graph; this runs only on the path that
		// merged a series.
		processor.updateStatGraphXML();
	}
	
	/**
	 * Sets the title to "Assessment", points every DataNameMap entry and series plot reference at
	 * the primary result definition of the assessment query, moves the series plots into a new
	 * LayoutDataMatrix, and deletes the old LayoutOverlay.
	 */
	private void fixTrainingValidationResultDefinition(Graph assessmentGraph) {
		StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);
		
		updateValidationTitle(assessmentGraph);
		
		// The graph's data definition is cast directly, so it must be a ParentDataDefinition here.
		ParentDataDefinition pdd = (ParentDataDefinition)assessmentGraph.getDataDefinition();
		String primaryResultDefValue = null;

		String partitionValue = null;
		String percentileValue = null;
		String predictedMeanValue = null;
		String targetMeanValue = null;
		String observationCountValue = null;
		
		// Records synthetic item names by purpose; a purpose that is absent leaves its variable
		// null.
		SyntheticItems primarySyntheticItems = ConversionHelper.findSyntheticItems(pdd, "primary");
		if (primarySyntheticItems != null) {
			for (Item item : primarySyntheticItems.getItemList()) {
				if ("partition".equals(item.getPurpose())) {
					partitionValue = item.getName();
				} else if ("percentile".equals(item.getPurpose())) {
					percentileValue = item.getName(); 
				} else if ("predictedMean".equals(item.getPurpose()))  {
					predictedMeanValue = item.getName();
				} else if ("targetMean".equals(item.getPurpose()))  {
					targetMeanValue = item.getName();
				} else if ("observationCount".equals(item.getPurpose()))  {
					observationCountValue = item.getName();
				}
			}
		}
		
		if (pdd != null) {
			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
			ResultDefinition primaryResultDefinition = ConversionHelper.findResultDefinition(procQuery, "primary");
			if (primaryResultDefinition != null) {
				primaryResultDefValue = primaryResultDefinition.getName();
			}		

			// All StatGraph restructuring depends on the assessment query having a primary result
			// definition; without one, only the title changes.
			if (primaryResultDefValue != null) {
				List<Element> entries = processor.getElements("StatGraph//Meta//DataNameMap//Entry");
				if (entries != null) {
					for (Element entry : entries) {
						// Every existing entry is redirected to the primary result definition,
						// whatever data it named before.
						entry.setAttribute("data", primaryResultDefValue);
					}
				}
				
				// create StatGraph//Meta//DataNameMap/Entry (data=primary, model=createdLayoutDataMatrix)
				Element dataNameMap = processor.getElement("StatGraph//Meta//DataNameMap");
				if (dataNameMap != null ) {
					// This entry's model value matches the name given to the LayoutDataMatrix
					// created further down.
					Element entry = processor.createElement(dataNameMap, "Entry");
					entry.setAttribute("data", primaryResultDefValue);
					entry.setAttribute("model", "LayoutDataMatrix_1");
				}
				
				List<Element> seriesPlots = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
				if (seriesPlots != null && seriesPlots.size() > 0) {
					
					// Plots are paired by position: the first gets the predictedMean column and
					// the second the targetMean column. Example: primary "rd1", percentile "pct",
					// predictedMean "pm" gives the first plot x = "rd1#pct" and Y value "rd1#pm".
					String[] seriesPlotYVars = new String[] { predictedMeanValue, targetMeanValue };
					
					int seriesPlotIndex = 0;
					for (Element seriesPlot : seriesPlots) {
						
						seriesPlot.setAttribute("x", buildBirdId(primaryResultDefValue, percentileValue));
						Element yVarValue = processor.getElement(seriesPlot, "YVars//Value");
						if (yVarValue != null) {
							yVarValue.setTextContent(buildBirdId(primaryResultDefValue, seriesPlotYVars[seriesPlotIndex]));
						}

						List<Element> roles = processor.getElements(seriesPlot, "Roles//Role");
						
						int roleIndex = 0;
						// The first role gets the plot's own Y column and the second gets the
						// observation count column.
						String[] roleVars = new String[] { seriesPlotYVars[seriesPlotIndex], observationCountValue };
						for (Element role : roles) {
							role.setTextContent(buildBirdId(primaryResultDefValue, roleVars[roleIndex]));
							++roleIndex;
						}
						
						++seriesPlotIndex;
					}
				}
				
				/*
				 * Create LayoutDataMatrix, set name="LayoutDataMatrix_1",
				 * process ColumnVars (below)
				 * 
				 *    LayoutDataMatrix (name="LayoutDataMatrix_1")
				 *      LayoutPrototypeOverlay2D (wallDisplay="NONE")
				 *          all of the seriesPlots (above)
				 *      YAxisOpts ()
				 */
				Element statGraph = processor.getElement("StatGraph");
				Element layoutDataMatrix = processor.createElement(statGraph, "LayoutDataMatrix");
				layoutDataMatrix.setAttribute("name", "LayoutDataMatrix_1");
				Element layoutPrototypeOverlay = processor.createElement(layoutDataMatrix, "LayoutPrototypeOverlay2D");
				layoutPrototypeOverlay.setAttribute("wallDisplay", "NONE");
				// appendChild moves a node that is already in the tree, so each series plot leaves
				// LayoutOverlay and becomes a child of the prototype overlay.
				for (Element seriesPlot : seriesPlots) {
					layoutPrototypeOverlay.appendChild(seriesPlot);
				}
				
				/* 
					ColumnVars
						Value [#partition]
				 */
				if (partitionValue != null) {
					Element columnVarValue = processor.createElement(layoutDataMatrix, "ColumnVars");
					Element valueValue = processor.createElement(columnVarValue, "Value");
					if (valueValue != null) {
						valueValue.setTextContent(String.format("%s#%s", primaryResultDefValue, partitionValue));
					}
				}

				processor.createElement(layoutPrototypeOverlay, "YAxisOpts");

				// Safe to delete only now, because its series plots were moved out above.
				processor.removeElement("StatGraph//LayoutOverlay");

				/**
				 * StatGraph
					LayoutDataMatrix
					LayoutPrototypeOverlay2D
					XAxisOpts
						DiscreteOpts (tickValueFitPolicy="stagger")
				 */
				Element xAxisOpts = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//XAxisOpts");
				// XAxisOpts with a staggered DiscreteOpts is added only when the prototype overlay
				// has none yet.
				if (xAxisOpts == null) {
					xAxisOpts = processor.createElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D", "XAxisOpts");
					if (xAxisOpts != null) {
						Element discreteOpts = processor.createElement(xAxisOpts, "DiscreteOpts");
						discreteOpts.setAttribute("tickValueFitPolicy", "stagger");
					}
				}
			}
		}
		
		// Runs on every path, including when no primary result definition was found.
		processor.updateStatGraphXML();
	}
	
	/**
	 * Replaces the text of every Span in every paragraph of the graph's title with "Assessment".
	 */
	private void updateValidationTitle(Graph graph) {
		Title title = graph.getTitle();
		for (Paragraph paragraph : title.getParagraphList()) {
			for (RichTextChildInterface richTextChildInterface : paragraph.getRichTextElementList()) {
				if (richTextChildInterface instanceof Span) {
					((Span)richTextChildInterface).set("Assessment");
				}
			}
		}
	}
	
	/**
	 * Joins a result definition and a column name with '#'; for example ("rd1", "pm") gives
	 * "rd1#pm".
	 */
	protected String buildBirdId(String resultDefinition, String biValue) {
		return String.format("%s#%s", resultDefinition, biValue);
	}

	/**
	 * Swaps the part before the first '#'. Example: ("new", "old#col") gives "new#col"; an id
	 * without '#' is returned unchanged; for "a#b#c" only "b" is kept.
	 */
	private String replaceResultDefinition(String newResultDefinition, String birdId) {
		String[] birdIdValues = birdId.split("#");
		if (birdIdValues.length < 2) {
			return birdId;
		}
		return String.format("%s#%s", newResultDefinition, birdIdValues[1]);
	}
	
	/**
	 * Reads the boolean usesPartition argument from the procedural query of the first data
	 * definition under the graph's parent data definition; it answers false when there is no
	 * parent definition or no such argument.
	 */
	private boolean isPartitioned(Graph graph) {
		boolean retval = false;
		ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, graph);
		if (pdd != null) {
			ProceduralQuery procQuery = ((DataDefinition) pdd.getDataDefinitionList().get(0)).getProceduralQuery();
			Argument usesPartitionArg = ConversionHelper.findArgument(procQuery, "usesPartition");
			if (usesPartitionArg != null) {
				retval = ((BooleanValue)usesPartitionArg.getArgumentValue()).getValue();
			}
		}
		return retval;
	}
	
}
