/*
 * Upgrades every "clusterContainer" composite visual of the report in place by editing its
 * "cluster" and "pcPlot" graphs: data definitions, procedural query arguments, generated resources
 * and StatGraph XML. convertClusters is the only public entry. For each composite,
 * convertClusterComposite can first run the cleanup for promoted "e2r or r2r" production reports
 * (fixE2R_82Report plus table reordering). It then runs, in this order, the cluster graph upgrade,
 * the pcPlot upgrade, the dynamic-to-generated data conversion and the clusterId external
 * reference fix. All steps share the report, promotion type and name factory given to the
 * constructor. XML edits go through a StatGraphProcessor and only reach a graph when its
 * updateStatGraphXML is called.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.code.CodeDataItem;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.data.live.generated.GeneratedItemInterface;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReferenceIndex;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Element;

/**
 * Supplements the BIReport/GTML data model with a conversion capability for
 * the cluster analysis composite visual (cluster graph and parallel
 * coordinates plot) from 8.2 to 8.3.
 */
public class ClusterConverter82to83 {

	/**
	 * Used three ways: as the model of a DataNameMap entry, as the name of the added HeatmapParm,
	 * and as the legend's graph name value. convertCluster treats an existing entry with this
	 * model as a legend that is already converted.
	 */
	private static final String HM_LEGEND_SOURCE = "HMLegendSource";
	private static final String ENTRY_MODEL = "model";
	private static final String LEGEND_VISIBLE_ATTRIBUTE_NAME = "visible";

	/**
	 * Fallback used both for the pcPlot "visibleRoles" editor property and for the cluster
	 * "maxMatrixItems" editor property when the property is absent or empty.
	 */
	private static final int VISIBLE_ROLES_DEFAULT = 5;
	private static final String CELL_DEFINITIONS = "cellDefinitions";

	/**
	 * Score column xref prefixes. A code data item whose generated column xref starts with one of
	 * these counts as derived from scoring. The distance prefixes also become the external
	 * references of the two generated data items added in convertToGeneratedDataItem.
	 */
	private static final String SCORE_CLUSTER_ID = "_CLUSTER_ID_";
	private static final String SCORE_DISTANCE = "_DISTANCE_";
	private static final String SCORE_WARN = "_WARN_";
	private static final String SCORE_STANDARDIZED_DISTANCE = "_STANDARDIZED_DISTANCE_";

	/**
	 * Each prefix has a different letter after the leading underscore, so no xref can start with
	 * two of them, and getDerivedDataItems adds each item at most once.
	 */
	private static final List<String> SCORE_COLUMN_PREFIXES = Arrays.asList(SCORE_CLUSTER_ID, SCORE_DISTANCE,
			SCORE_WARN, SCORE_STANDARDIZED_DISTANCE);

	/**
	 * Procedural query type used to find both the cluster parent data definition and its
	 * clustering query.
	 */
	private static final String CLUSTERING_QUERY_NAME = "clustering";
	private static final String CLUSTER_ID = "clusterId";
	private static final String PARALLEL_COORDINATES_QUERY_NAME = "parallelCoordinates";

	private SASReport report;
	private String startVersion;
	private String finalVersion;
	/**
	 * Its source and version fields are read for every composite that has a cluster graph, so it
	 * must be non-null before convertClusters runs.
	 */
	private PromotionInputType promotionInputType;
	/**
	 * Supplies the names of the standardizedDistance and distanceFromCentroid generated data items
	 * created during conversion.
	 */
	private UniqueNameFactory factory;

	@SuppressWarnings("unused")
	private ClusterConverter82to83() {
	}

	/**
	 * Only stores its arguments. No work is done until convertClusters is called, and the report
	 * is then changed in place.
	 */
	public ClusterConverter82to83(SASReport reportArg, String startVersionArg, String finalVersionArg,
			PromotionInputType inputType, UniqueNameFactory nameFactory) {
		report = reportArg;
		startVersion = startVersionArg;
		finalVersion = finalVersionArg;
		promotionInputType = inputType;
		factory = nameFactory;
	}

	/**
	 * Converts each composite returned by the helper, one at a time. The composites share only
	 * this object's fields, so the effect of one on another comes only through the shared report
	 * model.
	 */
	public void convertClusters() {

		List<CompositeVisual> clusterCompositeList = ConversionHelper.getCompositeVisualListOfType(report,
				"clusterContainer");
		for (CompositeVisual compositeVisual : clusterCompositeList) {
			convertClusterComposite(compositeVisual);
		}
	}

	/**
	 * Finds the composite's graphs by their graph type. If two members share a type, the later one
	 * wins. Text members get dynamic brushing disabled even when no cluster graph exists, but
	 * every other step needs a cluster graph. The step order matters: convertDynamicData creates
	 * the "scoredTable" generated table and the clusterId generated data items that
	 * fixClusterDerivedTableReference later looks for.
	 */
	private void convertClusterComposite(CompositeVisual clusterComposite) {

		Graph clusterGraph = null;
		Graph pcPlotGraph = null;

		List<CompositeMember> compositeMemberList = clusterComposite.getCompositeMemberList();
		for (CompositeMember compositeMember : compositeMemberList) {

			VisualElement visualElement = compositeMember.getReferenceObject();
			if (visualElement instanceof Graph) {
				String graphType = ((Graph) visualElement).getGraphType();
				if ("cluster".equals(graphType)) {
					clusterGraph = (Graph) visualElement;
				}
				else if ("pcPlot".equals(graphType)) {
					pcPlotGraph = (Graph) visualElement;
				}
			}
			else if (visualElement instanceof Text) {
				// disable dynamic brushing on the text
				visualElement.setApplyDynamicBrushes("no");
			}
		}

		// If a report from E2R or another brushing/linked production
		// report is promoted to a guided report, strip the linking,
		// brushing and the GTML parameters as best as possible.
		if (clusterGraph != null) {
			// Both checks are exact string comparisons, so any other source or version skips the
			// promotion cleanup and the table reordering.
			if ("e2r or r2r".equals(promotionInputType.source) && "production".equals(promotionInputType.version)) {
				fixE2R_82Report(clusterGraph, pcPlotGraph);
				// put the primary and summary statistics tables first
				fixCompositeVisualTables(clusterComposite, clusterGraph);
			}

			// handle cluster-specific upgrade
			convertCluster(clusterGraph);
			// handle pcPlot-specific upgrade
			convertPcPlot(pcPlotGraph);
			// handle dynamic to generated item datasources
			convertDynamicData(clusterGraph);
			// handle other derived table references
			fixClusterDerivedTableReference(clusterGraph);
		}
	}

	/**
	 * Adds a "usage" item to the generatedXrefs synthetic items of the cluster parent data
	 * definition, then converts the legend XML. The legend is only built when no DataNameMap entry
	 * with the HMLegendSource model exists, so a second run does not add a second entry. The
	 * visible-property fix runs in both cases.
	 */
	private void convertCluster(Graph clusterGraph) {

		ParentDataDefinition clusterPdd = getClusterParentDataDefinition(clusterGraph);
		if (clusterPdd != null) {
			// find the generatedXrefs synth items
			SyntheticItems generatedXrefsSynthItems = ConversionHelper.findSyntheticItems(clusterPdd, "generatedXrefs");
			// add the usage synthetic item
			ConversionHelper.addSyntheticItemsItem(generatedXrefsSynthItems, "usage", factory);
		}

		// handle legend changes
		StatGraphProcessor processor = new StatGraphProcessor(clusterGraph);
		// Without a StatGraph root the legend is left alone and nothing is committed.
		Element statGraph = processor.getElement("StatGraph");

		if (statGraph != null) {
			// find data name map entry legend values
			List<Element> entryList = processor.getElements(statGraph, "Meta//DataNameMap//Entry");

			Element legendEntry = null;

			// Stops at the first entry whose model matches, and only the presence of such an entry
			// matters.
			for (Element entry : entryList) {
				String model = entry.getAttribute(ENTRY_MODEL);
				if (HM_LEGEND_SOURCE.equals(model)) {
					legendEntry = entry;
					break;
				}
			}
			// if legend entry isn't there, add one.
			if (legendEntry == null)
				fixClusterLegend(clusterGraph, processor, statGraph);

			fixClusterLegendVisibleProperty(clusterGraph, processor, statGraph);

			// commit changes into graph xml
			processor.updateStatGraphXML();
		}
	}

