package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class stores information about a boxplot that needs to be used during the 8.1-to-8.2 conversion process. 
 *
 */
public class BoxplotInfo81to82 {
	private ParentDataDefinition parent = null;
	private DataDefinition dataDefition = null;
	private ResultDefinition primaryResultDefinition = null;
	private ProceduralQuery query = null;
	private BusinessItems businessItems = null;
	private Graph graph = null;
	private StatGraphProcessor processor = null;
	private Element heatBoxParm =null;
	private Element boxPlotParm = null;
	private Map<String,Map<String,String>> syntheticItemsIdMap  = null;
	
	@SuppressWarnings("unused")
	private BoxplotInfo81to82(){};			//disable the default constructor (you can't use it)

	/**
	 * The constructor reads the parent before anything else, because the business items, the
	 * report and the graph lookup all come from that parent; a data definition whose parent is not
	 * a ParentDataDefinition fails at the cast.
	 */
	public BoxplotInfo81to82(DataDefinition boxplotDataDefinition) {
		this.setParentDataDefinition((ParentDataDefinition)boxplotDataDefinition.getParent());
		// This sets the parent to the value it already holds, so it changes nothing.
		this.setParentDataDefinition(parent);
		this.setBusinessItems(parent.getBusinessItems());
		this.setDataDefinition(boxplotDataDefinition);
		this.setQuery(boxplotDataDefinition.getProceduralQuery());
		// The map is created here, so fetchMeasurePurposeMap never meets a null map for an
		// instance built by this constructor.
		syntheticItemsIdMap = new HashMap<String, Map<String,String>>(); 
		SASReport report = parent.getSASReport();
		// The graph may be null when no graph is found, but a StatGraphProcessor is still created
		// for it.
		this.setGraphAndInitProcessor(ConversionHelper.findGraphElement(report, parent));
	}

	/**
	 * Get the parent data definition for the boxplot (if any).
	 * @return
	 */
	public ParentDataDefinition getParentDataDefinition() {
		return parent;
	}

	/**
	 * Set the parent data definition for the boxplot (if any).
	 * @param parent
	 */
	public void setParentDataDefinition(ParentDataDefinition parent) {
		this.parent = parent;
	}

	/**
	 * Get the data definition for the boxplot.
	 * @return
	 */
	public DataDefinition getDataDefinition() {
		return dataDefition;
	}

	/**
	 * Set the data definition for the boxplot.
	 * @param boxDataDef
	 */
	public void setDataDefinition(DataDefinition boxDataDef) {
		this.dataDefition = boxDataDef;
	}

	/**
	 * Get the primary result definition for the boxplot (the things on which box plots are performed [as opposed to the things used for grouping]).
	 * @return
	 */
	public ResultDefinition getPrimaryResultDefinition() {
		return primaryResultDefinition;
	}
	
	/**
	 * Get the id of the primary result definition for the boxplot (the things on which box plots are performed [as opposed to the things used for grouping]).
	 * @return
	 */
	public String getPrimaryResultId() {
		// Fails with a NullPointerException until setPrimaryResultDefinition has been called,
		// because the constructor never sets it.
		return primaryResultDefinition.getName();
	}

	/**
	 * Get the prefix we expect on the attribute names (things in the result definition 'names' attribute).
	 * @return
	 */
	public String getAttributeValuePrefix() {
		// Names in the result definition are expected as "<resultName>#<attribute>"; for a result
		// named "r1" the prefix is "r1#".
		return primaryResultDefinition.getName() + "#";
	}
	
	/**
	 * Set the primary result definition for the boxplot (the things on which box plots are performed [as opposed to the things used for grouping]).
	 * @param primaryResultDefinition
	 */
	public void setPrimaryResultDefinition(ResultDefinition primaryResultDefinition) {
		this.primaryResultDefinition = primaryResultDefinition;
	}

	/**
	 * Get the query used by the boxplot. 
	 * NOTE: The instance of procedural query must be the instance within the data definition passed into the constructor.
	 * @return
	 */
	public ProceduralQuery getQuery() {
		return query;
	}

	/**
	 * Set the query used by the boxplot.
	 * @param query
	 */
	public void setQuery(ProceduralQuery query) {
		this.query = query;
	}

	/**
	 * Get the business items used by the boxplot. 
	 * NOTE: The instance of business items must be the instance within the parent data definition passed into the constructor.
	 * @return
	 */
	public BusinessItems getBusinessItems() {
		return businessItems;
	}

	/**
	 * Set the business items used by the boxplot.
	 * @param businessItems
	 */
	public void setBusinessItems(BusinessItems businessItems) {
		this.businessItems = businessItems;
	}

	/**
	 * Get the graph element that is the associated with the boxplot data definition.
	 * <br>
	 * May return null, if the route we took to figure out the associated graph didn't pan out.
	 * <br>
	 * NOTE: Its possible for there to be multiple graphs associated with a single data definition, but this will only return the first one found.
	 * @return
	 */
	public Graph getGraph() {
		return graph;
	}
	
