/*
 * For every graph whose type is dualAxisBar, sets stat to none on each BarChartParm and LineChart
 * element in its StatGraph XML, then calls updateStatGraphXML on the processor for that graph.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

public class DualChartConverter83to75 {
	SASReport report;

	public DualChartConverter83to75(SASReport report) {
		this.report = report;
	}

	public void addStatAttrs() {
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
		for (Graph graph : graphs) {
			String graphType = graph.getGraphType();
			if ("dualAxisBar".equals(graphType)) {
				StatGraphProcessor processor = new StatGraphProcessor(graph);

				List<Element> barChartParms = processor.getElements("StatGraph//BarChartParm");
				addStatAttr(barChartParms);

				List<Element> lineCharts = processor.getElements("StatGraph//LineChart");
				addStatAttr(lineCharts);
				
				// Runs for each dual-axis graph even when neither search found an element.
				processor.updateStatGraphXML();
			}
		}
	}

	/**
	 * A null or empty list does nothing; an existing stat value is overwritten.
	 */
	private void addStatAttr(List<Element> elems) {
		if (elems == null || elems.isEmpty()) {
			return;
		}
		for (Element elem : elems) {
			elem.setAttribute("stat", "none");
		}
	}
}
