/*
 * Rewrites each KPI in a report for the older format, in two separate passes that each gather the
 * report's KPIs through ReportElementVisitorUtils. The first pass merges the graph's supplemental
 * visual names into the KPI's own list and then clears both supplemental lists on the graph. The
 * second pass edits each KPI graph's StatGraph XML through a StatGraphProcessor. It makes sure a
 * Meta/DataNameMap exists and that each LayoutRegion has an Entry mapping the region's name to the
 * KPI's first result definition. The XML is written back to the graph only when an element or
 * entry was added.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The <code>KPIConverter83to75</code> class supports the conversion of {@link KPI}s
 * from 8.3 to 7.5
 */
public class KPIConverter83to75 {
	SASReport report = null;
	UniqueNameFactory factory = null;

	/**
	 * Creates a <code>KPIConverter83to75</code> for the given
	 * <code>SASReport</code>.
	 * @param report <code>SASReport</code> to convert.
	 */
	public KPIConverter83to75(SASReport report) {
		this.report = report;
	}

	/**
	 * Moves the supplemental visual list inside the Graph down to the KPI.
	 */
	public void moveSupplementalVisualAttrs() {
		List<KPI> kpis = ReportElementVisitorUtils.getTypedElements(report,
				KPI.class);
		if (kpis != null) {
			for (KPI kpi : kpis) {
				Graph graph = kpi.getGraph();
				if (graph != null) {
					List<String> graphSupVisuals = graph
							.getSupplementalVisualList();
					// Even when the graph has no supplemental list to move, both of its lists are
					// still set to null further down.
					if (graphSupVisuals != null) {
						List<String> kpiSupVisuals = kpi
								.getSupplementalVisualList();
						if (kpiSupVisuals == null) {
							// A new list is built from the graph's names, so the KPI keeps them
							// after the graph's list is set to null.
							kpiSupVisuals = new ArrayList<String>(
									graphSupVisuals);
							kpi.setSupplementalVisualList(kpiSupVisuals);
						} else {
							for (String graphSupVisual : graphSupVisuals) {
								// The contains check keeps the KPI's order and drops duplicates;
								// for example, graph [a, b] merged into KPI [b] gives [b, a].
								if (!kpiSupVisuals.contains(graphSupVisual)) {
									kpiSupVisuals.add(graphSupVisual);
								}
							}
						}
					}
					// null out the supplemental visual attributes on the graph.
					graph.setSupplementalVisualList(null);
					graph.setSupplementalVisualObjectList(null);
				}
			}
		}
	}

	/**
	 * Adds data name maps.
	 */
	public void addDataNameMaps() {
		// The counter is shared by every KPI in the pass, so generated region names stay distinct
		// across graphs: the first unnamed region gets LayoutRegion_0, the next LayoutRegion_1,
		// even in another graph.
		int seqNum = 0;
		List<KPI> kpis = ReportElementVisitorUtils.getTypedElements(report,
				KPI.class);
		if (kpis != null) {
			for (KPI kpi : kpis) {
				String resultDefName = getFirstResultDefName(kpi);
				// A KPI with no result definition is skipped entirely, because its entries would
				// have no data value.
				if (resultDefName != null) {
					Graph graph = kpi.getGraph();
					if (graph != null) {
						boolean changed = false;
						StatGraphProcessor processor = new StatGraphProcessor(
								graph);
						Element dataNameMap = processor
								.getElement("//StatGraph/Meta/DataNameMap");
						List<Element> layoutRegions = processor.getElements("StatGraph//LayoutRegion");
						// A DataNameMap is only created when the graph has at least one
						// LayoutRegion to map.
						if (layoutRegions != null && !layoutRegions.isEmpty()) {
							if (dataNameMap == null) {
								dataNameMap = createDataNameMap(processor);
								changed = true;
							}
							for (Element layoutRegion : layoutRegions) {
								if (!isLayoutRegionInMap(layoutRegion, dataNameMap, processor)) {
									// The returned counter replaces seqNum, so a name used here is
									// not reused.
									seqNum = addLayoutRegionToDataNameMap(layoutRegion, resultDefName, dataNameMap, seqNum, processor);
									changed = true;
								}
							}
						}
						if (changed) {
							processor.updateStatGraphXML();
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first result definition name, or null when the list is null or empty.
	 */
	private String getFirstResultDefName(KPI kpi) {
		String retval = null;
		List<String> resultDefNames = kpi.getResultDefinitionList();
		if (resultDefNames != null && !resultDefNames.isEmpty()) {
			retval = resultDefNames.get(0);
		}
		return retval;
	}

	/**
	 * Adds a Meta element under StatGraph when none is found, then always appends a new
	 * DataNameMap to it.
	 */
	private Element createDataNameMap(StatGraphProcessor processor) {
		Element retval = null;
		// first create a Meta element if needed.
		Element meta = processor.getElement("StatGraph/Meta");
		if (meta == null) {
			Element statGraph = processor.getElement("StatGraph");
			meta = processor.createElement(statGraph, "Meta");
		}
		retval = processor.createElement(meta, "DataNameMap");
		return retval;
	}

	/**
	 * A region counts as mapped when an Entry's model attribute equals its name. DOM getAttribute
	 * returns an empty string for a missing attribute, so an unnamed region never matches and
	 * always gets a new entry.
	 */
	private boolean isLayoutRegionInMap(Element layoutRegion,
			Element dataNameMap, StatGraphProcessor processor) {
		boolean retval = false;
		String layoutRegionName = layoutRegion.getAttribute("name");
		if (layoutRegionName != null && !layoutRegionName.isEmpty()) {
			List<Element> entries = processor.getElements(dataNameMap, "Entry");
			if (entries != null) {
				for (Element entry : entries) {
					if (layoutRegionName.equals(entry.getAttribute("model"))) {
						retval = true;
						break;
					}
				}
			}
		}
		return retval;
	}

	/**
	 * An unnamed region is named from the counter, the name is written back onto the element, and
	 * the counter advances. For example, seqNum 3 names it LayoutRegion_3 and returns 4. A named
	 * region leaves the counter unchanged.
	 */
	private int addLayoutRegionToDataNameMap(Element layoutRegion,
			String resultDefName, Element dataNameMap,
			int seqNum, StatGraphProcessor processor) {
		int retval = seqNum;
		String layoutRegionName = layoutRegion.getAttribute("name");
		if (layoutRegionName == null || layoutRegionName.isEmpty()) {
			layoutRegionName = "LayoutRegion_" + retval++;
			layoutRegion.setAttribute("name", layoutRegionName);
		}
		Element newEntry = processor.createElement(dataNameMap, "Entry");
		newEntry.setAttribute("model", layoutRegionName);
		newEntry.setAttribute("data", resultDefName);
		return retval;
	}

}