	/**
	 * Set the graph and create a stat graph processor for it.
	 * @param graph
	 */
	public void setGraphAndInitProcessor (Graph graph) {
		this.graph = graph;
		// Called from the constructor with a graph that may be null, so the processor can wrap a
		// null graph.
		this.processor = new StatGraphProcessor(graph);
	}
	
	public StatGraphProcessor getProcessor() {
		return this.processor;
	}

	public void setBoxPlotParm(Element boxPlotParm) {
		this.boxPlotParm = boxPlotParm;
	}

	public Element getBoxPlotParm() {
		return boxPlotParm;
	}
	
	public void setHeatBoxParm(Element heatBoxParm) {
		this.heatBoxParm = heatBoxParm;
	}

	public Element getHeatBoxParm() {
		return heatBoxParm;
	}
	
	/**
	 * Normally, Synthetic items are type of StringItem/DateItem or DateTime item for measure.But item Id is not unique. Each measure is 
	 * associated to DateItem or DateTime item for it different purpose. so For each measure we maintain map of it's purpose and its item Id.
	 * @param measureId
	 * @param purposeMap
	 */
	public void addMeasurePurposeMap(String measureId, Map<String, String> purposeMap) {
		// Guards against a null map only if the field was cleared; the constructor always creates
		// it.
		if (syntheticItemsIdMap == null) {
			syntheticItemsIdMap = new HashMap<String, Map<String,String>>();
		}
		// A second call for the same measure replaces the earlier purpose map; the maps are not
		// merged.
		syntheticItemsIdMap.put(measureId, purposeMap);
	}

	/**
	 * Normally, Synthetic items are type of StringItem/DateItem or DateTime item for measure.But item Id is not unique. Each measure is 
	 * associated to DateItem or DateTime item for it different purpose. so For each measure we maintain map of it's purpose and its item Id.
	 * @param measureId
	 */
	public Map<String, String> fetchMeasurePurposeMap(String measureId) {
		// Returns null when nothing has been added for the measure.
		return syntheticItemsIdMap.get(measureId);
	}

	/**
	 * Returns 'true' if the editor properties of the boxplot graph specified that averages should be displayed.
	 * @return
	 */  
	public boolean showAverages() {
		boolean retval = false;
		// Relies on getGraph being non-null here; a report with no associated graph makes this
		// call fail.
		Map<String, String> editorProperties = VisualElementHelper.getEditorProperties(this.getGraph());
		String showAverages = editorProperties.get("showAverages");
		if (showAverages != null) {
			// Boolean.parseBoolean gives true only for "true" in any case; any other text gives
			// false.
			retval = Boolean.parseBoolean(showAverages);	//convert the attribute value (a string) to a boolean
		}
		return retval;
	}
	
	/**
	 * Returns true if the boxplot data definition specified that we should show outliers (a query purpose argument named "outliers" was set to "show").
	 * @return
	 */
	public boolean showOutliers() {
		boolean retval = false;
		Argument outlierArg = ConversionHelper.getArgumentByPurpose(this.getQuery().getArguments(), "outliers");
		if (outlierArg != null) {
			// The outliers argument is assumed to hold a StringValue; any other value type fails
			// at the cast.
			StringValue outlierChild = (StringValue)outlierArg.getArgumentValue();
			// The comparison ignores case, so "Show" and "SHOW" also turn outliers on.
			String outlierValue = outlierChild.getValue().toLowerCase();
			if (outlierValue.equals("show")) {
				retval = true;
			}
		}
		return retval;
	}

	/**
	 * Returns a list of ids of the input variables of the boxplot query.
	 * <br>
	 * Shall not return null. Will return empty if there are no inputs found.
	 * @return
	 */
	public List<String> getInputs() {
		List<String> retval = new ArrayList<String>();
		ListArgument referenceElements = ConversionHelper.getListArgumentByPurpose(query.getArguments(), "inputVariables");
		if (referenceElements != null) {
			List<ArgumentValueInterface> refList = referenceElements.getArgumentValueList();
			for (ArgumentValueInterface refValueElement : refList) {
				// Every entry of the inputVariables list is assumed to be a ReferenceValue; any
				// other value type fails at the cast.
				ReferenceValue ref = (ReferenceValue)refValueElement;
				String inputId = ref.getValue();
				retval.add(inputId);
			}
		}		
		return retval;
	}
		
	/**
	 * Returns the name of the variable on the boxplot data query used as a category, or null if there wasn't one specified.
	 * @return
	 */
	public String getCategory() {
		String retval = null;
		Argument categoryArg = ConversionHelper.getArgumentByPurpose(this.getQuery().getArguments(), "category");
		if (categoryArg != null) {
			// The category argument is assumed to hold a ReferenceValue.
			ReferenceValue categoryReferenceArg = (ReferenceValue)categoryArg.getArgumentValue();
			retval = categoryReferenceArg.getValue();
		}
		return retval;
	}
	
}
