/*
 * Edits the StatGraph XML of heat map graphs for 8.3 when the promotion source is one of two
 * values. convertHeatmaps checks the source and then hands off to addE2r82FixupTo83Changes. That
 * method walks every Graph of type "heatMap" and uses a StatGraphProcessor to change attributes on
 * the HeatmapParm, SeriesPlot, column and row DiscreteOpts and LayoutGlobalLegend elements. It
 * then writes the edited XML back. If HeatmapParm, either DiscreteOpts list or the legend is
 * absent, a location message is logged once for that graph, and the other edits still go ahead.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.MessageHolder;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

public class HeatmapConverter82to83 {

	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	private SASReport report;
	private String startVersion;
	private String finalVersion;
	/**
	 * Its source string decides whether any conversion runs, so it and its source must be non-null
	 * before convertHeatmaps is called.
	 */
	private PromotionInputType promotionInputType;

	private HeatmapConverter82to83() {}
	
	private List<ParentDataDefinition> decisionTreePdds = null;

	public HeatmapConverter82to83(SASReport report, String startVersion, String finalVersion, PromotionInputType promotionInputType) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
		this.promotionInputType = promotionInputType;
	}	

	public void convertHeatmaps() {
		// Only applies to "e2r or r2r" and "e2r internal" promotion sources.
		if (promotionInputType.source.equals("e2r or r2r") || promotionInputType.source.equals("e2r internal")) {
			addE2r82FixupTo83Changes();
		}
	}

	/*
	 * Updates the StatGraph XML of 8.2 heat maps for 8.3, logging the graph location
	 * once if an expected element is missing.
	 */
	private void addE2r82FixupTo83Changes() {
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (elements != null) {
			for(ReportElement element : elements) {
				// Reset for each graph, so every heat map with missing elements gets at most one
				// message however many lookups fail.
				boolean logged = false;
				Graph graph = (Graph) element;
				if ("heatMap".equals(graph.getGraphType())) {
					// Edits go to this processor's parsed copy of the graph XML and are kept only
					// once updateStatGraphXML runs at the end.
					StatGraphProcessor processor = new StatGraphProcessor(graph);
						// A null result counts as a missing element and triggers the one-time
						// location message.
						List<Element> heatmapParms = processor.getElements("StatGraph//HeatmapParm");
						if (heatmapParms != null) {
							for (Element heatMapParm : heatmapParms) {
								heatMapParm.removeAttribute("auxiliary");
							}
						} else {
							if (!logged) {
								MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
								logged = true;
							}						
						}
						// Unlike the other lookups, a missing SeriesPlot is not logged.
						List<Element> seriesPlots = processor.getElements("StatGraph//SeriesPlot");
						if (seriesPlots != null) {
							for (Element seriesPlot : seriesPlots) {
								seriesPlot.setAttribute("lineAttrs", "Fit"); 
							}
						}
						List<Element> colDiscreteOptsList = processor.getElements("StatGraph//ColumnAxis/DiscreteOpts");
						if (colDiscreteOptsList != null) {
							for (Element colDiscreteOpts : colDiscreteOptsList) {
								colDiscreteOpts.setAttribute("sortOrder", "ascending"); 
								colDiscreteOpts.setAttribute("tickValueAppearance", "auto"); 
							}
						} else {
							if (!logged) {
								MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
								logged = true;
							}						
						}
						List<Element> rowDiscreteOptsList = processor.getElements("StatGraph//RowAxis/DiscreteOpts");
						if (rowDiscreteOptsList != null) {
							for (Element rowDiscreteOpts : rowDiscreteOptsList) {
								// Row options also lose tickValueFitPolicy, which the column
								// options above keep; both get ascending sort and automatic tick
								// appearance.
								rowDiscreteOpts.removeAttribute("tickValueFitPolicy"); 
								rowDiscreteOpts.setAttribute("sortOrder", "ascending"); 
								rowDiscreteOpts.setAttribute("tickValueAppearance", "auto"); 
							}
						} else {
							if (!logged) {
								MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
								logged = true;
							}						
						}
						// Only the single element returned by getElement is changed, unlike the
						// list lookups above that change every match.
						Element layoutGlobalLegend = processor.getElement("StatGraph//LayoutGlobalLegend");
						if (layoutGlobalLegend != null) {
							layoutGlobalLegend.setAttribute("hAlign", "center"); 
							layoutGlobalLegend.setAttribute("vAlign", "bottom"); 
							layoutGlobalLegend.setAttribute("position", "bottom"); 
							layoutGlobalLegend.setAttribute("allowCollapsed", "true"); 
						} else {
							if (!logged) {
								MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
								logged = true;
							}						
						}
						// Runs for every heat map, even when every lookup failed, so the graph XML
						// is always rewritten.
						processor.updateStatGraphXML();
					}
				}
			}
		}
}
