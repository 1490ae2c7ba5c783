/*
 * Walks every Graph in the report and picks the timeSeries and dualAxisTimeSeries graphs. For each
 * one, a StatGraphProcessor parses the graph's XML and adds time-axis attributes to the TimeOpts
 * under XAxisOpts and under ColumnAxis. The XML is written back only when either path changed.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

/**
 * Sets tickValueFormat="DATA" on the time-axis options of time series graphs, as
 * ForecastConverter83to75 does for forecast graphs.
 */
public class TimeSeriesConverter83to75 {
	SASReport report;

	public TimeSeriesConverter83to75(SASReport report) {
		this.report = report;
	}

	public void fixupTimeOptsTags() {
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
		for (Graph graph : graphs) {
			String graphType = graph.getGraphType();
			if ("timeSeries".equals(graphType) || "dualAxisTimeSeries".equals(graphType)) {
				// One processor per graph holds its parsed XML, so both edits below apply to the
				// same document before the single write.
				StatGraphProcessor processor = new StatGraphProcessor(graph);

				boolean changed = ConversionHelper.addTimeOptsAttrs(processor, "StatGraph//XAxisOpts/TimeOpts", true);
				// The |= still runs this second call after a change on the first path, and keeps
				// changed true; with || the ColumnAxis edit would be skipped.
				changed |= ConversionHelper.addTimeOptsAttrs(processor, "StatGraph//ColumnAxis/TimeOpts", true);

				// Graphs without TimeOpts keep their stored XML.
				if (changed) {
					processor.updateStatGraphXML();
				}
			}
		}
	}
}