	/**
	 * Gathers the code data items of the cluster data source and keeps those derived from score
	 * columns. If the cluster parent data definition uses one of them, the "scoredTable" generated
	 * table of the clustering query is found and its clusterId item's external reference gets the
	 * score code number appended. Nothing changes when there are no code data items, no derived
	 * use, no clustering query, or no scored table.
	 */
	private void fixClusterDerivedTableReference(Graph clusterGraph) {
		ParentDataDefinition clusterPdd = getClusterParentDataDefinition(clusterGraph);
		if (clusterPdd != null) {
			// get the business items of the cluster data source
			DataSource clusterDataSource = clusterPdd.getDataSourceObject();
			List<BusinessItemFolderContentInterface> dsBusinessItemList = ConversionHelper
					.getDataSourceBusinessItemList(clusterDataSource);
			// find derived data item(s)
			List<CodeDataItem> codeDataItemList = dsBusinessItemList.stream()
					.// only code data items
							filter(item -> item instanceof CodeDataItem)
					.// downcast
							map(item -> (CodeDataItem) item).collect(Collectors.toList());
			if (!codeDataItemList.isEmpty()) {
				List<CodeDataItem> derivedDataItemList = getDerivedDataItems(codeDataItemList);

				// check whether the cluster parent data definition uses a derived cluster item
				boolean isUsesDerivedCluster = isUsesDerivedCluster(clusterPdd, derivedDataItemList);

				// gather the procedural query and generated table required
				// for fixing any generated cluster Id references
				// in the distance measurements
				GeneratedTable scoreTableGenTable = null;
				// Read only when a scored table was found, and that can only happen after
				// procQuery supplied a real score code number.
				int scoreCodeNumber = 0;
				if (isUsesDerivedCluster) {
					// find cluster query in its parent data definition
					ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(clusterPdd, CLUSTERING_QUERY_NAME);
					if (procQuery != null) {
						scoreCodeNumber = procQuery.getScoreCodeNumber();
						GeneratedResources genResources = procQuery.getGeneratedResources();
						if (genResources != null) {
							List<GeneratedTable> genDataList = genResources.getGeneratedTableList();
							for (GeneratedTable genTable : genDataList) {
								// The first generated table with the "scoredTable" purpose is
								// used. convertDynamicData gives this purpose to every table it
								// creates.
								if ("scoredTable".equals(genTable.getPurpose())) {
									scoreTableGenTable = genTable;
									break;
								}
							}
						}
					}
				}
				if (scoreTableGenTable != null) {
					fixClusterIdXref(scoreTableGenTable, scoreCodeNumber);
				}
			}
		}
	}

	/**
	 * Finds the hidden relational data source whose generated resource points at the scored table,
	 * then its first generated data item with purpose "clusterId". That item's external reference
	 * gets "_" plus the score code number, so a reference "X" with number 3 becomes "X_3". The
	 * reference is not checked first, so each call appends again.
	 */
	private void fixClusterIdXref(GeneratedTable scoreTableGenTable, int scoreCodeNumber) {
		// find data source containing scored table
		GeneratedResource genResource = findDataSourceByGeneratedItem(scoreTableGenTable);
		if (genResource != null) {
			// The generated resource's parent is cast directly to DataSource.
			DataSource dataSource = (DataSource) genResource.getParent();
			// find its clusterId item
			List<BusinessItemFolderContentInterface> businessItemList = ConversionHelper
					.getDataSourceBusinessItemList(dataSource);

			// Only the first generated data item with the clusterId purpose is changed. Dynamic
			// items are not considered, so the earlier conversion to generated items must already
			// have run.
			GeneratedDataItem clusterGdi = (GeneratedDataItem) businessItemList.stream()
					.// only generated data items
							filter(item -> item instanceof GeneratedDataItem)
					// downcast item
					.map(item -> (GeneratedDataItem) item)
					// the 'clusterId' of the cluster query
					.filter(ddi -> CLUSTER_ID.equals(ddi.getPurpose()))
					// get first
					.findFirst()
					// else null!
					.orElse(null);
			if (clusterGdi != null) {
				clusterGdi.setExternalReference(clusterGdi.getExternalReference() + "_" + scoreCodeNumber);
			}
		}
	}

	/**
	 * Searches only hidden data sources of type "relational". It matches when the resource object
	 * is the very same instance as genItem, not an equal one. The loop does not stop at a match,
	 * so when several sources match, the last one is returned. It returns null when the report has
	 * no DataSources or nothing matches.
	 */
	private GeneratedResource findDataSourceByGeneratedItem(GeneratedItemInterface genItem) {
		GeneratedResource genResource = null;
		DataSources dataSources = report.getDataSources();
		if (dataSources != null) {
			List<DataSource> dataSourceList = dataSources.getDataSourceList();
			for (DataSource dataSource : dataSourceList) {
				if (dataSource.isHidden() && "relational".equals(dataSource.getType())) {
					GeneratedResource thisGenResource = dataSource.getGeneratedResource();
					if (thisGenResource != null && thisGenResource.getResourceObject() == genItem)
						genResource = thisGenResource;
				}
			}
		}
		return genResource;
	}

	/**
	 * Keeps code data items that have a generated column whose xref starts with a score prefix.
	 * For example, an xref "_DISTANCE_2" matches "_DISTANCE_". Items without a generated column or
	 * xref are skipped.
	 */
	private List<CodeDataItem> getDerivedDataItems(List<CodeDataItem> codeDataItemList) {
		// list of suspect code data items
		List<CodeDataItem> derivedDataItemList = new ArrayList<>();
		for (CodeDataItem cdi : codeDataItemList) {
			GeneratedColumn gc = cdi.getGeneratedColumnObject();
			if (gc != null) {
				String xref = gc.getXref();
				for (String prefix : SCORE_COLUMN_PREFIXES) {
					if (xref != null && xref.startsWith(prefix)) {
						derivedDataItemList.add(cdi);
					}
				}
			}
		}
		return derivedDataItemList;
	}

	/**
	 * Builds one ReferenceIndex over the whole report. For each derived item it looks up the
	 * chains of transitive referrers, reduces them to referring relational data items, and checks
	 * whether any of those is a business item of the cluster parent data definition. The result is
	 * true if any item matches. An empty input returns false without building the index.
	 */
	private boolean isUsesDerivedCluster(ParentDataDefinition clusterPdd, List<CodeDataItem> derivedDataItemList) {
		boolean usesDerivedCluster = false;
		// qualify first
		if (!derivedDataItemList.isEmpty()) {
			// find references for each
			ReferenceIndex ri = new ReferenceIndex(report);
			for (CodeDataItem cdi : derivedDataItemList) {
				// lookup referrers
				List<List<AbstractReference>> refsList = ri.lookupTransitiveReferrersTo(cdi);
				// filter and map RDIs
				if (!refsList.isEmpty()) {
					// Only relational data items that refer by name are kept, and the set removes
					// duplicates that come from different chains.
					Set<RelationalDataItem> refRdiList = reduceToRdis(refsList);
					// look only at referring RDIs
					if (!refRdiList.isEmpty()) {
						// get the cluster query parent data definition
						// list of its RDIs
						List<BusinessItemsContentInterface> pddBusinessItemList = ConversionHelper
								.getBusinessItemsList(clusterPdd);
						// do any of the RDIs match?
						for (RelationalDataItem rdi : refRdiList) {
							if (pddBusinessItemList.contains(rdi)) {
								usesDerivedCluster = true;
							}
						}
					}
				}
			}
		}
		return usesDerivedCluster;
	}

	/**
	 * From each reference chain it takes the first ReferenceByName whose referring element is a
	 * relational data item. A chain without one adds nothing. The result is a set, so the order of
	 * the chains is not kept.
	 */
	private Set<RelationalDataItem> reduceToRdis(List<List<AbstractReference>> refsList) {
		Set<RelationalDataItem> referringRdi = new HashSet<>();
		for (List<AbstractReference> refs : refsList) {
			RelationalDataItem refRdi = (RelationalDataItem) refs.stream()
					// only name refs
					.filter(item -> item instanceof ReferenceByName)
					// downcast
					.map(item -> (ReferenceByName) item)
					// only referring RDIs
					.filter(ref -> ref.getReferringElement() instanceof RelationalDataItem)
					// downcast
					.map(ref -> (RelationalDataItem) ref.getReferringElement())
					// first referring RDI, if any
					.findFirst().orElse(null);
			if (refRdi != null) {
				referringRdi.add(refRdi);
			}
		}
		return referringRdi;
	}

