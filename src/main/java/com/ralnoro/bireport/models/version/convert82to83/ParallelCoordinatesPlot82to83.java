/*
 * For every Graph of type pcPlot in the report, sets the isAutoLabel editor property to true and
 * sets discreteSortOrder="ascendingunformatted" on each AxisOpts under
 * StatGraph/LayoutRegion/ParallelAxisOpts, then applies the edited StatGraph back to the graph.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

public class ParallelCoordinatesPlot82to83 {
	
	private ParallelCoordinatesPlot82to83() {}
	
	/**
	 * Compared exactly and case-sensitively against each graph's type.
	 */
	protected String pcPlotGraphType = "pcPlot";
	private SASReport report;
	private String startVersion;
	private String finalVersion;
	
	public ParallelCoordinatesPlot82to83(SASReport report, String startVersion, String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
	}
	
	/**
	 * Migration change: add or update the isAutoLabel editor property, set to true. Update the
	 * GTML as required.
	 */
	public void convertGTMLAndEditorProperties() {
		//Set the isAutoLabel editor property on every parallel coordinates plot in the report.
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(this.report, Graph.class);
		// A null result from the visitor means no graphs, and nothing is changed.
		if (elements != null) {
			for (ReportElement element : elements) {
				Graph graph = (Graph) element;
				if (pcPlotGraphType.equals(graph.getGraphType())) {
					// Adds the property if the graph lacks it, or overwrites the existing value.
					ConversionHelper.addOrUpdateGraphEditorProperty(graph, "isAutoLabel", "true");
					updateGTML(graph);
				}
			}
		}
	}

	private void updateGTML(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		List<Element> axisOpts = processor.getElements("StatGraph//LayoutRegion//ParallelAxisOpts//AxisOpts");
		if (axisOpts != null && axisOpts.size() > 0) {
			for (Element axisOpt : axisOpts) {
				axisOpt.setAttribute("discreteSortOrder", "ascendingunformatted");
			}
		}
		// Called even when no AxisOpts matched, so each pcPlot's StatGraph is always rewritten.
		processor.updateStatGraphXML();
	}
	
	
}
