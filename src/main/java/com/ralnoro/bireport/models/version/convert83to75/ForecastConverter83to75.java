/*
 * Rewrites the StatGraph XML of each forecast graph, adjusting its time series plots, time options
 * and reference lines. When a LayoutLattice is present, plots get line, marker and vertex label
 * styles by name alone; otherwise they get them through a map from response ids to GraphDataStyleN
 * names, built from the RESPONSE DynVar and the report's synthetic item groups. Every plot then
 * loses color and pattern overrides and, for some names, vertex label settings. Each helper
 * returns whether it edited anything, and the XML is written back only when one did.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public class ForecastConverter83to75 {
	SASReport report;
	public ForecastConverter83to75(SASReport report) {
		this.report = report;
	}

	public void fixupGTML() {
		
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
		for (Graph graph : graphs) {
			if ("forecast".equals(graph.getGraphType())) {
				StatGraphProcessor processor = new StatGraphProcessor(graph);
			
				boolean changed = false;
				
				List<Element> timeSeriesPlots = processor.getElements("StatGraph//TimeSeriesPlot");
				if (timeSeriesPlots != null && !timeSeriesPlots.isEmpty()) {
					
					boolean separateAxis = false;
					// A LayoutLattice anywhere under StatGraph puts every plot of this graph on
					// the separate-axis path.
					if (processor.getElement("StatGraph//LayoutLattice") != null) {
						separateAxis = true;
					}
					
					for (Element timeSeriesPlot : timeSeriesPlots) {
						if (separateAxis) {
							if (separateAxisForecastHelper(timeSeriesPlot)) {
								changed = true;
							}
						} else {
							if (sharedAxisForecastHelper(timeSeriesPlot, processor)) {
								changed = true;
							}
						}
						
						// Runs for every plot after the style step, whichever path it took.
						if (commonForescastHelper(processor, timeSeriesPlot) ) {
							changed = true;
						}
					}
				}				
				
				// These run even with no time series plots; |= evaluates each call, so none is
				// skipped once changed is already true.
				changed |= ConversionHelper.addTimeOptsAttrs(processor, "StatGraph//XAxisOpts/TimeOpts", true);
				changed |= ConversionHelper.addTimeOptsAttrs(processor, "StatGraph//ColumnAxis/TimeOpts", true);
				
				changed |= fixupRefLineDataMapEntries(processor);

				if (changed) {
					processor.updateStatGraphXML();
				}
			}
		}
	}
	
	/**
	 * Numbers matched groups in the order of the RESPONSE default values. Example: values x.A and
	 * x.B, where A is the root of a group with items A1 and A2 and B roots nothing, give
	 * {GraphDataStyle1: {A, A1, A2}}. Only the first group with a matching root is used per value.
	 * The map is rebuilt for each plot on the shared-axis path.
	 */
	private Map<String,Set<String>> initStyleMap(StatGraphProcessor processor) {
		Map<String,Set<String>> retval = new HashMap<String,Set<String>>();
		
		Element measureDynVar = processor.getElement("//DynVars/DynVar[@name=\"RESPONSE\"]");
		List<Element> values = processor.getElements(measureDynVar, "DefaultValues/Value");
		int suffix = 0;
		for (Element v : values) {
			String value = v.getTextContent();
			// The id is the second dot-separated part: a.b.c gives b.
			String id = value.split("\\.")[1];
			List<SyntheticItems> itemGroups = ReportElementVisitorUtils.getTypedElements(report, SyntheticItems.class);
			for (SyntheticItems itemGroup : itemGroups) {

				if (id.equals(itemGroup.getRoot())) {

					suffix++;
					Set<String> ids = new HashSet<String>();
					ids.add(id);
					List<Item> items = itemGroup.getItemList();
					// The suffix was already counted, so a matching group with no item list uses
					// up a style number without getting an entry.
					if (items != null) {
						for (Item item : items) {
							ids.add(item.getName());
						}
						String key = "GraphDataStyle" + suffix;
						retval.put(key, ids);
					}
					break;
				}
			}
		}
		return retval;
	}
	
	// Assigns default line and vertex label styles to the plots of a separate-axis (lattice) forecast
	private boolean separateAxisForecastHelper(Element timeSeriesPlot) {
		boolean retval = false;
		String name = timeSeriesPlot.getAttribute("name"); 

		// Name tests run before the Baseline test, so a name such as Baseline_ACTUAL takes this
		// branch and gets GraphDataStyle1 when unset, not Reference.
		if (name.endsWith("_MODEL") || name.contains("_MODEL_") || name.endsWith("FORECAST") || name.contains("_FORECAST_") ||
				name.endsWith("_ACTUAL") || name.contains("_ACTUAL_") || name.startsWith("UnderlyingFactorTimeSeriesPlot") || name.startsWith("UnderlyingFactorPlot")) {	
			// getAttribute yields an empty string for a missing attribute, so existing styles are
			// kept and only unset ones filled.
			String orgLineAttrs = timeSeriesPlot.getAttribute("lineAttrs");
			if (orgLineAttrs == null || orgLineAttrs.isEmpty()) {
				// set the style to GraphDataStyle1
				timeSeriesPlot.setAttribute("lineAttrs", "GraphDataStyle1");
				// Only this lineAttrs assignment marks the plot changed; the vertexLabelAttrs
				// default below does not.
				retval = true;
			}		
			
			// actual plots keep their vertexLabelAttrs
			if (!(name.endsWith("_ACTUAL") || name.contains("_ACTUAL_"))) {	
				String orgVertexLabelAttrs = timeSeriesPlot.getAttribute("vertexLabelAttrs");
				if (orgVertexLabelAttrs == null || orgVertexLabelAttrs.isEmpty()) {
					// set the style to GraphDataStyle1
					timeSeriesPlot.setAttribute("vertexLabelAttrs", "GraphDataStyle1");
				}		
			}
		} else if (name.startsWith("Baseline")) {
			// Unlike the branch above, an existing lineAttrs is overwritten here.
			timeSeriesPlot.setAttribute("lineAttrs", "Reference");
			retval = true;
		}		
		
		return retval;
	}

	
	/**
	 * Baseline names are checked first and always get Reference; other plots look up their
	 * response id in the style map and fall back to underlying-factor numbering.
	 */
	private boolean sharedAxisForecastHelper(Element timeSeriesPlot, StatGraphProcessor processor) {
		boolean retval = false;
		Map<String,Set<String>> idStyleLookup = initStyleMap(processor);
		String name = timeSeriesPlot.getAttribute("name"); 
		
		if (name.startsWith("Baseline")) {
			timeSeriesPlot.setAttribute("lineAttrs", "Reference");
			retval = true;
		} else {
			String childBirdName = getResponseVarId(processor, timeSeriesPlot);	
			String styleName = getStyleForBirdId(idStyleLookup, childBirdName);
			if (styleName == null && (name.startsWith("UnderlyingFactorTimeSeriesPlot") || name.startsWith("UnderlyingFactorPlot"))) {
				styleName = getSharedLineAttrsStyle(name);
			} 
			// When the response id is in no group and the name is not an underlying-factor name,
			// no style is found and the plot keeps its existing style attributes.
			if (styleName == null) {
				return retval;
			}
			timeSeriesPlot.setAttribute("lineAttrs", styleName);
			
			// In both cases lineAttrs gets the same style; actual plots also get markerAttrs, all
			// others vertexLabelAttrs.
			if (name.endsWith("_ACTUAL") || name.contains("_ACTUAL_")) {
				timeSeriesPlot.setAttribute("markerAttrs", styleName);
				retval = true;
			} else {
				timeSeriesPlot.setAttribute("vertexLabelAttrs", styleName);
				retval = true;
			}				
		}

		
		return retval;
	}
	
	/**
	 * Maps a name to a style: UnderlyingFactorTimeSeriesPlot gives GraphDataStyle2,
	 * UnderlyingFactorTimeSeriesPlot_3 gives GraphDataStyle4, UnderlyingFactorPlot_3 gives
	 * GraphDataStyle3, and a name with no match or a suffix of 0, such as UnderlyingFactorPlot_0,
	 * gives GraphDataStyle1.
	 */
	private String getSharedLineAttrsStyle(String name) {
		String retval = null;
		int suffix = 0;
		
		if ("UnderlyingFactorTimeSeriesPlot".equals(name)) {
			suffix = 2;

		} else {
			// get the numeric suffix (i.e., UnderlyingFactorTimeSeriesPlot_N)			
			
			Pattern p = Pattern.compile("UnderlyingFactorTimeSeriesPlot_(\\d+).*"); 
			Matcher matcher = p.matcher(name);
				
			// matches() needs the whole name to fit, and the trailing .* lets text follow the
			// digits, as in UnderlyingFactorTimeSeriesPlot_2_MODEL.
			if (matcher.matches()) {
				String suffixString = matcher.group(1);
				suffix = Integer.parseInt(suffixString) + 1;
			}
			
			p = Pattern.compile("UnderlyingFactorPlot_(\\d+).*"); 
			matcher = p.matcher(name);
				
			if (matcher.matches()) {
				String suffixString = matcher.group(1);
				suffix = Integer.parseInt(suffixString); 
			}
		} 
		
		if (suffix == 0) {
			retval = "GraphDataStyle1";
		} else {
			retval = "GraphDataStyle" + suffix;
		}
		return retval;
	}
	
	/**
	 * Strips color and pattern from the plot's LineAttrs element and color from its MarkerAttrs
	 * element. For actual, legend and baseline names it also removes vertexLabel only when it is
	 * true and vertexLabelThinPolicy only when it is localextrema, leaving other values.
	 */
	private boolean commonForescastHelper(StatGraphProcessor processor, Element timeSeriesPlot) {
		boolean retval = false;
		
		Element child = null;

		child = processor.getElement(timeSeriesPlot, "LineAttrs");
		if (child != null) {
			if (child.hasAttribute("color")) {
				child.removeAttribute("color");
				retval = true;
			}
			if (child.hasAttribute("pattern")) {
				child.removeAttribute("pattern");
				retval = true;
			}
		}

		child = processor.getElement(timeSeriesPlot, "MarkerAttrs");
		if (child != null) {
			if (child.hasAttribute("color")) {
				child.removeAttribute("color");
				retval = true;
			}
		}
		
		
		String name = timeSeriesPlot.getAttribute("name"); 				
		String vertexLabel = null;
		String vertexLabelThinPolicy = null;
		if (name.endsWith("_ACTUAL") || name.contains("_ACTUAL_") || name.endsWith("_LEGEND") ||
				name.startsWith("BaselineTimeSeriesPlot") || name.startsWith("Baseline_")) {
			vertexLabel = timeSeriesPlot.getAttribute("vertexLabel");
			if (vertexLabel != null && vertexLabel.equals("true")) {
				timeSeriesPlot.removeAttribute("vertexLabel");
				retval = true;
			}
			vertexLabelThinPolicy = timeSeriesPlot.getAttribute("vertexLabelThinPolicy");
			if (vertexLabelThinPolicy != null && vertexLabelThinPolicy.equals("localextrema")) {
				timeSeriesPlot.removeAttribute("vertexLabelThinPolicy");
				retval = true;
			}
		} 

		return retval;
	}
	/**
	 * Returns the text between the first and second # of the ResponseVars value, e.g. ds#abc gives
	 * abc and a#b#c gives b; null when the plot has no such value.
	 */
	private String getResponseVarId(StatGraphProcessor processor, Element timeSeriesPlot) {
		String retval = null;
		Element value = processor.getElement(timeSeriesPlot, "ResponseVars/Value");
		if (value != null) {
			String content = value.getTextContent();
			if (content != null) {
				retval = content.split("#")[1];
			}
		}
		return retval;
	}
	
	/**
	 * Returns the first map key whose id set holds the id, or null for a null or unmatched id.
	 */
	private String getStyleForBirdId(Map<String,Set<String>> idMap, String id) {
		String retval = null;
		if (id != null) {
			for (String key : idMap.keySet()) {
				Set<String> idSet = idMap.get(key);
				if (idSet.contains(id)) {
					retval = key;
					break;
				}
			}
		}
		return retval;
	}
	
	/**
	 * Renames bare ReferenceLine names in DataNameMap entries and in ReferenceLine elements to
	 * ReferenceLine_0, ReferenceLine_1 and so on, numbering each list separately in document order
	 * so the nth bare entry and the nth bare line end up with the same name. It then adds an entry
	 * for each line whose name no entry models.
	 */
	private boolean fixupRefLineDataMapEntries(StatGraphProcessor processor) {
		boolean retval = false;

		Element dataNameMap = processor.getElement("StatGraph/Meta/DataNameMap");
		if (dataNameMap != null) {
			
			List<Element> entries = processor.getElements(dataNameMap, "Entry");
			if (entries != null) {
				retval = addSeqNumsToRefLineElementNames(entries, "model");
			
				List<Element> refLines = processor.getElements("StatGraph//ReferenceLine");
				if (refLines != null) {
					retval |= addSeqNumsToRefLineElementNames(refLines, "name");
				}

				// create set with names from dataNameMap
				Set<String> dataMapModelNames = new HashSet<String>();
				// Built after the renaming, so it holds the numbered names.
				for (Element entry : entries) {
					dataMapModelNames.add(entry.getAttribute("model"));
				}
				
				// now see if anything is missing and generate the missing entries
				for (Element refLine : refLines) {
					if (!dataMapModelNames.contains(refLine.getAttribute("name"))) {
						retval |= addRefLineEntryToDataNameMap(dataNameMap, refLine, processor);
					}
				}
			}
		}
		
		return retval;
	}
	
	/**
	 * seqNum grows only on a match: values ReferenceLine, Other, ReferenceLine become
	 * ReferenceLine_0, Other, ReferenceLine_1.
	 */
	private boolean addSeqNumsToRefLineElementNames(List<Element> elements, String attrName) {
		boolean retval = false;
		int seqNum = 0;
		for (Element element : elements) {
			String attrValue = element.getAttribute(attrName);
			if ("ReferenceLine".equals(attrValue)) {
				element.setAttribute(attrName, "ReferenceLine_" + seqNum++);
				retval = true;
			}
		}
		
		return retval;
	}
	
	/**
	 * The entry's data is the part of x before the first #: x dd1#col gives data dd1, with model
	 * set to the line's name. Nothing is added, and false is returned, when the name or x is empty
	 * or x has no #.
	 */
	private boolean addRefLineEntryToDataNameMap(Element dataNameMap, Element refLine, StatGraphProcessor processor) {
		boolean retval = false;
		
		String refLineName = refLine.getAttribute("name");
		String x = refLine.getAttribute("x");		
		if (!refLineName.isEmpty() && !x.isEmpty()) {
			int index = x.indexOf("#");
			if (index != -1) {
				String dataDef = x.substring(0, index);
				Element newEntry = processor.createElement(dataNameMap, "Entry");
				newEntry.setAttribute("data", dataDef);
				newEntry.setAttribute("model", refLineName);
				
				retval = true;
			}
		}
		
		return retval;
	}
}