	/**
	 * Builds the missing heatmap legend. It adds a DataNameMap entry and a HeatmapParm in the
	 * first cell, both named HMLegendSource. The HeatmapParm's colorGroup, x and y are qualified
	 * as "primaryName#itemName". For example, primary "dd5" and a clusterId item "bi3" give
	 * "dd5#bi3". With no primary result definition the prefix is empty, giving "#bi3".
	 */
	private void fixClusterLegend(Graph clusterGraph, StatGraphProcessor processor, Element statGraph) {

		// get analysis before clustering (primary)
		List<ResultDefinition> resultDefinitionList = clusterGraph.getResultDefinitionObjectList();
		// The first result definition of the graph with purpose "primary" is used; later ones are
		// ignored.
		ResultDefinition primaryResultDef = resultDefinitionList.stream()
				.filter(resultDef -> "primary".equals(resultDef.getPurpose())).findFirst().orElse(null);

		String primaryName = "";
		if (primaryResultDef != null) {
			primaryName = primaryResultDef.getName();
		}

		// add in legend entry
		Element legendEntry = processor.createElement("StatGraph//Meta//DataNameMap", "Entry");
		if (legendEntry != null) {
			legendEntry.setAttribute(ENTRY_MODEL, HM_LEGEND_SOURCE);
			legendEntry.setAttribute("data", primaryName);
		}

		// add heatmap parm to first cell
		Element cellLayout = processor.getElement(statGraph, "LayoutLattice//Cell[1]//LayoutOverlay");
		Element heatmapParm = processor.createElement(cellLayout, "HeatmapParm");
		if (heatmapParm != null) {
			heatmapParm.setAttribute("name", HM_LEGEND_SOURCE);
			// set legend visible attribute
			heatmapParm.setAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME, "false");
			// color group should be set to primary result definition # 'clusterId'
			if (primaryResultDef != null) {
				// Takes the first synthetic items object of the primary result definition, so that
				// list must not be empty, and looks up its clusterId item.
				SyntheticItems primarySynthItems = (SyntheticItems) primaryResultDef.getSyntheticItemsObjectList().get(0);
				Item clusterId = ConversionHelper.findItem(primarySynthItems, CLUSTER_ID);
				String clusterIdName = ConversionHelper.getBusinessItemName(clusterId);
				heatmapParm.setAttribute("colorGroup", primaryName + "#" + clusterIdName);
			}

			// to get x/y refs go into cluster query, inputVariables first col/row
			RelationalDataItem x = null;
			RelationalDataItem y = null;
			ParentDataDefinition clusterPdd = ConversionHelper.findParentDataDefinitionForGraph(report, clusterGraph);

			if (clusterPdd != null) {
				// get cluster query
				ProceduralQuery clusterProcQuery = ConversionHelper.getProcQueryWithType(clusterPdd, CLUSTERING_QUERY_NAME);
				if (clusterProcQuery != null) {
					Arguments arguments = clusterProcQuery.getArguments();
					ListArgument inputVariables = ConversionHelper.getListArgumentByPurpose(arguments, "inputVariables");
					if (inputVariables != null) {
						List<ArgumentValueInterface> inputVariablesRefList = inputVariables.getArgumentValueList();
						if (!inputVariablesRefList.isEmpty()) {
							x = (RelationalDataItem) ((ReferenceValue) inputVariablesRefList.get(0)).getValueObject();
							if (inputVariablesRefList.size() >= 2) {
								y = (RelationalDataItem) ((ReferenceValue) inputVariablesRefList.get(1)).getValueObject();
							}
						}
					}
				}
			}

			String xName = ConversionHelper.getBusinessItemName(x);
			if (xName == null || xName.isEmpty())
				xName = "Example X";

			heatmapParm.setAttribute("x", primaryName + "#" + xName);

			String yName = ConversionHelper.getBusinessItemName(y);
			if (yName == null || yName.isEmpty())
				yName = "Example Y";

			heatmapParm.setAttribute("y", primaryName + "#" + yName);
		}

