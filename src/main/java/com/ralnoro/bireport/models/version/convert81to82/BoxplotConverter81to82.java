/*
 * Converts each box plot in a report to the heat box form, working through the report's data
 * definitions, business items, query arguments and graph XML. convertAll finds every child data
 * definition whose procedural query type is "boxPlot" and, for each one, runs three steps in a
 * fixed order. First the result definitions are rewritten, which records the primary result and
 * one purpose-to-item-name map per input measure. The query conversion and the graph rewrite then
 * both depend on that recorded state, held in the per-plot BoxplotInfo81to82 object. The graph
 * rewrite replaces each BoxPlotParm with a HeatBoxParm and then adjusts legends, fill styles and
 * axis options.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class BoxplotConverter81to82
{
	ReportLogger reportLogger = new ReportLogger(getClass().getName());
	/**
	 * Report being converted; its data definitions are searched and changed in place.
	 */
	private SASReport report = null;
	/**
	 * Source of new names for the SyntheticItems and Item objects built for each measure.
	 */
	private UniqueNameFactory factory = null;
	
	/**
	 * Used both as the new procedural query type and as the new graph type.
	 */
	private static final String QUERY_HEAT_BOX = "heatBox";	

	private BoxplotConverter81to82()
	{	
	}
	
	/**
	 * Both arguments are used unchecked: findBoxplots reads report, and buildSyntheticChildren
	 * draws names from factory.
	 */
	public BoxplotConverter81to82(SASReport report, UniqueNameFactory factory)
	{
		this.report = report;
		this.factory = factory;
	}
	
	/**
	 * The order matters: updateResultDefinitions sets the primary result and measure purpose maps
	 * that convertQuery and updateGraph read.
	 */
	public void convertAll()
	{
		List<BoxplotInfo81to82> boxplotList = findBoxplots();
		for (BoxplotInfo81to82 boxInfo: boxplotList)
		{
			updateResultDefinitions(boxInfo);
			convertQuery(boxInfo);
			updateGraph(boxInfo);
		}
	}
	
	/**
	 * Only searches one level below each ParentDataDefinition; top-level definitions that are not
	 * parents are skipped.
	 */
	private List<BoxplotInfo81to82> findBoxplots()
	{
		List<BoxplotInfo81to82> retval = new ArrayList<BoxplotInfo81to82>();
		DataDefinitions dataDefinitions = report.getDataDefinitions();
		for (DataDefinition ddOuter: dataDefinitions.getDataDefinitionList())
		{
			if (ddOuter instanceof ParentDataDefinition)
			{
				ParentDataDefinition parent = (ParentDataDefinition) ddOuter;
				List<DataDefinition> dataDefinitionList = parent.getDataDefinitionList();
				if (dataDefinitionList != null)
				{
					for (DataDefinition dd: dataDefinitionList)
					{
						ProceduralQuery query = dd.getProceduralQuery();
						if (query != null)
						{
							if ("boxPlot".equals(query.getType()))
							{
								retval.add(new BoxplotInfo81to82(dd));
							}
						}
					}
				}
			}
		}		
		return retval;
	}
	
	/**
	 * The primary result gets fresh synthetic items per measure, the summary items are renamed in
	 * place, and the outlier results are dropped; removal is deferred to avoid changing the list
	 * while iterating it.
	 */
	private void updateResultDefinitions(BoxplotInfo81to82 boxInfo)
	{
		List<ResultDefinition> toRemove = new ArrayList<ResultDefinition>(); 
		ResultDefinitions resultDefinitions = boxInfo.getDataDefinition().getResultDefinitions();
		List<ResultDefinition> resultDefs = resultDefinitions.getResultDefinitionList();
		for (ResultDefinition result: resultDefs)
		{
			String purpose = result.getPurpose();
			switch (purpose)
			{
				// Besides rebinding the result, this records it on boxInfo so convertQuery and
				// updateGraphFinal can reach it.
				case "primary":
				{
					boxInfo.setPrimaryResultDefinition(result);
					List<SyntheticItems> syntheticRefList = updateMeasureSyntheticItems(boxInfo);
					result.setSyntheticItemsObjectList(syntheticRefList);
					break;
				}
				case "summaryStatistics":
				{
					List<SyntheticItems> siList = result.getSyntheticItemsObjectList();
					// Only the first synthetic items object of the summary result is adjusted.
					SyntheticItems summaryItems = siList.get(0);
					fixSummarySynethicItemsItems(summaryItems);
					break;
				}
				// Outlier values now travel as lowOutlier/highOutlier items inside each measure's
				// synthetic items, so these separate results are collected for removal.
				case "upperOutliers":
				case "lowerOutliers":
				{
					toRemove.add(result);
				}
			}
		}
		if (!toRemove.isEmpty())
		{
			resultDefs.removeAll(toRemove);
		}
	}
	
	/**
	 * Each new SyntheticItems is added both to the business items and to the returned list, so the
	 * primary result points at the same objects the business items hold.
	 */
	private List<SyntheticItems> updateMeasureSyntheticItems(BoxplotInfo81to82 boxInfo)
	{
		List<BusinessItemsContentInterface> businessItemsList = boxInfo.getBusinessItems().getBusinessItemsContentList();
		List<SyntheticItems> retval = new ArrayList<SyntheticItems>();
		// One SyntheticItems per input measure, in input order; convertQuery relies on that order
		// when rebinding the inputVariables list.
		for (String measureId: boxInfo.getInputs())
		{
			SyntheticItems newSyntheticItems = buildSyntheticChildren(boxInfo, measureId);
			businessItemsList.add(newSyntheticItems);
			retval.add(newSyntheticItems);
		}
		return retval;
	}
	
	/**
	 * Drops the "measureFormat" item and renames the "measure" item to "measureLabel", the purpose
	 * the new synthetic items also use.
	 */
	private void fixSummarySynethicItemsItems(SyntheticItems summaryItems)
	{
		Item toRemove = null;
		int itemsFixed = 0;
		List<Item> summaryItemsList = summaryItems.getItemList();
		for (Item item: summaryItemsList)
		{
			if (item.getPurpose().equals("measureFormat"))
			{
				toRemove = item;
				itemsFixed++;
			}
			else if (item.getPurpose().equals("measure"))
			{
				item.setPurpose("measureLabel");
				itemsFixed++;
			}
			// Both target items have been seen, so the rest of the list is not scanned.
			if (itemsFixed == 2)
			{
				// Done
				break;
			}
		}
		summaryItemsList.remove(toRemove);
	}
	
	/**
	 * Builds a synthetic items object rooted at the given measure, with one child item
	 * per box statistic, and records the purpose-to-item-name map for that measure.
	 */
	private SyntheticItems buildSyntheticChildren(BoxplotInfo81to82 boxInfo, String measureId)
	{
		SyntheticItems retval = new SyntheticItems();
		// The container gets its own unique name; convertQuery later copies it into the
		// inputVariables reference for this measure.
		String id = factory.makeName(SyntheticItems.class); 
		List<Item> childItems = retval.getItemList();
		retval.setName(id);
		Map<String, String> purposeMap = new HashMap<String, String>();
		// Thirty-one purposes: the core statistics, the low and high bin descriptors, and six low
		// and six high outlier slots, indexed 0 to 5 to match buildHeatBoxChildren.
		for (String purpose: new ArrayList<String>(Arrays.asList("average",  // "mean"

				"count", // "N"
				
				"lowerWhisker", 
				"max", 
				
				"measureLabel",
				
				"median",
				"min",
				
				"firstQuartile", // "Q1"
				"thirdQuartile", // "Q3" 
				
				"standardDeviation",
					
				"upperWhisker",
				
				"displayMin",
				"lowBinExists",
				"lowBinStart",
				"lowBinWidth",
				
				"lowOutlier0",
				"lowOutlier1",
				"lowOutlier2",
				"lowOutlier3",
				"lowOutlier4",
				"lowOutlier5",
				
				"displayMax",
				"highBinExists",
				"highBinStart",
				"highBinWidth",
				
				"highOutlier0",
				"highOutlier1",
				"highOutlier2",
				"highOutlier3",
				"highOutlier4",
				"highOutlier5"
				)))
		{
			// Each child gets a unique name, and the map keeps purpose to name so graph attributes
			// can reference the right item.
			String itemId = factory.makeName(Item.class);
			Item item = new Item();
			item.setName(itemId);
			item.setPurpose(purpose);
			purposeMap.put(purpose, itemId);
			childItems.add(item);
		}
		
		// Keyed by the measure id that getPurposeMap later extracts from the BoxPlotParm "y"
		// attribute.
		boxInfo.addMeasurePurposeMap(measureId, purposeMap);
		retval.setRoot(measureId);
		return retval;	
	}	
	
	/**
	 * The "statistic" argument is taken out, and the SyntheticDataItem it referenced is removed
	 * from the business items if one has that name.
	 */
	private void convertQuery(BoxplotInfo81to82 boxInfo)
	{
		BusinessItems businessItems = boxInfo.getBusinessItems();
		ProceduralQuery query = boxInfo.getQuery();
		query.setType(QUERY_HEAT_BOX);
		Arguments arguments = query.getArguments();
		List<ArgumentsChildInterface> argList = arguments.getArgumentList();
		Argument statsArg = ConversionHelper.getArgumentByPurpose(arguments, "statistic");
		argList.remove(statsArg);
		// The statistic argument's value is cast to ReferenceValue; its value is the name of the
		// business item to remove.
		ReferenceValue statsReferenceArg = (ReferenceValue) statsArg.getArgumentValue();
		String unusedRelationalId = statsReferenceArg.getValue();
		List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();
		BusinessItemsContentInterface toRemove = null;
		for (BusinessItemsContentInterface item: businessItemsList)
		{
			if (!(item instanceof SyntheticDataItem))
			{
				continue;
			}
			SyntheticDataItem syntheticItem = (SyntheticDataItem) item; 
			if (syntheticItem.getName().equals(unusedRelationalId))
			{
				toRemove = syntheticItem;
				break;
			}
		}
		if (toRemove != null)
		{
			businessItemsList.remove(toRemove);
		}

		// Update query to new format
		List<SyntheticItems> syntheticRefList = boxInfo.getPrimaryResultDefinition().getSyntheticItemsObjectList();
		ListArgument inputVarsArg = ConversionHelper.getListArgumentByPurpose(arguments, "inputVariables");
		// Rebinding is positional and only done when the counts match; for example, two measures
		// give two SyntheticItems, and inputVariables entries 0 and 1 are pointed at their names.
		if (syntheticRefList != null && inputVarsArg != null && syntheticRefList.size() == inputVarsArg.size())
		{
			for (int index = 0; index < syntheticRefList.size(); index++)
			{
				String syntheticId = syntheticRefList.get(index).getName();
				ReferenceValue inputRefArg = (ReferenceValue) inputVarsArg.get(index);
				inputRefArg.setValue(syntheticId);
			}
		}
		
		// Adds a "primary" group carrying useGenericMeasureColumnLabels set to false.
		ArgumentGroup newArg = new ArgumentGroup();
		newArg.setGroup("primary");
		Argument genericArg = new Argument();
		genericArg.setPurpose("useGenericMeasureColumnLabels");
		BooleanValue valueArg = new BooleanValue();
		valueArg.setValue(false);
		genericArg.setArgumentValue(valueArg);
		newArg.add(genericArg);
		arguments.add(newArg);
	}
	
	/**
	 * Each DataNameMap entry tied to the primary result has its BoxPlotParm replaced by a
	 * HeatBoxParm, and every other entry is removed along with its BoxPlotParm.
	 */
	private void updateGraph(BoxplotInfo81to82 boxInfo)
	{
		String primaryResultId = boxInfo.getPrimaryResultId();
		StatGraphProcessor processor = boxInfo.getProcessor();
	    Element dataNameMap = processor.getElement("/StatGraph/Meta/DataNameMap");
        if (dataNameMap != null)
        {
            List<Element> entries = processor.getElements(dataNameMap, "Entry");
            for (Element entry: entries)
            {
                String referencedResultId = processor.getAttr(entry, "@data");
                String boxPlotName = processor.getAttr(entry, "@model");
                StringBuilder boxPlotParmQuery = new StringBuilder("//BoxPlotParm[@name=\"");
                boxPlotParmQuery.append(boxPlotName).append('"').append("]");
                // Entries for other results, such as the removed outlier results, have their plot
                // element and their map entry removed in the else branch.
                if (primaryResultId.equals(referencedResultId))
                {
                    Element boxPlotParm = processor.getElement(boxPlotParmQuery.toString());	
                    // An entry whose model names no BoxPlotParm is left untouched.
                    if (boxPlotParm == null)
        		    {
        			    continue;
        		    }
                    boxInfo.setBoxPlotParm(boxPlotParm);
                	// The parent is captured before the heat box is built, because buildHeatBox
                	// reads the BoxPlotParm and places the new element under that same parent.
                	Node boxParent = boxPlotParm.getParentNode();
                    // XML subelements are different in a heat box
                    buildHeatBox(boxInfo);
                    // Removed only after buildHeatBox has copied what it needs from it.
                    boxParent.removeChild(boxPlotParm);
                }
                else
                {
                	processor.removeElement(boxPlotParmQuery.toString());
                	StringBuilder query = new StringBuilder("Entry[@model=\"").append(boxPlotName).append('"').append("]");
                	processor.removeChildElement(dataNameMap, query.toString());
                }
            }
        }
        // Runs after the loop so the legend and color fixes see every HeatBoxParm created.
        updateGraphFinal(boxInfo);
        // Update the graph
		processor.updateStatGraphXML();
	}
	
	/**
	 * The steps read boxInfo state set earlier in the same call, so the HeatBoxParm must be stored
	 * before the attribute helpers run.
	 */
	private void buildHeatBox(BoxplotInfo81to82 boxInfo)
	{
		StatGraphProcessor processor = boxInfo.getProcessor();
		Element boxPlotParm = boxInfo.getBoxPlotParm();
		Element heatBoxParm = processor.createElement(boxPlotParm.getParentNode(), "HeatBoxParm");
		boxInfo.setHeatBoxParm(heatBoxParm);
		// Looked up from the BoxPlotParm's "y" reference; it selects which measure's item names
		// the attributes will point at.
		Map<String, String> purposeMap = getPurposeMap(boxInfo);
		heatBoxAddAttributesStatic(boxInfo);
		heatBoxCopyAttributes(boxInfo);
		heatBoxSetDataAttributes(boxInfo, purposeMap);
		heatBoxHandleSpecialCases(boxInfo);
		buildHeatBoxChildren(boxInfo, purposeMap);
	}
	
	private void heatBoxAddAttributesStatic(BoxplotInfo81to82 boxInfo)
	{
		Element heatBoxParm = boxInfo.getHeatBoxParm();
		heatBoxParm.setAttribute("outlineAttrs", "OutlinesUnfilled");
		heatBoxParm.setAttribute("medianAttrs", "BoxMedian");
		heatBoxParm.setAttribute("outlierAttrs", "Outlier");
		heatBoxParm.setAttribute("whiskerAttrs", "BoxWhisker");
		heatBoxParm.setAttribute("connectAttrs", "ConnectLine");
		heatBoxParm.setAttribute("tipListPolicy", "REPLACE");
		heatBoxParm.setAttribute("binDisplay", "FILL OUTLINE");
		// The tip list names Role1 and Role2, which buildHeatBoxChildren defines as the measure's
		// min and max items.
		heatBoxParm.setAttribute("tip", "x Role1 min Q1 mean median Q3 max Role2 STD N");
	}
	
	private void heatBoxCopyAttributes(BoxplotInfo81to82 boxInfo)
	{
		Element boxPlotParm = boxInfo.getBoxPlotParm();
		Element heatBoxParm = boxInfo.getHeatBoxParm();
		// Only non-empty attributes are copied; getAttribute gives an empty string for a missing
		// DOM attribute, so absent ones stay absent.
		for (String keepAttr: Arrays.asList("name", "boxWidth", "discreteOffset", "connect", "orient", "fillAttrs"))
		{
			String value = boxPlotParm.getAttribute(keepAttr);
			if (!value.isEmpty())
			{
				heatBoxParm.setAttribute(keepAttr, value);
			}
		}
	}
	
	/**
	 * Each heat box attribute becomes the prefix followed by the generated item name for its
	 * purpose; for example, "mean" points at the "average" item, and "min" and "max" point at the
	 * whisker items rather than the data extremes.
	 */
	private void heatBoxSetDataAttributes(BoxplotInfo81to82 boxInfo, Map<String, String> purposeMap)
	{
		Element heatBoxParm = boxInfo.getHeatBoxParm();
		String prefix = boxInfo.getAttributeValuePrefix();
		Map<String, String> attributeToPurpose = new HashMap<String, String>();
		attributeToPurpose.put("analysisLabel", "measureLabel");
		// "analysisLabel" and "group" both reference the measure label item.
		attributeToPurpose.put("group", "measureLabel");
		attributeToPurpose.put("binMax", "highBinExists");
		attributeToPurpose.put("binMin", "lowBinExists");
		attributeToPurpose.put("binSizeMax", "highBinWidth");
		attributeToPurpose.put("binSizeMin", "lowBinWidth");
		attributeToPurpose.put("binStartMax", "highBinStart");
		attributeToPurpose.put("binStartMin", "lowBinStart");
		attributeToPurpose.put("dataMax", "displayMax");
		attributeToPurpose.put("dataMin", "displayMin");
		attributeToPurpose.put("max", "upperWhisker");
		attributeToPurpose.put("mean", "average");
		attributeToPurpose.put("median", "median");
		attributeToPurpose.put("min", "lowerWhisker");
		attributeToPurpose.put("N", "count");
		attributeToPurpose.put("Q1", "firstQuartile");
		attributeToPurpose.put("Q3", "thirdQuartile");
		attributeToPurpose.put("STD", "standardDeviation");
		
		for (Map.Entry<String, String> entry: attributeToPurpose.entrySet())
		{
			String name = entry.getKey();
			String value = prefix + purposeMap.get(entry.getValue());
			heatBoxParm.setAttribute(name,value);
		}		
	}
	
	private void heatBoxHandleSpecialCases(BoxplotInfo81to82 boxInfo)
	{
		Element heatBoxParm = boxInfo.getHeatBoxParm();
		String displayValue = null;
		// The display string is built up in pieces; with averages and outliers both shown it
		// becomes "CAPS FILL MEAN MEDIAN OUTLIERS", and with neither it is "CAPS FILL MEDIAN".
		if (boxInfo.showAverages())
		{
			displayValue = "CAPS FILL MEAN MEDIAN"; 
			heatBoxParm.setAttribute("meanAttrs", "BoxMean");
		}
		else
		{
			displayValue = "CAPS FILL MEDIAN";
		}
		if (boxInfo.showOutliers())
		{
			displayValue += " OUTLIERS"; 

		}	
		heatBoxParm.setAttribute("display", displayValue);
		
		// An x attribute is set only when the plot has a category; helperUpdateAxisOpts checks for
		// that attribute later.
		String categoryId = boxInfo.getCategory();
		if (categoryId != null)
		{
			heatBoxParm.setAttribute("x", boxInfo.getAttributeValuePrefix() + categoryId);
		}
		Element boxPlotParm = boxInfo.getBoxPlotParm();
		// The box width is carried over a second time as binWidth, in addition to the boxWidth
		// copy.
		String value = boxPlotParm.getAttribute("boxWidth");
		if (!value.isEmpty())
		{
			heatBoxParm.setAttribute("binWidth", value);
		}
	}
	
	private void buildHeatBoxChildren(BoxplotInfo81to82 boxInfo, Map<String, String> purposeMap)
	{
		StatGraphProcessor processor = boxInfo.getProcessor();
		Element heatBoxParm = boxInfo.getHeatBoxParm();
		String prefix = boxInfo.getAttributeValuePrefix();
		
		// One low and one high outlier value per outlier index 0..5
		Element outlierMin = processor.createElement(heatBoxParm, "OutlierMinVars");
		Element outlierMax = processor.createElement(heatBoxParm, "OutlierMaxVars");
		// Six iterations, indexes 0 to 5, matching the lowOutlier0..5 and highOutlier0..5 purposes
		// built for each measure.
		for (int trailing = 0; trailing <= 5; trailing++)
		{	
			Element value = processor.createElement(outlierMin, "Value");
			String outlierKey = "lowOutlier" + trailing;
			String data = prefix + purposeMap.get(outlierKey);
			value.setTextContent(data);
			outlierMin.appendChild(value);
			
			value = processor.createElement(outlierMax, "Value");
			outlierKey = "highOutlier" + trailing;
			data = prefix + purposeMap.get(outlierKey);
			value.setTextContent(data);
			outlierMax.appendChild(value);
		}
		heatBoxParm.appendChild(outlierMin);
		heatBoxParm.appendChild(outlierMax);

		// Role1 and Role2 carry the measure's actual min and max items, separate from the
		// whisker-based min and max attributes.
		Element roles = processor.createElement(heatBoxParm, "Roles");
		Element role1 = processor.createElement(roles, "Role");
		role1.setAttribute("name", "Role1");
		role1.setAttribute("type", "variable");
		String data = prefix + purposeMap.get("min");
		role1.setTextContent(data);
		Element role2 = processor.createElement(roles, "Role");
		role2.setAttribute("name", "Role2");
		role2.setAttribute("type", "variable");
		data = prefix + purposeMap.get("max");
		role2.setTextContent(data);
		roles.appendChild(role1);
		roles.appendChild(role2);
		heatBoxParm.appendChild(roles);
		
		// A FillAttrs child with transparency "0" is always added.
		Element fill = processor.createElement(heatBoxParm, "FillAttrs");
		fill.setAttribute("transparency", "0");
		heatBoxParm.appendChild(fill);
	}

	
	/**
	 * The graph keeps only the primary result definition, since the outlier results were dropped
	 * earlier.
	 */
	private void updateGraphFinal(BoxplotInfo81to82 boxInfo)
	{
		Graph box = boxInfo.getGraph();
		box.setGraphType(QUERY_HEAT_BOX);
		VisualElementHelper.removeEditorPropertyFromElement(box, "visualType");
		box.setResultDefinitionObjectList(Arrays.asList(boxInfo.getPrimaryResultDefinition()));
		helperFixLegends(boxInfo);
		helperFixColors(boxInfo);
		helperUpdateAxisOpts(boxInfo);
	} 	
	
	/**
	 * The "y" value is split at the first "#"; for "a#m1" the index is 1 and "m1" is looked up.
	 * With no "#", or a "#" at position 0, null is returned.
	 */
	private Map<String, String> getPurposeMap(BoxplotInfo81to82 boxInfo)
	{
		Map<String, String> retval = null;
		StatGraphProcessor processor = boxInfo.getProcessor();
		Element boxPlotParm = boxInfo.getBoxPlotParm();
		String compositeRef = processor.getAttr(boxPlotParm, "@y");
	    int hashIndex = compositeRef.indexOf("#");
	    if (hashIndex > 0)
	    {
	    	String measureId = compositeRef.substring(hashIndex + 1);
	    	retval = boxInfo.fetchMeasurePurposeMap(measureId);
	    }
	    return retval;
	}
	
	/**
	 * Only acts when an AutoLegend is present; it is swapped for a DiscreteLegend listing the name
	 * of every HeatBoxParm in the graph.
	 */
	private void helperFixLegends(BoxplotInfo81to82 boxInfo)
	{
		StatGraphProcessor processor = boxInfo.getProcessor();
		// Replace the automatic legend with a discrete legend
		Element legend = processor.getElement("/StatGraph/LayoutGlobalLegend");
		Element auto = processor.getElement(legend, "AutoLegend");
		if (auto != null)
		{
			legend.removeChild(auto);
			Element discreteLegend = processor.createElement(legend, "DiscreteLegend");
			discreteLegend.setAttribute("border", "false");
			discreteLegend.setAttribute("sortOrder", "ASCENDING");
			discreteLegend.setAttribute("vAlign", "BOTTOM");
			Element graphNames = processor.createElement(discreteLegend, "GraphNames");
			String heatBoxQuery = "/StatGraph//HeatBoxParm";
			List<Element>heatBoxes = processor.getElements(heatBoxQuery);
			for (Element box: heatBoxes)
			{
				String name = processor.getAttr(box, "@name");
				Element value = processor.createElement(graphNames, "Value");
				Text valueText = processor.createTextNode(name);
				value.appendChild(valueText);
			}
		}
	}
	
	/**
	 * Fill styles are renumbered only if two heat boxes share one; for example, boxes with "A",
	 * "A" and none become "GraphDataStyle1", "GraphDataStyle2" and none.
	 */
	private void helperFixColors(BoxplotInfo81to82 boxInfo)
	{
		StatGraphProcessor processor = boxInfo.getProcessor();
		String heatBoxQuery = "/StatGraph//HeatBoxParm";
		List<Element>heatBoxes = processor.getElements(heatBoxQuery);
		boolean conflict = false;
		Set<String> styles = new HashSet<String>();
		for (Element heatBoxParm: heatBoxes)
		{
			String styleValue = processor.getAttr(heatBoxParm, "@fillAttrs");
			// Boxes without a fill style are ignored, both in conflict detection and in
			// renumbering.
			if (styleValue == null)
			{
				continue;
			}
			if (styles.contains(styleValue))
			{
				conflict = true;
				break;
			}
			else
			{
				styles.add(styleValue);
			}	
		}
		// Numbering starts at 1 and advances only for boxes that have a fill style.
		int suffix = 0;
		if (conflict)
		{
			for (Element heatBoxParm: heatBoxes)
			{
				String styleValue = processor.getAttr(heatBoxParm, "@fillAttrs");
				if (styleValue != null)
				{
					suffix++;
					String newStyleValue = "GraphDataStyle" + suffix;
					heatBoxParm.setAttribute("fillAttrs", newStyleValue);
				}
			}
		}
	}
	
	/**
	 * Discrete tick value lists are removed from both axes, then only the first heat box decides
	 * whether any axis display attribute is cleared.
	 */
	private void helperUpdateAxisOpts(BoxplotInfo81to82 boxInfo)
	{
		StatGraphProcessor processor = boxInfo.getProcessor();
		processor.removeElement("//XAxisOpts/DiscreteOpts/TickValues");
		processor.removeElement("//YAxisOpts/DiscreteOpts/TickValues");
		Element heatBox = processor.getElement("/StatGraph//HeatBoxParm[1]");
		if (heatBox != null)
		{
			boolean updateAxisOpts = false;
			String axisQuery = null;
			// With no category bound to x, the display attribute is removed from the axis that
			// lies along the orientation: X for vertical, Y for horizontal.
			if (processor.getAttr(heatBox, "@x") == null)
			{
				String direction = processor.getAttr(heatBox, "@orient").toLowerCase();
				if (direction.equals("vertical"))
				{
					updateAxisOpts = true;
					axisQuery = "/StatGraph//XAxisOpts";
				}
				else if (direction.equals("horizontal"))
				{
					updateAxisOpts = true;
					axisQuery = "/StatGraph//YAxisOpts";
				}
			}	
			if (updateAxisOpts)
			{
				Element axis = processor.getElement(axisQuery);
				axis.removeAttribute("display");
			}
		}
	}
}
