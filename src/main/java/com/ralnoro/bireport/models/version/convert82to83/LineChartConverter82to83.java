/*
 * Strips time-axis settings from the StatGraph column axis of every line graph. For each graph of
 * type "line", a "type" attribute equal to TIME in any case is removed from ColumnAxis. Every
 * attribute on ColumnAxis/TimeOpts is removed as well. Each of these changes is written back
 * through updateStatGraphXML. Graphs without a ColumnAxis are not changed.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class LineChartConverter82to83 {

	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	private SASReport report;
	private String startVersion;
	private String finalVersion;

	private LineChartConverter82to83() {}
	
	public LineChartConverter82to83(SASReport report, String startVersion, String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
	}	

	/**
	 * A graph may have its XML written twice, once for each kind of change.
	 */
	public void removeColumnAxisTimeAttrs() {
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (elements != null) {
			for(ReportElement element : elements) {
				Graph graph = (Graph) element;
				String graphType = graph.getGraphType();
				if (graphType != null && graphType.equals("line")) {	
					StatGraphProcessor processor = new StatGraphProcessor(graph);
					Element columnAxis = processor.getElement("StatGraph//ColumnAxis");
					if (columnAxis != null) {
						String type = columnAxis.getAttribute(("type"));
						// The match ignores case, so "time" and "Time" are removed as well as
						// "TIME"; an absent attribute never matches.
						if (type != null && type.equalsIgnoreCase("TIME")) {
							columnAxis.removeAttribute("type");
							// Written back at once, so this removal is saved even when TimeOpts
							// has no attributes to clear.
							processor.updateStatGraphXML();	
						}
						Element timeOpts = processor.getElement("StatGraph//ColumnAxis/TimeOpts");
						if (timeOpts != null) {
							NamedNodeMap attrs = timeOpts.getAttributes();
							if (attrs != null && attrs.getLength() > 0) {
								// Names are gathered first because a NamedNodeMap is live. With
								// three attributes, removing item 0 shifts the old item 1 to index
								// 0, so deleting by index would skip it.
								List<String> attrNames = new ArrayList<String>();
								for (int i=0 ; i < attrs.getLength(); i++) {
									attrNames.add( attrs.item(i).getNodeName());
								}
								for (String attrName : attrNames) {
									timeOpts.removeAttribute(attrName);
								}
								processor.updateStatGraphXML();							}
						}
					}
				}
			}
		}
	}
}
