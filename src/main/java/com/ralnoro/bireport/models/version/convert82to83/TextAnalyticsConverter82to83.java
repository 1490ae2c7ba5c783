/*
 * Adjusts text-analytics visuals in a report being converted. Graphs of type textTopics and
 * termCloud get attributes set on their StatGraph legend, textTopics graphs also get a reversed Y
 * axis, and tables marked as document tables get autoFill column sizing. Each XML edit goes
 * through a new StatGraphProcessor and takes effect only after updateStatGraphXML writes it back
 * to the graph.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.MessageHolder;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

public class TextAnalyticsConverter82to83 {
    ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	private SASReport report;
	private String startVersion;
	private String finalVersion;
	private PromotionInputType promotionInputType;
	
	// hide the no-args constructor
	private TextAnalyticsConverter82to83() { 
		
	}
	
	public TextAnalyticsConverter82to83(SASReport report,
			String startVersion, String finalVersion,
			PromotionInputType promotionInputType) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
		this.promotionInputType = promotionInputType;
	}
	
	/**
	 * Runs the graph changes only when the promotion source is exactly one of these two strings;
	 * for any other source nothing is changed.
	 */
	public void convertTextAnalyticsGraphs() {
		if ( promotionInputType.source.equals( "e2r or r2r" ) ||
				promotionInputType.source.equals( "e2r internal" )) {
			addE2r82FixupTo83Changes();
		}
	}


	public void fixupColumnSizing() {
		List<Table> tables = ReportElementVisitorUtils.getTypedElements(report, Table.class);

		tables.stream()
				.filter(table -> isDocumentCollection(table))
				.forEach(table -> table.setColumnSizing("autoFill"));
	}

	/**
	 * A table counts as a document collection only when one of its editor properties has key
	 * visualType and value documentTable. If it has no editor properties, the result is false.
	 */
	private boolean isDocumentCollection(Table table) {
		boolean retval = false;
		EditorProperties props = table.getEditorProperties();
		if (props != null) {
			for (EditorProperty property : props.getEditorPropertyList()) {
				if ("visualType".equals(property.getPropertyKey())
						&& "documentTable".equals(property.getValue())) {
					retval = true;
					break;
				}
			}
		}

		return retval;
	}
	
	private void addE2r82FixupTo83Changes() {	
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (elements != null) {
			for (ReportElement element : elements) {
				Graph graph = (Graph)element;
				String graphType = graph.getGraphType();
				if (graphType != null) {
					// textTopics graphs get both the legend change and the axis change, while
					// termCloud graphs get only the legend change.
					if (graphType.equals("textTopics")) {
						addAllowCollapsedAttr(graph);
						fixBarDisplay(graph);
					}
					else if (graphType.equals("termCloud")) {
						addAllowCollapsedAttr(graph);
					}
				}
			}
		}
	}
	
	private void addAllowCollapsedAttr(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		Element layoutGlobalLegend = processor.getElement("StatGraph//LayoutGlobalLegend");
		if (layoutGlobalLegend != null) {
			layoutGlobalLegend.setAttribute("border", "false");
			layoutGlobalLegend.setAttribute("legendTitlePosition", "top");
			layoutGlobalLegend.setAttribute("allowCollapsed", "true");
			// The attribute changes live only in the parsed DOM until this call writes them back
			// to the graph.
			processor.updateStatGraphXML();
		}
		else {
			// A graph with no LayoutGlobalLegend is left unchanged and only a location message is
			// logged.
			MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger); 
		}
	}
	
	private void fixBarDisplay(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		List<Element> barCharts = processor.getElements("StatGraph//LayoutGlobalLegend");
		// Goes on only when exactly one legend element is found, and then looks for YAxisOpts
		// starting from that legend's parent element.
		if (barCharts.size() == 1) {
			Element parent = (Element)barCharts.get(0).getParentNode();
			Element yAxisOpts = processor.getElement(parent, "//YAxisOpts");
			// An existing reverse attribute is kept as it is, and the XML is written back only
			// when the attribute is added.
			if (!yAxisOpts.hasAttribute("reverse")) {
				yAxisOpts.setAttribute("reverse", "true");
				processor.updateStatGraphXML();
			}
		}
	}
}
