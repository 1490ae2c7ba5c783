/*
 * Prepares network diagram graphs of the hierarchical or directed subtype for the older format by
 * editing each graph's StatGraph XML. Each NetworkPlot that has a nodeLabel gets a
 * nodeLabelPriority attribute if it lacks one, with the value worked out from the graph's result
 * definition. It also gets a NodeLabelAttrs child set to 8pt normal when it has none. Attributes
 * and children that already exist are kept, and the XML is written back only when something was
 * added.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Converts the network diagram from 8.3 to 7.5 format
 *
 */
public class NetworkDiagramConverter83to75 {

	SASReport report;

	/**
	 * Creates a <code>NetworkDiagramConverter83to75</code> for the given
	 * <code>Report</code>.
	 *
	 * @param report <code>Report</code> to convert.
	 */
	public NetworkDiagramConverter83to75(SASReport report) {
		super();
		this.report = report;
	}

	public void fixNodeLabels() {
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
		for(Graph graph : graphs) {
			String subType = graph.getGraphSubType();
			if(!"networkHierarchical".equals(subType) && !"networkDirected".equals(subType)) {
				continue;
			}
			StatGraphProcessor processor = new StatGraphProcessor(graph);
			boolean changed = false;
			List<Element> networkPlots = processor.getElements("StatGraph//NetworkPlot");
			if(networkPlots != null && !networkPlots.isEmpty()) {
				for(Element networkPlot : networkPlots) {
					// Plots without a nodeLabel attribute are left untouched.
					if(networkPlot.hasAttribute("nodeLabel")) {
						if(!networkPlot.hasAttribute("nodeLabelPriority")) {
							String nodeLabelPriorityValue = nodeLabelPriorityValueHelper(graph, networkPlot);
							networkPlot.setAttribute("nodeLabelPriority", nodeLabelPriorityValue);
							changed = true;
						}
						// check for a child NodeLabelAttrs
						Element labelAttrsChild = processor.getElement(networkPlot, "NodeLabelAttrs");
						if(labelAttrsChild == null) {
							//(does not exist) create it
							labelAttrsChild = processor.createElement(networkPlot, "NodeLabelAttrs");
							labelAttrsChild.setAttribute("size", "8pt");
							labelAttrsChild.setAttribute("weight", "normal");
							changed = true;
						}
					}
				}
			}
			if(changed) {
				processor.updateStatGraphXML();
			}
		}
	}

	/**
	 * Returns "1" unless the graph has exactly one result definition holding exactly one
	 * SyntheticItems. In that case a nodeSize item takes priority and gives resultName#itemName,
	 * for example "rd1#sz". A nodeColor item is used only when there is no size item and the plot
	 * has a nodeColorResponse attribute. If several items share a purpose, the last one found
	 * wins.
	 */
	private String nodeLabelPriorityValueHelper(Graph graph, Element networkPlot) {
		String retval = "1";
		// only do the work if there is a single synthetic data item in a single result
		List<ResultDefinition> rdList = graph.getResultDefinitionObjectList();
		if(rdList != null && rdList.size() == 1) {
			ResultDefinition result = rdList.get(0);
			List<SyntheticItems> items = result.getSyntheticItemsObjectList();
			if(items != null && items.size() == 1) {
				SyntheticItems synetheticItems = items.get(0);
				String nodeSizeName = null;
				String nodeColorName = null;
				for(Item it : synetheticItems.getItemList()) {
					if("nodeSize".equals(it.getPurpose())) {
						nodeSizeName = it.getName();
					}
					if("nodeColor".equals(it.getPurpose())) {
						nodeColorName = it.getName();
					}
				}
				if(nodeSizeName != null) {
					retval = result.getName() + "#" + nodeSizeName;
				} else if(nodeColorName != null &&
						networkPlot.hasAttribute("nodeColorResponse")) {
					retval = result.getName() + "#" + nodeColorName;
				}
			}
		}
		return retval;
	}
}