		// fix legend visibility
		Element layoutGlobalLegend = processor.getElement(statGraph, "LayoutGlobalLegend");
		if (layoutGlobalLegend != null) {
			if (layoutGlobalLegend.hasAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME)) {
				if ("off".equals(layoutGlobalLegend.getAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME))) {
					// set graph property legendVisible
					ConversionHelper.addOrUpdateGraphEditorProperty(clusterGraph, "legendVisible", "hidden");
				} else {
					// remove the visible attribute
					layoutGlobalLegend.removeAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME);
				}
			}
			// repoint the legend graph names to the correct name
			Element legendGraphNameValue = processor.getElement(layoutGlobalLegend, "AutoLegend//GraphNames//Value");
			if (legendGraphNameValue != null) {
				legendGraphNameValue.setTextContent(HM_LEGEND_SOURCE);
			}
		}
	}

	/**
	 * Sets allowCollapsed on the global legend. The value is "false" only when visible is "off",
	 * in which case the editor property is also set to hidden and the attribute is kept. Otherwise
	 * the value is "true" and any visible attribute is removed. Nothing happens when there is no
	 * LayoutGlobalLegend.
	 */
	private void fixClusterLegendVisibleProperty(Graph clusterGraph, StatGraphProcessor processor, Element statGraph) {
		Element layoutGlobalLegend = processor.getElement(statGraph, "LayoutGlobalLegend");
		if (layoutGlobalLegend != null) {
			// default to allowing the collapsed legend
			String allowCollapsedValue = "true";
			if (layoutGlobalLegend.hasAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME)) {
				if ("off".equals(layoutGlobalLegend.getAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME))) {
					// set graph property legendVisible
					ConversionHelper.addOrUpdateGraphEditorProperty(clusterGraph, "legendVisible", "hidden");
					// hide the single color box
					allowCollapsedValue = "false";
				} else {
					// remove the visible attribute
					layoutGlobalLegend.removeAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME);
				}
			}
			layoutGlobalLegend.setAttribute("allowCollapsed", allowCollapsedValue);
		}
	}

	/**
	 * Gives every discrete AxisOpts of the parallel coordinates plot the "ascendingunformatted"
	 * sort order. Axes with another type or no type are left alone. The change is committed even
	 * when nothing matched.
	 */
	private void convertPcPlot(Graph pcPlotGraph) {

		StatGraphProcessor processor = new StatGraphProcessor(pcPlotGraph);
		// fix discrete axis sort order
		List<Element> axisOptsList = processor
				.getElements("StatGraph//LayoutRegion//ParallelCoordinatesPlot//ParallelAxisOpts//AxisOpts");
		for (Element axisOpts : axisOptsList) {
			if (axisOpts.hasAttribute("type") && "discrete".equals(axisOpts.getAttribute("type"))) {
				axisOpts.setAttribute("discreteSortOrder", "ascendingunformatted");
			}
		}
		// commit changes into graph xml
		processor.updateStatGraphXML();
	}

	/**
	 * Replaces each GeneratedData of the clustering query's generated resources with a new
	 * GeneratedTable appended to the table list. Removal waits until after the loop because
	 * changing generatedDataList while iterating it would throw ConcurrentModificationException.
	 * Each conversion also repoints the owning data source to the new table while the old
	 * GeneratedData can still be found by identity.
	 */
	private void convertDynamicData(Graph clusterGraph) {
		ParentDataDefinition pdd = getClusterParentDataDefinition(clusterGraph);

		if (pdd != null) {

			ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, CLUSTERING_QUERY_NAME);

			if (procQuery != null) {
				GeneratedResources generatedResources = procQuery.getGeneratedResources();

				if (generatedResources != null) {
					List<GeneratedData> genDataToRemove = new ArrayList<>();
					List<GeneratedTable> genTableList = generatedResources.getGeneratedTableList();
					List<GeneratedData> generatedDataList = generatedResources.getGeneratedDataList();
					for (GeneratedData genData : generatedDataList) {
						GeneratedTable genTable = convertGeneratedData(genData);
						genTableList.add(genTable);
						genDataToRemove.add(genData);
					}
					generatedDataList.removeAll(genDataToRemove);
				}
			}
		}
	}

	/**
	 * Puts the primary result table first and the summary statistics table second in the
	 * composite's supplemental visuals. For [A,B] with both found, [P,A,B] becomes [P,S,A,B].
	 * Math.min keeps the summary insert in range: with no primary and an empty list it goes to
	 * index 0. The tables are inserted into the list the composite returns.
	 */
	private void fixCompositeVisualTables(CompositeVisual clusterCompositeVisual, Graph clusterGraph) {
		// include the primary, summary statistics tables
		// if any, as the first tables
		List<VisualElement> tableList = clusterCompositeVisual.getSupplementalVisualObjectList();

		ParentDataDefinition clusterPdd = getClusterParentDataDefinition(clusterGraph);
		if (clusterPdd != null) {
			// get cluster query
			ProceduralQuery clusterProcQuery = ConversionHelper.getProcQueryWithType(clusterPdd, CLUSTERING_QUERY_NAME);

			// build list of result definitions and get those of interest - if any
			List<ResultDefinition> resultDefList = ConversionHelper.getResultDefinitionList(clusterProcQuery);
			ResultDefinition primaryResDef = null;
			ResultDefinition summaryStatsResDef = null;

			// When several result definitions share a purpose, the last one wins.
			for (ResultDefinition resDef : resultDefList) {
				String purpose = resDef.getPurpose();
				if ("primary".equals(purpose))
					primaryResDef = resDef;

				else if ("summaryStatistics".equals(purpose))
					summaryStatsResDef = resDef;
			}

			// set primary result definition so they are in the right
			// order
			if (primaryResDef != null) {
				Table primaryTable = ConversionHelper.findTableElement(report, primaryResDef);
				if (primaryTable != null)
					tableList.add(0, primaryTable);
			}

			// set the summary statistics table 2nd
			if (summaryStatsResDef != null) {
				Table summaryStatsTable = ConversionHelper.findTableElement(report, summaryStatsResDef);
				if (summaryStatsTable != null)
					tableList.add(Math.min(1, tableList.size()), summaryStatsTable);
			}
		}
	}

	/**
	 * Only the name is copied, and the purpose is always "scoredTable", which is what
	 * fixClusterDerivedTableReference searches for later. A null argument gives an empty table
	 * that is still appended by the caller.
	 */
	private GeneratedTable convertGeneratedData(GeneratedData genData) {
		GeneratedTable genTable = new GeneratedTable();

		if (genData != null) {
			// copy generated data fields to the generated table
			genTable.setName(genData.getName());
			// force 'scoredTable' as the purpose(!)
			genTable.setPurpose("scoredTable");

			// handle connecting data source to new generated table
			convertGeneratedDataSource(genData, genTable);
		}
		return genTable;
	}

	/**
	 * If no hidden relational data source owns genData, nothing is repointed and the new table
	 * stays unconnected. Otherwise the resource type becomes "inherited", its dynamic clusterId
	 * items are converted, and only then is the resource pointed at the new table. The lookup has
	 * to come before that last step because it matches the old object by identity.
	 */
	private void convertGeneratedDataSource(GeneratedData genData, GeneratedTable genTable) {

		// get data source containing generated data
		GeneratedResource genResource = findDataSourceByGeneratedItem(genData);

		if (genResource != null) {
			DataSource dataSource = (DataSource) genResource.getParent();

			// inherited!
			genResource.setType("inherited");

			BusinessItemFolder businessItemFolder = dataSource.getBusinessItemFolder();
			// convert from dynamic to generated
			if (businessItemFolder != null) {
				convertToGeneratedDataItem(businessItemFolder);
			}

			// repoint genResource to the new generated table
			genResource.setResourceObject(genTable);
		}
	}

	/**
	 * Replaces each dynamic data item with purpose "clusterId" by a generated data item that
	 * copies its name, purpose, external reference and usage. It then always adds quantitative
	 * standardizedDistance and distanceFromCentroid items with factory-made names, even if no
	 * clusterId item was found. Replacements are collected first and applied after the loop, so
	 * the folder list is not changed while it is iterated, and the new items end up at the end of
	 * the folder.
	 */
	private void convertToGeneratedDataItem(BusinessItemFolder businessItemFolder) {
		List<GeneratedDataItem> gdiToAdd = new ArrayList<>();
		List<DynamicDataItem> ddiToRemove = new ArrayList<>();

		List<BusinessItemFolderContentInterface> businessItemList = businessItemFolder
				.getBusinessItemFolderContentList();
		for (BusinessItemFolderContentInterface businessItem : businessItemList) {

			if (businessItem instanceof DynamicDataItem) {
				DynamicDataItem ddi = (DynamicDataItem) businessItem;

				if (CLUSTER_ID.equals(ddi.getPurpose())) {
					GeneratedDataItem gdi = new GeneratedDataItem();
					gdi.setName(ddi.getName());
					gdi.setPurpose(ddi.getPurpose());
					gdi.setExternalReference(ddi.getExternalReference());
					gdi.setUsage(ddi.getUsage());

					gdiToAdd.add(gdi);
					ddiToRemove.add(ddi);
				}
			}
		}

		// remove dynamic data items and add generated data items
		businessItemList.removeAll(ddiToRemove);

		// add standardizedDistance gdi
		GeneratedDataItem stdDistanceGdi = new GeneratedDataItem();
		stdDistanceGdi.setPurpose("standardizedDistance");
		stdDistanceGdi.setName(factory.makeName(GeneratedDataItem.class));
		stdDistanceGdi.setExternalReference(SCORE_STANDARDIZED_DISTANCE);
		stdDistanceGdi.setUsage("quantitative");
		gdiToAdd.add(stdDistanceGdi);

		// add distanceFromCentroid
		GeneratedDataItem centroidDistanceGdi = new GeneratedDataItem();
		centroidDistanceGdi.setPurpose("distanceFromCentroid");
		centroidDistanceGdi.setName(factory.makeName(GeneratedDataItem.class));
		centroidDistanceGdi.setExternalReference(SCORE_DISTANCE);
		centroidDistanceGdi.setUsage("quantitative");
		gdiToAdd.add(centroidDistanceGdi);

		// update business item folder
		businessItemList.addAll(gdiToAdd);
	}

	/**
	 * Computes the visible input variable bases once, so the cluster and pcPlot cleanups trim
	 * their roles to the same set of variables.
	 */
	private void fixE2R_82Report(Graph clusterGraph, Graph pcPlotGraph) {

		ParentDataDefinition pcPlotPdd = ConversionHelper.findParentDataDefinitionForGraph(report, pcPlotGraph);

		List<BusinessItem> visibleInputVariablesBases = getVisibleInputVariablesBases(clusterGraph, pcPlotGraph,
				pcPlotPdd);

		fixE2R_Cluster(clusterGraph, visibleInputVariablesBases);
		fixE2R_PcPlot(pcPlotGraph, visibleInputVariablesBases);

	}

	/**
	 * Scans the cluster graph's parent data definitions until one has a "heatMapMatrix" query.
	 * ellipseQuery is overwritten on each pass, so it ends up as the "ellipseMatrix" query of that
	 * same definition, or of the last one scanned when none matched. hmmEmPdd is the closest
	 * parent data definition above the heatMapMatrix query. When it is not found, businessItems
	 * stays an empty list for the final cleanup.
	 */
	private void fixE2R_Cluster(Graph clusterGraph, List<BusinessItem> visibleInputVariablesBases) {
		ParentDataDefinition hmmEmPdd = null;
		ProceduralQuery hmmProcQuery = null;
		ProceduralQuery ellipseQuery = null;
		// get heatmapmatrix query from its parent data definiton
		List<DataDefinition> pdds = clusterGraph.getDataDefinitionObjectList();
		for (DataDefinition dataDef : pdds) {
			if (!(dataDef instanceof ParentDataDefinition))
				continue;

			hmmProcQuery = ConversionHelper.getProcQueryWithType((ParentDataDefinition) dataDef, "heatMapMatrix");
			ellipseQuery = ConversionHelper.getProcQueryWithType((ParentDataDefinition) dataDef, "ellipseMatrix");
			if (hmmProcQuery != null) {
				hmmEmPdd = (ParentDataDefinition) hmmProcQuery.findClosestParent(ParentDataDefinition.class);
				break;
			}
		}

		// fix ellipseMatrix proc query
		if (ellipseQuery != null)
			fixEllipseMatrixQueryVisibleRoles(visibleInputVariablesBases, ellipseQuery);

		if (hmmProcQuery != null) {

			// fix heatmapmatrix proc query
			fixHmmQueryVisibleRoles(visibleInputVariablesBases, hmmProcQuery);
			// strip out 'heatmaps' related items
			removeClusterHeatMapItems(hmmProcQuery);
			// redundant heatmapMatrix cluster count
			fixClusterCountArgument(hmmProcQuery);
		}
		List<BusinessItemsContentInterface> businessItems = new ArrayList<>();
		// strip out synthetic items for un-visible roles
		if (hmmEmPdd != null) {
			businessItems = ConversionHelper.getBusinessItemsList(hmmEmPdd);
			removeExtraRolesSynthItems(visibleInputVariablesBases, businessItems);
		}

		// disable dynamic brushing
		clusterGraph.setApplyDynamicBrushes("no");

		// disable fill property
		ConversionHelper.addOrUpdateGraphEditorProperty(clusterGraph, "useEllipseFill", "false");

		// fix gtml xml
		fixE2R_ClusterGtml(clusterGraph);

		// remove unreferenced extra relational data items
		ConversionHelper.removeUnreferencedExtraRdi(report, businessItems);

	}

	/**
	 * Edits the cluster StatGraph XML: missing discrete values are excluded, padding replaces
	 * Dimension, FILL is removed from ellipse display values and fill attributes, and each cell's
	 * border pattern is set. The global legend becomes "auto" and non-opaque. The commit has to
	 * come before fixE2R_UpdateVisibleRolesGtml, because that method builds a new processor from
	 * the graph's committed XML.
	 */
	private void fixE2R_ClusterGtml(Graph clusterGraph) {

		StatGraphProcessor processor = new StatGraphProcessor(clusterGraph);
		Element statGraph = processor.getElement("StatGraph");
		if (statGraph != null) {

			// exclude missing discrete values
			statGraph.setAttribute("includeMissingDiscrete", "false");

			fixPadding(processor, statGraph);

			// for all cells...
			List<Element> cells = processor.getElements(statGraph, "LayoutLattice//Cell");
			for (Element cell : cells) {
				Element layoutOverlay = processor.getElement(cell, "LayoutOverlay");
				if (layoutOverlay != null) {
					Element ellipseParm = processor.getElement(layoutOverlay, "EllipseParm");
					if (ellipseParm != null) {
						// remove '[FILL ..]' and '[..FILL]' from display attribute
						String displayValues = processor.getAttr(ellipseParm, "@display");
						if (displayValues != null) {
							// Both spaced forms are removed, so "[FILL OUTLINE]" and "[OUTLINE
							// FILL]" both become "[OUTLINE]".
							String newDisplayValues = displayValues.replace("FILL ", "");
							newDisplayValues = newDisplayValues.replace(" FILL", "");
							ellipseParm.setAttribute("display", newDisplayValues);
						}
						// remove the fill attributes
						processor.removeChildElement(ellipseParm, "FillAttrs");
					}

					Element borderAttrs = processor.getElement(layoutOverlay, "BorderAttrs");
					if (borderAttrs != null) {
						// set border pattern
						borderAttrs.setAttribute("pattern", "36");
					}
				}
			}

			// general fixes in global legend property node
			Element layoutGlobalLegend = processor.getElement(statGraph, "LayoutGlobalLegend");
			if (layoutGlobalLegend != null) {
				layoutGlobalLegend.setAttribute(LEGEND_VISIBLE_ATTRIBUTE_NAME, "auto");

				// make legend non-opaque
				Element autoLegend = processor.getElement(layoutGlobalLegend, "AutoLegend");
				if (autoLegend != null) {
					autoLegend.setAttribute("opaque", "false");
				}
			}
		}

		// commit changes into graph xml
		processor.updateStatGraphXML();
		fixE2R_UpdateVisibleRolesGtml(clusterGraph);
	}

	/**
	 * Trims the matrix to maxMatrixItems minus one rows and columns, which is 4 for the default 5.
	 * It removes DataNameMap entries, cells and axes past that limit, then rebinds each surviving
	 * HeatMap and EllipseParm entry to a result definition name read from the heatMapMatrix and
	 * ellipseMatrix queries. In cell attributes, the "unknownDataName" placeholder is replaced by
	 * that rebound name.
	 */
	private void fixE2R_UpdateVisibleRolesGtml(Graph clusterGraph) {

		StatGraphProcessor processor = new StatGraphProcessor(clusterGraph);

		// get the max matrix items
		int maxMatrixItems = getMaxMatrixItems(clusterGraph);

		// TreeMaps iterate their keys in sorted string order, so the i-th smallest model name gets
		// the i-th result definition name collected from the queries.
		Map<String, String> heatmapResultDefinitions = new TreeMap<String, String>();
		Map<String, String> ellipseResultDefinitions = new TreeMap<String, String>();

		// remove extraneous heatmap and ellipse references
		Element dataNameMap = processor.getElement("StatGraph//Meta//DataNameMap");
		List<Element> entries = processor.getElements("StatGraph//Meta//DataNameMap//Entry");
		// Entries past the limit are removed from the DataNameMap before anything is recorded, so
		// only the kept entries take result definitions in the loops below.
		for (Element entry : entries) {
			String model = entry.getAttribute("model");
			String data = entry.getAttribute("data");
			if (doesElementExceedMax(model, maxMatrixItems)) {
				dataNameMap.removeChild(entry);
			} else if (model.startsWith("HeatMap")) {
				// save the result definition
				heatmapResultDefinitions.put(model, data);
			} else if (model.startsWith("EllipseParm")) {
				// save the result definition
				ellipseResultDefinitions.put(model, data);
			}
		}

		// get all of the result definitions
		ArrayList<String> newHeatMapResultDefinitions = getResultDefinitionsForQuery(clusterGraph, "heatMapMatrix");
		ArrayList<String> newEllipseResultDefinitions = getResultDefinitionsForQuery(clusterGraph, "ellipseMatrix");

		// swap out the incorrect result definitions
		// heatmap
		int index = 0;
		// Requires at least as many heatMapMatrix result definition names as recorded HeatMap
		// entries; otherwise get(index) throws IndexOutOfBoundsException. The ellipse loop below
		// has the same requirement.
		for (String key : heatmapResultDefinitions.keySet()) {
			heatmapResultDefinitions.put(key, newHeatMapResultDefinitions.get(index));
			index++;
		}

		// ellipse
		index = 0;
		for (String key : ellipseResultDefinitions.keySet()) {
			ellipseResultDefinitions.put(key, newEllipseResultDefinitions.get(index));
			index++;
		}

		// reassign the result definitions with the ones from the data query
		entries = processor.getElements("StatGraph//Meta//DataNameMap//Entry");
		for (Element entry : entries) {
			String model = entry.getAttribute("model");

			if (model.startsWith("HeatMap") && heatmapResultDefinitions.containsKey(model)) {
				entry.setAttribute("data", heatmapResultDefinitions.get(model));
			} else if (model.startsWith("EllipseParm") && ellipseResultDefinitions.containsKey(model)) {
				entry.setAttribute("data", ellipseResultDefinitions.get(model));
			}
		}

		Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");

		// Both lattice attributes must hold integers, or parseInt throws NumberFormatException.
		int columns = Integer.parseInt(layoutLattice.getAttribute("columns"));
		int rows = Integer.parseInt(layoutLattice.getAttribute("rows"));

		// Values are only lowered, never raised. With maxMatrixItems 5, 6 columns become 4 and 3
		// columns stay 3.
		if (columns > maxMatrixItems - 1) {
			layoutLattice.setAttribute("columns", String.valueOf(maxMatrixItems - 1));
		}

		if (rows > maxMatrixItems - 1) {
			layoutLattice.setAttribute("rows", String.valueOf(maxMatrixItems - 1));
		}

		// Remove Cells that represent extraneous heatmap and ellipse parm references
		List<Element> cells = processor.getElements("StatGraph//LayoutLattice//Cell");
		for (Element cell : cells) {
			Element layoutOverlay = processor.getElement(cell, "LayoutOverlay");
			Element heatmap = processor.getElement(layoutOverlay, "HeatmapParm");
			Element ellipse = processor.getElement(layoutOverlay, "EllipseParm");
			String name = layoutOverlay.getAttribute("name");
			// Cells are judged by their LayoutOverlay name with the same rule as the DataNameMap
			// models, so cells and entries are trimmed alike. Every cell must have a
			// LayoutOverlay, because its name attribute is read.
			if (doesElementExceedMax(name, maxMatrixItems)) {
				layoutLattice.removeChild(cell);
			} else {
				if (heatmap != null) {
					String heatmapName = heatmap.getAttribute("name");
					// The placeholder is substituted only when the heatmap's name maps to a
					// non-empty result definition name.
					if (heatmapResultDefinitions.containsKey(heatmapName)
							&& !heatmapResultDefinitions.get(heatmapName).equals("")) {
						heatmap.setAttribute("colorResponse",
								heatmap.getAttribute("colorResponse").replace("unknownDataName",
										heatmapResultDefinitions.get(heatmapName)));
						heatmap.setAttribute("x", heatmap.getAttribute("x").replace("unknownDataName",
								heatmapResultDefinitions.get(heatmapName)));
						heatmap.setAttribute("y", heatmap.getAttribute("y").replace("unknownDataName",
								heatmapResultDefinitions.get(heatmapName)));
					}
				}
				if (ellipse != null) {
					String ellipseName = ellipse.getAttribute("name");
					if (ellipseResultDefinitions.containsKey(ellipseName)
							&& !ellipseResultDefinitions.get(ellipseName).equals("")) {
						ellipse.setAttribute("group", ellipse.getAttribute("group").replace("unknownDataName",
								ellipseResultDefinitions.get(ellipseName)));
						ellipse.setAttribute("semiMajor", ellipse.getAttribute("semiMajor").replace("unknownDataName",
								ellipseResultDefinitions.get(ellipseName)));
						ellipse.setAttribute("semiMinor", ellipse.getAttribute("semiMinor").replace("unknownDataName",
								ellipseResultDefinitions.get(ellipseName)));
						ellipse.setAttribute("slope", ellipse.getAttribute("slope").replace("unknownDataName",
								ellipseResultDefinitions.get(ellipseName)));
						ellipse.setAttribute("xOrigin", ellipse.getAttribute("xOrigin").replace("unknownDataName",
								ellipseResultDefinitions.get(ellipseName)));
						ellipse.setAttribute("yOrigin", ellipse.getAttribute("yOrigin").replace("unknownDataName",
								ellipseResultDefinitions.get(ellipseName)));
					}
				}
			}
		}

		Element columnAxes = processor.getElement("StatGraph//LayoutLattice//ColumnAxes");
		List<Element> columnAxis = processor.getElements("StatGraph//LayoutLattice//ColumnAxes//ColumnAxis");
		// Keeps the first maxMatrixItems minus one axes by index. With 5, indices 0 to 3 stay and
		// index 4 onward is removed. Rows follow the same rule below.
		for (int i = 0; i < columnAxis.size(); i++) {
			if (i + 1 > maxMatrixItems - 1) {
				columnAxes.removeChild(columnAxis.get(i));
			}
		}
		Element rowAxes = processor.getElement("StatGraph//LayoutLattice//RowAxes");
		List<Element> rowAxis = processor.getElements("StatGraph//LayoutLattice//RowAxes//RowAxis");
		for (int i = 0; i < rowAxis.size(); i++) {
			if (i + 1 > maxMatrixItems - 1) {
				rowAxes.removeChild(rowAxis.get(i));
			}
		}

		// commit changes into graph xml
		processor.updateStatGraphXML();
	}

	/**
	 * Walks each parent data definition's procedural query of the given type. For every list
	 * argument it assumes each value is an ArgumentGroup and each group child is an Argument. It
	 * collects the value string of every "resultDefinition" reference argument, in document order.
	 * Definitions without such a query contribute nothing when the argument list comes back null.
	 */
	private ArrayList<String> getResultDefinitionsForQuery(Graph clusterGraph, String procQueryType) {
		ArrayList<String> resultDefinitions = new ArrayList<String>();
		List<DataDefinition> pdds = clusterGraph.getDataDefinitionObjectList();
		for (DataDefinition dataDef : pdds) {
			if (dataDef instanceof ParentDataDefinition) {
				ProceduralQuery proceduralQuery = ConversionHelper.getProcQueryWithType((ParentDataDefinition) dataDef, procQueryType);
				List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(proceduralQuery);
				if (argumentList != null) {
					for (ArgumentsChildInterface argumentsChildInterface : argumentList) {
						if (argumentsChildInterface instanceof ListArgument) {
							ListArgument listArgument = (ListArgument) argumentsChildInterface;
							for (ArgumentValueInterface argumentValueInterface : listArgument.getArgumentValueList()) {
								ArgumentGroup argumentGroup = (ArgumentGroup) argumentValueInterface;
								for (ArgumentGroupChildInterface argumentGroupChildInterface : argumentGroup
										.getArgumentsGroupChildInterfaceList()) {
									Argument argument = (Argument) argumentGroupChildInterface;
									if (argument.getPurpose().equals("resultDefinition")) {
										resultDefinitions.add(((ReferenceValue) argument.getArgumentValue()).getValue());
									}
								}
							}
						}
					}
				}
			}
		}
		return resultDefinitions;
	}

	/**
	 * Splits the name on "_" and applies two tests. The last part must not exceed maxMatrixItems
	 * minus one, and the second part must stay below it. With 5: "HeatMap_1_5" fails on 5 > 4;
	 * "HeatMap_4_3" fails on 4 >= 4; "HeatMap_3_4" passes. A name with no underscore only gets the
	 * first test, on the whole name.
	 */
	private boolean doesElementExceedMax(String name, int maxMatrixItems) {
		String[] modelNameParts = name.split("_");
		if (NumberUtils.isNumber(modelNameParts[modelNameParts.length - 1])
				&& Integer.parseInt(modelNameParts[modelNameParts.length - 1]) > maxMatrixItems - 1) {
			return true;
		} else if (modelNameParts.length > 1 && NumberUtils.isNumber(modelNameParts[1])
				&& Integer.parseInt(modelNameParts[1]) >= maxMatrixItems - 1) {
			return true;
		}
		return false;
	}

	/**
	 * Removes each SyntheticItems whose root relational data item has a base outside the visible
	 * list. Items whose root is null are kept. The list passed in is changed in place.
	 */
	private void removeExtraRolesSynthItems(List<BusinessItem> visibleInputVariablesBases,
			List<BusinessItemsContentInterface> businessItems) {
		List<SyntheticItems> synthItemsToRemove = businessItems.stream().
		// only synthesized items
		filter(item -> item instanceof SyntheticItems).
		// down cast
		map(item -> (SyntheticItems) item).
		// synth item is associated with a base that is not visible
		filter(synthItem -> {
			boolean isItemToRemove = false;
			RelationalDataItem root = (RelationalDataItem) synthItem.getRootObject();
			if (root != null) {
				BusinessItem base = root.getBaseObject();
				if (!visibleInputVariablesBases.contains(base)) {
					isItemToRemove = true;
				}
			}
			return isItemToRemove;
		}).
		collect(Collectors.toList());

		// nuke them
		businessItems.removeAll(synthItemsToRemove);
	}

	/**
	 * When two or more arguments have purpose "clusterCount", only the second one is removed. The
	 * first one and any after the second are kept.
	 */
	private void fixClusterCountArgument(ProceduralQuery hmmProcQuery) {
		List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(hmmProcQuery);
		List<Argument> clusterCountArguments = argumentList.stream().
		// only look at arguments
		filter(item -> item instanceof Argument).
		// down cast
		map(item -> (Argument) item).
		// arguments with purpose 'clusterCount'
		filter(argument -> "clusterCount".equals(argument.getPurpose())).
		collect(Collectors.toList());

		if (clusterCountArguments.size() > 1) {
			// nuke second entity
			argumentList.remove(clusterCountArguments.get(1));
		}
	}

	/**
	 * Finds the "cell" synthetic items of the heatMapMatrix query and detaches them, by object and
	 * by name, from every result definition with purpose "cell". The helper then removes them from
	 * the query. The lookup must succeed, because its name is read inside the loop.
	 */
	private void removeClusterHeatMapItems(ProceduralQuery hmmProcQuery) {
		SyntheticItems cellSynthItems = ConversionHelper.findSyntheticItems(hmmProcQuery, "cell");
		List<ResultDefinition> resultDefinitionList = ConversionHelper.getResultDefinitionList(hmmProcQuery);
		resultDefinitionList.forEach(resultDef -> {
			if ("cell".equals(resultDef.getPurpose())) {
				resultDef.getSyntheticItemsObjectList().remove(cellSynthItems);
				resultDef.getSyntheticItemsNameList().remove(cellSynthItems.getName());
			}
		});
		// fix up relationships
		ConversionHelper.removeSyntheticItems(hmmProcQuery, cellSynthItems);
	}

	/**
	 * Removes every cellDefinition argument group whose row or column refers to a hidden variable.
	 * Then any result definition reference left dangling is reassigned or pruned. The query must
	 * have a cellDefinitions list argument when it has arguments at all.
	 */
	private void fixHmmQueryVisibleRoles(List<BusinessItem> visibleInputVariablesBases, ProceduralQuery hmmProcQuery) {
		Arguments hmmArguments = hmmProcQuery.getArguments();
		if (hmmArguments != null) {
			// get the cellDefinitions lists to get at the cellDefinition argument group list

			ListArgument cellDefinintionsListArgument = ConversionHelper.getListArgumentByPurpose(hmmArguments,
					CELL_DEFINITIONS);

			// get list of cellDefinition argument groups
			List<ArgumentValueInterface> cellDefinitionsArgumentGroupList = cellDefinintionsListArgument
					.getArgumentValueList();

			List<ArgumentGroup> cellDefArgsToRemove = getArgGroupToRemove(cellDefinitionsArgumentGroupList,
					"cellDefinition", getIsHmmArgGroupPredicate(visibleInputVariablesBases));

			cellDefinitionsArgumentGroupList.removeAll(cellDefArgsToRemove);
			// handle missing refs to results
			fixMissingCellDefResultDefRefValues(hmmProcQuery, cellDefinitionsArgumentGroupList);
		}
	}

	/**
	 * A true result marks the whole argument group for removal. Here a row or column value is a
	 * SyntheticItems reference, and it is judged by the base of that item's root relational data
	 * item. A value that is not a ReferenceValue never matches.
	 */
	private Predicate<Argument> getIsHmmArgGroupPredicate(List<BusinessItem> visibleInputVariablesBases) {
		return argument -> {
			boolean desiredArgument = false;
			// row, column purpose check
			if ("row".equals(argument.getPurpose()) || "column".equals(argument.getPurpose())) {
				ArgumentValueInterface value = argument.getArgumentValue();
				if (value instanceof ReferenceValue) {
					SyntheticItems synthItem = (SyntheticItems) ((ReferenceValue) value).getValueObject();
					RelationalDataItem referenceItem = (RelationalDataItem) synthItem.getRootObject();
					BusinessItem baseReferenceItem = referenceItem.getBaseObject();
					if (!visibleInputVariablesBases.contains(baseReferenceItem)) {
						desiredArgument = true;
					}
				}
			}
			return desiredArgument;
		};
	}

	/**
	 * Same flow as the heatMapMatrix version, but this uses the predicate that reads relational
	 * data items directly and also covers the "variable" purpose.
	 */
	private void fixEllipseMatrixQueryVisibleRoles(List<BusinessItem> visibleInputVariablesBases,
			ProceduralQuery ellipseQuery) {
		Arguments ellipseArguments = ellipseQuery.getArguments();
		if (ellipseArguments != null) {
			// get the cellDefinitions lists to get at the cellDefinition argument group list
			ListArgument cellDefinitionsListArgument = ConversionHelper.getListArgumentByPurpose(ellipseArguments,
					CELL_DEFINITIONS);

			// get list of cellDefinition argument groups
			List<ArgumentValueInterface> cellDefinitionsArgumentGroupList = cellDefinitionsListArgument
					.getArgumentValueList();

			List<ArgumentGroup> cellDefArgsToRemove = getArgGroupToRemove(cellDefinitionsArgumentGroupList,
					"cellDefinition", getIsArgGroupPredicate(visibleInputVariablesBases));

			cellDefinitionsArgumentGroupList.removeAll(cellDefArgsToRemove);

			// handle missing refs to results
			fixMissingCellDefResultDefRefValues(ellipseQuery, cellDefinitionsArgumentGroupList);
		}
	}

	/**
	 * Pairs each cellDefinition group's resultDefinition argument with a result definition. For
	 * definitions [R1,R2,R3,V] where one cell points at R1 and another holds an unresolved
	 * reference, the unreferenced ones are [R2,R3]. The unresolved cell gets R2, and R3 is removed
	 * from the query. The "variableOutputInfo" definition is never handed out or removed. Every
	 * cellDefinition group is expected to have a resultDefinition argument.
	 */
	private void fixMissingCellDefResultDefRefValues(ProceduralQuery ellipseQuery,
			List<ArgumentValueInterface> cellDefinitionsArgumentGroupList) {

		// get the cellDefinition argument groups
		List<ArgumentGroup> cellDefinitionArgumentGroupList = getArgGroupsWithPurpose(cellDefinitionsArgumentGroupList,
				"cellDefinition");

		// get the resultDefinition argument of each cell
		List<Argument> cellResultDefArgs = cellDefinitionArgumentGroupList.stream()
				.map(argumentGroup -> ConversionHelper.getArgumentByPurpose(argumentGroup, "resultDefinition"))
				.collect(Collectors.toList());

		// create list of refs referenced by cell arg groups
		List<ResultDefinition> referencedResultDefs = cellResultDefArgs.stream().
		// result definition reference value not null/missing
				filter(resultDefArg -> (resultDefArg.getArgumentValue() != null)).
				// down cast to reference value
				map(resultDefArg -> (ReferenceValue) resultDefArg.getArgumentValue()).
				// down cast as result definition
				map(refValue -> {
					return (ResultDefinition) refValue.getValueObject();
				}).
				filter(Objects::nonNull).
				collect(Collectors.toList());

		// get all result definitions
		List<ResultDefinition> resultDefList = ConversionHelper.getResultDefinitionList(ellipseQuery);

		// diff out referenced ones
		List<ResultDefinition> nonRefdResultDefs = new ArrayList<>(resultDefList);
		// removeAll compares with equals, so any result definition that a surviving cell resolves
		// to is kept.
		nonRefdResultDefs.removeAll(referencedResultDefs);

		// remove the 'variableOutputInfo'
		ResultDefinition primary = ConversionHelper.findResultDefinition(ellipseQuery, "variableOutputInfo");
		nonRefdResultDefs.remove(primary);

		// pull out the args with missing unresolved refs (.getValueObject()==null)
		List<Argument> resultDefArgMissingRefs = cellResultDefArgs.stream().
		// arguments with missing refs
				filter(resultDefArg -> {

					boolean isMissingRef = false;
					ReferenceValue refValue = (ReferenceValue) resultDefArg.getArgumentValue();
					if (refValue != null && refValue.getValueObject() == null) {
						isMissingRef = true;
					}
					return isMissingRef;
				}).
				collect(Collectors.toList());

		// assign unreferenced result definitions to the missing refs
		for (Argument resultDefArg : resultDefArgMissingRefs) {
			// any reference to insert?
			if (!nonRefdResultDefs.isEmpty()) {
				ResultDefinition resultDef = nonRefdResultDefs.get(0);
				ReferenceValue refValue = new ReferenceValue();
				refValue.setValueObject(resultDef);
				resultDefArg.setArgumentValue(refValue);
				nonRefdResultDefs.remove(resultDef);
			}
		}

		// Anything still unreferenced after reassignment is dropped from the query's result
		// definition list.
		resultDefList.removeAll(nonRefdResultDefs);
	}

	/**
	 * A true result marks the group for removal. A variable, row or column value must resolve
	 * directly to a relational data item, and it matches when that item's base is not in the
	 * visible list. A value that is not a ReferenceValue never matches.
	 */
	private Predicate<Argument> getIsArgGroupPredicate(List<BusinessItem> visibleInputVariablesBases) {

		return argument -> {
			boolean desiredArgument = false;
			// variable, row, column purpose check
			if ("variable".equals(argument.getPurpose()) || "row".equals(argument.getPurpose())
					|| "column".equals(argument.getPurpose())) {

				ArgumentValueInterface value = argument.getArgumentValue();
				if (value instanceof ReferenceValue) {
					RelationalDataItem referenceItem = (RelationalDataItem) ((ReferenceValue) value).getValueObject();
					BusinessItem baseReferenceItem = referenceItem.getBaseObject();
					if (!visibleInputVariablesBases.contains(baseReferenceItem)) {
						desiredArgument = true;
					}
				}
			}
			return desiredArgument;
		};
	}

	/**
	 * Swaps the Dimension child of StatGraph for a new PadAttrs with zero padding on all four
	 * sides, keeping its position. Without a Dimension, PadAttrs is appended at the end. The final
	 * removal clears any Dimension element still left below StatGraph.
	 */
	private void fixPadding(StatGraphProcessor processor, Element statGraph) {
		Element dimension = processor.getElement(statGraph, "Dimension");
		// padAttrs element
		Element padAttrs = processor.createElement("PadAttrs");
		padAttrs.setAttribute("bottom", "0px");
		padAttrs.setAttribute("left", "0px");
		padAttrs.setAttribute("right", "0px");
		padAttrs.setAttribute("top", "0px");
		if (dimension != null) {
			statGraph.replaceChild(padAttrs, dimension);
		} else {
			statGraph.appendChild(padAttrs);
		}
		// remove old dimension element
		processor.removeElement("StatGraph//Dimension");
	}

	/**
	 * Trims the pcPlot query and XML to the visible roles and removes relational data items that
	 * are no longer referenced. fixPcPlotGtmlVisibleRoles commits its own processor before the new
	 * processor below is created, so the attrPriority and padding edits build on that committed
	 * XML.
	 */
	private void fixE2R_PcPlot(Graph pcPlotGraph, List<BusinessItem> visibleInputVariablesBases) {

		ParentDataDefinition pcPlotPdd = ConversionHelper.findParentDataDefinitionForGraph(report, pcPlotGraph);
		fixPcPlotQueryVisibleRoles(pcPlotPdd, visibleInputVariablesBases);
		fixPcPlotGtmlVisibleRoles(pcPlotPdd, pcPlotGraph, visibleInputVariablesBases);

		// remove unreferenced extra relational data items
		ConversionHelper.removeUnreferencedExtraRdi(report, ConversionHelper.getBusinessItemsList(pcPlotPdd));

		// disable dynamic brushing
		pcPlotGraph.setApplyDynamicBrushes("no");

		// commit correct tweaks to the governing gtml xml
		StatGraphProcessor processor = new StatGraphProcessor(pcPlotGraph);
		Element statGraph = processor.getElement("StatGraph");
		if (statGraph != null) {
			// remove attrPriority
			statGraph.removeAttribute("attrPriority");

			// fix padding
			fixPadding(processor, statGraph);
		}
		// commit changes into graph xml
		processor.updateStatGraphXML();

	}

	/**
	 * Returns the clusterId base first, then the bases of the first N clustering inputVariables,
	 * where N is the smaller of visibleRoles and the input count. With 7 inputs and the default 5,
	 * the list holds 6 bases. It is empty when no cluster parent data definition is found. The
	 * pcPlot definition must contain a clusterId dynamic data item and a relational data item
	 * based on it.
	 */
	private List<BusinessItem> getVisibleInputVariablesBases(Graph clusterGraph, Graph pcPlotGraph,
			ParentDataDefinition pcPlotPdd) {
		List<BusinessItem> visibleInputVariablesBases = new ArrayList<>();

		// use cluster query to get the probable used 'input variables' for the HMM/EM
		ParentDataDefinition clusterPdd = getClusterParentDataDefinition(clusterGraph);
		if (clusterPdd != null) {
			// get the bases of the cluster query input variables
			List<BusinessItem> inputVariablesBases = new ArrayList<>();
			ProceduralQuery clusterProcQuery = ConversionHelper.getProcQueryWithType(clusterPdd, CLUSTERING_QUERY_NAME);
			Arguments arguments = clusterProcQuery.getArguments();
			if (arguments != null) {
				ListArgument inputVariablesArgument = ConversionHelper.getListArgumentByPurpose(arguments,
						"inputVariables");
				if (inputVariablesArgument != null) {
					// Each inputVariables value is assumed to be a ReferenceValue to a relational
					// data item, whose base object is collected.
					inputVariablesBases = inputVariablesArgument.getArgumentValueList().stream().
					// down cast
							map(referenceValue -> (ReferenceValue) referenceValue).
							// get referenced object
							map(ReferenceValue::getValueObject).
							// down cast
							map(valueObject -> (RelationalDataItem) valueObject).
							// get base
							map(QueryDataItem::getBaseObject).
							collect(Collectors.toList());
				}
			}

			// get dynamic data item, clusterId
			DynamicDataItem clusterId = ConversionHelper.findDynamicDataItem(pcPlotPdd, CLUSTER_ID);
			RelationalDataItem clusterIdRdi = ConversionHelper.findRelationalDataItemWithBase(pcPlotPdd, clusterId);
			BusinessItem clusterIdBase = clusterIdRdi.getBaseObject();
			visibleInputVariablesBases.add(clusterIdBase);

			// limit to the visibleRoles property
			int visibleRoles = getVisibleRolesSetting(pcPlotGraph);

			// no more than the number of input variables
			if (inputVariablesBases.size() < visibleRoles) {
				visibleRoles = inputVariablesBases.size();
			}
			// associate rdi bases with roles in use.
			visibleInputVariablesBases.addAll(inputVariablesBases.subList(0, visibleRoles));
		}
		return visibleInputVariablesBases;
	}

	/**
	 * Matches the graph's data definition names against the parent data definitions of type
	 * "clustering". The loop does not stop, so the last match wins, and the result is null when
	 * none match.
	 */
	private ParentDataDefinition getClusterParentDataDefinition(Graph clusterGraph) {
		ParentDataDefinition clusterPdd = null;
		List<String> dataDefNameList = clusterGraph.getDataDefinitionNameList();

		List<ParentDataDefinition> pdds = ConversionHelper.findParentDataDefinitionsOfType(report,
				CLUSTERING_QUERY_NAME);

		for (ParentDataDefinition pdd : pdds) {
			if (dataDefNameList.contains(pdd.getName()))
				clusterPdd = pdd;
		}
		return clusterPdd;
	}

	/**
	 * Removes each "variableGroup" argument group that has a variable, row or column referring to
	 * a hidden base. When the parallelCoordinates query has arguments, it must have a "variables"
	 * list argument.
	 */
	private void fixPcPlotQueryVisibleRoles(ParentDataDefinition pcPlotPdd, List<BusinessItem> visibleInputVariables) {
		ProceduralQuery pcPlotQuery = ConversionHelper.getProcQueryWithType(pcPlotPdd, PARALLEL_COORDINATES_QUERY_NAME);
		Arguments pcPlotArguments = pcPlotQuery.getArguments();
		if (pcPlotArguments != null) {
			// get the variables list argument
			ListArgument variablesListArgument = ConversionHelper.getListArgumentByPurpose(pcPlotArguments, "variables");
			// get list of variableGroup argument groups
			List<ArgumentValueInterface> variablesArgumentGroupList = variablesListArgument.getArgumentValueList();
			// get removal list
			List<ArgumentGroup> rolesToRemove = getArgGroupToRemove(variablesArgumentGroupList, "variableGroup",
					getIsArgGroupPredicate(visibleInputVariables));

			variablesArgumentGroupList.removeAll(rolesToRemove);
		}
	}

	/**
	 * Rewrites the plot's Response values as one "primaryName#rdiName" value per visible base,
	 * such as "dd1#bi7", in visible-list order, so the clusterId comes first. Each visible base
	 * must resolve to a relational data item in the pcPlot definition. AxisOpts are cut down to
	 * that count only when there are more of them.
	 */
	private void fixPcPlotGtmlVisibleRoles(ParentDataDefinition pcPlotPdd, Graph pcPlotGraph,
			List<BusinessItem> visibleInputVariables) {
		StatGraphProcessor processor = new StatGraphProcessor(pcPlotGraph);

		// cluster, visible rdis
		List<RelationalDataItem> visibleInputVariableRdiList = visibleInputVariables.stream()
				.map(base -> ConversionHelper.findRelationalDataItemWithBase(pcPlotPdd, base))
				.collect(Collectors.toList());

		// primary result definition name
		String primaryResultDefName = "";
		ProceduralQuery pcPlotProcQuery = ConversionHelper.getProcQueryWithType(pcPlotPdd, "parallelCoordinates");
		if (pcPlotProcQuery != null) {
			ResultDefinition primary = ConversionHelper.findResultDefinition(pcPlotProcQuery, "primary");
			if (primary != null)
				primaryResultDefName = primary.getName();
		}

		// locate response node and kill it's old children
		Element response = processor.getElement("StatGraph//LayoutRegion//ParallelCoordinatesPlot//Response");
		// Clears every child node of Response, including text nodes, before new Value elements are
		// added.
		while (response.getLastChild() != null) {
			response.removeChild(response.getLastChild());
		}

		// add children with new values
		for (RelationalDataItem rdi : visibleInputVariableRdiList) {
			// new value node
			Element value = processor.createElement(response, "Value");
			value.setTextContent(primaryResultDefName + "#" + rdi.getName());
		}

		// also fix up parallel axis opts if required.
		Element parallelCoordinatesPlot = processor.getElement("StatGraph//LayoutRegion//ParallelCoordinatesPlot");
		if (null != parallelCoordinatesPlot) {
			Element parallelAxisOpts = processor.getElement(parallelCoordinatesPlot, "ParallelAxisOpts");
			if (null != parallelAxisOpts) {
				List<Element> originalAxisOptsList = processor.getElements(parallelAxisOpts, "AxisOpts");
				if (null != originalAxisOptsList) {
					int originalAxisOptsListSize = originalAxisOptsList.size();
					// The original AxisOpts elements are still held in the list, so after all
					// children are removed, the first K are re-appended in their original order. K
					// is the number of visible relational data items.
					if (originalAxisOptsListSize > visibleInputVariableRdiList.size()) {
						while (parallelAxisOpts.getLastChild() != null) {
							parallelAxisOpts.removeChild(parallelAxisOpts.getLastChild());
						}

						for (int i = 0; i < visibleInputVariableRdiList.size(); i++) {
							parallelAxisOpts.appendChild(originalAxisOptsList.get(i));
						}
					}

				}
			}
		}

		// commit changes into graph xml
		processor.updateStatGraphXML();
	}

	/**
	 * Reads the graph's "maxMatrixItems" editor property as an integer and returns 5 when it is
	 * missing or empty. A non-numeric value throws NumberFormatException.
	 */
	private int getMaxMatrixItems(Graph clusterGrpah) {

		int maxMatrixItems = VISIBLE_ROLES_DEFAULT;
		EditorProperty maxMatrixItemsProperty = ConversionHelper.findGraphEditorProperty(clusterGrpah,
				"maxMatrixItems");
		if (maxMatrixItemsProperty != null) {
			String maxMatrixItemsValue = maxMatrixItemsProperty.getValue();
			if (maxMatrixItemsValue != null && !maxMatrixItemsValue.equals("")) {
				maxMatrixItems = Integer.parseInt(maxMatrixItemsValue);
			}
		}
		return maxMatrixItems;
	}

	/**
	 * Same as getMaxMatrixItems, but for the pcPlot's "visibleRoles" editor property.
	 */
	private int getVisibleRolesSetting(Graph pcPlotGraph) {

		int visibleRoles = VISIBLE_ROLES_DEFAULT;
		EditorProperty visibleRolesProperty = ConversionHelper.findGraphEditorProperty(pcPlotGraph, "visibleRoles");
		if (visibleRolesProperty != null) {
			String visibleRolesValue = visibleRolesProperty.getValue();
			if (visibleRolesValue != null && !visibleRolesValue.equals("")) {
				visibleRoles = Integer.parseInt(visibleRolesValue);
			}
		}
		return visibleRoles;
	}

	/**
	 * Returns the argument groups with the given purpose that have at least one Argument child
	 * matching the predicate. Children that are not Argument are ignored. A null purpose gives an
	 * empty list.
	 */
	private List<ArgumentGroup> getArgGroupToRemove(List<ArgumentValueInterface> argumentList, String purpose,
			Predicate<Argument> isDesiredArgGroup) {

		List<ArgumentGroup> argGroupsToRemove = new ArrayList<>();
		if (purpose != null) {
			// compile a list of argument groups with the purpose
			List<ArgumentGroup> argumentGroupList = getArgGroupsWithPurpose(argumentList, purpose);
			argGroupsToRemove = argumentGroupList.stream().filter(argumentGroup -> {
				// group matches if any of its arguments satisfies the predicate
				Argument variable = argumentGroup.getArgumentsGroupChildInterfaceList().stream()
						// only look at arguments
						.filter(argument -> argument instanceof Argument)
						// downcast
						.map(argument -> (Argument) argument).filter(isDesiredArgGroup).findFirst().orElse(null);
				return (variable != null);
			}).collect(Collectors.toList());
		}

		return argGroupsToRemove;
	}

	/**
	 * Keeps the values that are ArgumentGroup instances whose group equals the purpose, in list
	 * order. A null purpose gives an empty list.
	 */
	private List<ArgumentGroup> getArgGroupsWithPurpose(List<ArgumentValueInterface> argumentList, String purpose) {
		List<ArgumentGroup> argumentGroupList = new ArrayList<>();
		if (purpose != null) {
			// compile a list of argument groups with the purpose
			argumentGroupList = argumentList.stream().filter(argument -> argument instanceof ArgumentGroup)
					.map(argument -> (ArgumentGroup) argument).filter(argumentGroup -> {
						return purpose.equals(argumentGroup.getGroup());
					}).collect(Collectors.toList());
		}
		return argumentGroupList;
	}
}
