/*
 * Models a report graph element that owns up to three children (a stat graph, graph content and
 * geo viewports) and also points to geomap data definitions and supplemental visuals. Geomap data
 * is held either as DataDefinition objects or, when none are present, as plain names. While
 * objects exist, the names are derived from them. Semantic validation checks that the subtype fits
 * the graph type and that the graph has at least one content source. The remaining methods carry
 * the same fields through ROM bean conversion, deep copy, visitor traversal and reference
 * tracking, and each one also visits or copies the owned children.
 */
package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.MultipleDataVisualElement;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates.SupplementalVisualsDelegate;
import com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates.SupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.semantics.VerifyGraphReferences;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// @formatter:off
public class Graph 
extends 
	MultipleDataVisualElement 
implements 
	InternallyReferringInterface, 
	SupplementalVisualsDelegateInterface,
	SemanticValidationInterface
{
	/**
	 * Only "geo" and "network" accept subtypes, each from its own family. For those two types a
	 * null subtype also warns, because null equals none of the listed strings. For example, type
	 * "geo" with subtype null warns, and type "bar" with subtype null does not.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		String sub = getGraphSubType();
		if ("geo".equals(_graphType)) 
		{
			if (! ("geoBubble".equals(sub) || "geoScatter".equals(sub) || "geoRegion".equals(sub) || "geoHeatmap".equals(sub) || "geoContour".equals(sub)))
				sve.warnFromResource(this, "semantics.Graph.geo.txt");
		}
		else if ("network".equals(_graphType)) 
		{
			if (! ("networkDirected".equals(sub) || "networkHierarchical".equals(sub)))
				sve.warnFromResource(this, "semantics.Graph.network.txt");
		}
		else if (sub != null)
			sve.warnFromResource(this, "semantics.Graph.only.txt");
		
		// The stat graph's XML is checked against this element's result definitions, and any
		// unresolved reference is reported into the same failure collector.
		if (_statGraph != null)
		{
			List<String> resultDefinitions = getResultDefinitionList();
			String statGraphXml = _statGraph.getStatGraphXML();
			VerifyGraphReferences verifier = new VerifyGraphReferences(sve, this);
			verifier.assureValidReferences(statGraphXml, resultDefinitions);
		}
		
		// Counts the content sources. A stat graph counts only if it has XML, so a graph with a
		// stat graph whose XML is null and no graph content scores 0 and gets the missing-child
		// error.
		int num =  graphContent == null ? 0 : 1;
		num +=  (_statGraph != null && _statGraph.getStatGraphXML() != null) ? 1 : 0;
		if (num < 1)
			sve.errorFromResource(this, "semantics.Graph.missingChild.txt");
		
	}

	// @formatter:on

	public Boolean isDisabledAsBoolean() 
	{
		// Returns the raw tri-state value, so null means the flag was never set. The ROM bean and
		// the deep copy use this form so that null is kept.
		return disabled;
	}

	public void setDisabled(Boolean disabled) 
	{
		this.disabled = disabled;
	}

	public boolean isDisabled() 
	{
		// The possibly-null Boolean goes through coerce for callers that need a primitive.
		return coerce(disabled);
	}

	public GraphContent getGraphContent() 
	{
		return graphContent;
	}

	public void setGraphContent(GraphContent graphContent) 
	{
		// Detaches the old content before attaching the new one, so the replaced child no longer
		// points back at this graph.
		if (this.graphContent != null)
			this.graphContent.setParent(null);
		this.graphContent = graphContent;
		if (this.graphContent != null)
			this.graphContent.setParent(this);
	}

	public String getGraphSubType() 
	{
		return graphSubType;
	}
	
	public void setGraphSubType(String graphSubType)
	{
		setGraphSubType(graphSubType, false);
	}
	
	/**
	 * A non-null value that is not a known tag is passed to reportInvalidArgument together with
	 * the allowed list, and the field keeps its previous value. Null is accepted and clears the
	 * subtype.
	 */
	public void setGraphSubType(String graphSubType, boolean lenient)
	{
		if (graphSubType != null && ! GraphSubTypeType.matchesKey(graphSubType))
			reportInvalidArgument("bireport.models.graph.graphSubType.fmt", graphSubType, GraphSubTypeType.list(), lenient);
		else
			this.graphSubType = graphSubType;
	}
	
	/**
	 * The tags here are the same strings that collectSemanticValidationFailures checks for the geo
	 * and network families.
	 */
	public enum GraphSubTypeType
	{
		GEO_BUBBLE("geoBubble"),
		GEO_SCATTER("geoScatter"),
		GEO_REGION("geoRegion"),
		GEO_HEATMAP("geoHeatmap"),
		GEO_CONTOUR("geoContour"),
		NETWORK_DIRECTED("networkDirected"),
		NETWORK_HIERARCHICAL("networkHierarchical")
		;
		
		private String tag;
		GraphSubTypeType(String key)
		{
			tag = key;
		}
		
		public String getTag()
		{
			return tag;
		}
		
		public static boolean matchesKey(String key)
		{
			// Uses a linear scan. A null key finds nothing, because each comparison is
			// tag.equals(null).
			return lookup(key) != null;
		}
		public static String list()
		{
			// Joins the tags in declaration order, for example "geoBubble, geoScatter, …", for use
			// in error messages.
			StringBuilder sb = new StringBuilder();
			
			for(GraphSubTypeType dt : GraphSubTypeType.values()) 
			{
				if (sb.length() > 0) sb.append(", ");
				sb.append(dt.tag);
			}
			
			return sb.toString();
		}
		public static GraphSubTypeType lookup(String tag) 
		{
			for(GraphSubTypeType graphSubType : GraphSubTypeType.values()) 
			{
				if(graphSubType.tag.equals(tag)) return graphSubType;
			}
			return null;
		}
	}

	/**
	 * Each graph has its own delegate, which holds both supplemental visual names and objects.
	 * Reference checks, reference changes and deep copies are forwarded to it as well.
	 */
	private SupplementalVisualsDelegate supplementalVisualsDelegate = new SupplementalVisualsDelegate();

	@Override
	public List<String> getSupplementalVisualList() 
	{
		return supplementalVisualsDelegate.getSupplementalVisualList();
	}
	@Override
	public void setSupplementalVisualList(List<String> supplementalVisualsList) 
	{
		supplementalVisualsDelegate.setSupplementalVisualList(supplementalVisualsList);
	}
	@Override
	public List<VisualElement> getSupplementalVisualObjectList() 
	{
		return supplementalVisualsDelegate.getSupplementalVisualObjectList();
	}
	@Override
	public void setSupplementalVisualObjectList(List<VisualElement> visualElementList) 
	{
		supplementalVisualsDelegate.setSupplementalVisualObjectList(visualElementList);
	}
	
	
	/**
	 * Null means unset, as opposed to explicitly false.
	 */
	private Boolean disabled;
	private GraphContent graphContent;
	private String graphSubType;

	private String _altImage;
	private StatGraph _statGraph;
	private GeoViewports	_geoViewports;
	private String _scaleToFit;
	/**
	 * Checked against GraphTypes in setGraphType, and compared with "geo" and "network" during
	 * validation.
	 */
	private String _graphType;

	/**
	 * Every tag equals its constant's name, so lookup is a case-sensitive match on that text.
	 */
	public static enum GraphTypes {
		bar("bar"), 
		boxPlot("boxPlot"), 
		bubble("bubble"), 
		bubbleChange("bubbleChange"), 
		butterfly("butterfly"), 
		cluster("cluster"), 
        comparativeTimeSeries("comparativeTimeSeries"),
		correlation("correlation"), 
		custom("custom"), 
		decisionTree("decisionTree"), 
		documentTable("documentTable"), 
		dot("dot"), 
		dualAxisBar("dualAxisBar"),
		dualAxisBarLine("dualAxisBarLine"), 
		dualAxisLine("dualAxisLine"), 
		dualAxisTimeSeries("dualAxisTimeSeries"), 
		factMacResidual("factMacResidual"),
		factorizationMachine("factorizationMachine"), 
		factorizationMachineAssessment("factorizationMachineAssessment"), 
		factorizationMachineRecommendations("factorizationMachineRecommendations"),
		forecast("forecast"), 
		forest("forest"), 
		forestAssessment("forestAssessment"), 
		forestErrorRate("forestErrorRate"),
		generalizedAdditive("generalizedAdditive"),
		generalizedAdditiveAssessment("generalizedAdditiveAssessment"),
		generalizedAdditiveIterationPlot("generalizedAdditiveIterationPlot"),
		generalizedAdditiveSpline("generalizedAdditiveSpline"), 
		geo("geo"), 
		glmAssessment("glmAssessment"), 
		glmRegression("glmRegression"), 
		glmResidual("glmResidual"),
		gradientBoosting("gradientBoosting"), 
		gradientBoostingAssessment("gradientBoostingAssessment"), 
		gradientBoostingErrorRate("gradientBoostingErrorRate"), 
		heatBox("heatBox"), 
		heatMap("heatMap"), 
		histogram("histogram"), 
		iciclePlot("iciclePlot"), 
		keyValue("keyValue"), 
		liftAssessment("liftAssessment"), 
		line("line"), 
		linearAssessment("linearAssessment"), 
		linearInfluence("linearInfluence"), 
		linearRegression("linearRegression"), 
		linearResidual("linearResidual"),
		logisticAssessment("logisticAssessment"), 
		logisticInfluence("logisticInfluence"), 
		logisticRegression("logisticRegression"), 
		logisticResidual("logisticResidual"),
		modelComparisonAssessment("modelComparisonAssessment"),
		modelComparisonFit("modelComparisonFit"),
		modelComparisonMisclassification("modelComparisonMisclassification"),
		modelComparisonRelativeImportance("modelComparisonRelativeImportance"),
		modelComparisonRoc("modelComparisonRoc"),
		needle("needle"), 
		network("network"), 
		neuralNetwork("neuralNetwork"), 
		neuralNetworkIterationHistory("neuralNetworkIterationHistory"), 
		nnetAssessment("nnetAssessment"),
		NPLR("NPLR"),
		NPLRAssessment("NPLRAssessment"),
		NPLRIterationPlot("NPLRIterationPlot"),
		NPLRSpline("NPLRSpline"), 
		numericSeries("numericSeries"),
		pcPlot("pcPlot"),
		pie("pie"),
		sankey("sankey"), 
		scatter("scatter"), 
		schedule("schedule"), 
		step("step"), 
		stockHighLow("stockHighLow"), 
		stockVolumeVolatility("stockVolumeVolatility"), 
		supportVectorMachine("supportVectorMachine"), 
		supportVectorMachineAssessment("supportVectorMachineAssessment"),
		targetedBar("targetedBar"), 
		termCloud("termCloud"), 
		textTopics("textTopics"), 
		timeSeries("timeSeries"), 
		treeMap("treeMap"), 
		varImportance("varImportance"), 
		vector("vector"), 
		waterfall("waterfall"),
		wordCloud("wordCloud"), 
		predictionAutomationContainer("predictionAutomationContainer"), 
		predictionAutomationInfoBar("predictionAutomationInfoBar"), 
		predictionAutomationFactors("predictionAutomationFactors"), 
		predictionAutomationSubgroups("predictionAutomationSubgroups"), 
		predictionAutomationRelationships("predictionAutomationRelationships"), 
		predictionAutomationTopK("predictionAutomationTopK"), 
		predictionAutomationRelationshipDesc("predictionAutomationRelationshipDesc"), 
		predictionAutomationSummaryDesc("predictionAutomationSummaryDesc"),
		bayesianNetwork("bayesianNetwork"), 
		bayesianNetworkAssessment("bayesianNetworkAssessment"), 
		bayesianNetworkModelSelection("bayesianNetworkModelSelection"), 
		bayesianNetworkVariables("bayesianNetworkVariables");

		private String _tag;

		public String getTag() 
		{
			return _tag;
		}

		private GraphTypes(String tag) 
		{
			this._tag = tag;
		}

		public static String list() 
		{
			StringBuilder sb = new StringBuilder();

			for (GraphTypes dt : GraphTypes.values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt._tag);
			}

			return sb.toString();
		}

		static public GraphTypes lookup(String tag) 
		{
			for (GraphTypes sort : values()) 
			{
				// Returns the first constant whose tag matches, or null. That null is how
				// setGraphType recognises an unknown type.
				if (sort.getTag().equals(tag))
					return sort;
			}
			return null;
		}

	}

	
	public boolean isStatGraph()
	{
		return _statGraph != null;
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		// Checks the superclass first, then the geomap names (only when the element is a
		// DataDefinition), then the supplemental visuals.
		if ( super.hasReferenceTo(element))
			return true;
		
		if (element instanceof DataDefinition)
		{
			String elementName = element.getName();
	
			// Goes through getGeomapDataNameList, so when objects are held their current names are
			// compared.
			for (String name : getGeomapDataNameList())
			{
				if (elementName.equals(name))
					return true;
			}
		}
		
		if (supplementalVisualsDelegate.hasReferenceTo(element))
			return true;
		
		return false;
	}
	
	@Override
	public boolean hasReferenceTo(String elementName)
	{
		if (super.hasReferenceTo(elementName))
			return true;
		
		// Unlike the element overload, this compares against geomap names for any name, whatever
		// kind of element it belongs to.
		for(String name : getGeomapDataNameList())
			if (elementName.equals(name))
				return true;
		
		if (supplementalVisualsDelegate.hasReferenceTo(elementName))
			return true;
		
		return false;
	}
	
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
	{
		super.changeReferences(fromElement, toElement, purpose);
		// Geomap entries are replaced only when the purpose matches code 1 under
		// ReferenceByName.isMatchingPurpose.
		if (fromElement instanceof DataDefinition && ReferenceByName.isMatchingPurpose(purpose, 1)) 
		{
			String fromElementName = ((DataDefinition) fromElement).getName();
			for (int i = 0; i < geomapDataObjectList.size(); i++) 
			{
				DataDefinition geomapData = geomapDataObjectList.get(i);
				if(geomapData != null && fromElementName.equals(geomapData.getName())) {
					// Replaces the object in place, keeping its index. The stored name list is
					// dropped so that names are derived from the objects again.
					geomapDataObjectList.set(i, (DataDefinition)toElement);
					geomapDataNameList = null;
				}
			}
		}
		
		// The delegate needs the owning report to rebind supplemental visuals.
		SASReport report = getSASReport();
		supplementalVisualsDelegate.changeReferences(report, fromElement, toElement, purpose);
	}
	
	@Override
	public void collectReferences(List<ReferenceByName> collected)
	{
		super.collectReferences(collected);
		
		// When objects are held these names are derived from them, so index i in the names matches
		// index i in the object list.
		List<String> names = getGeomapDataNameList();
		for (int i=0;i < names.size(); i++)
		{
			if (names.get(i) != null)
			{
				// If the object list is shorter, as with names only, the reference is recorded
				// with a null referent and code 21.
				DataDefinition referent = geomapDataObjectList.size() > i ? geomapDataObjectList.get(i) : null;
				collected.add(new ReferenceByName(this, referent, names.get(i), 21));
			}
		}
		
		supplementalVisualsDelegate.collectReferences(this, collected);
	}
	
	

	/**
	 * This is in support of the visitor pattern for ReportElements.  
	 * See {@link ReportElementVisitorInterface} for details.
	 */	
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// Children are visited only when the superclass visit returns next. Any other result is
		// passed straight back.
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;
		
		
		// Descends into the stat graph, then the geo viewports, then the graph content. Only a
		// stop result ends the walk early; other results from down are ignored.
		if (_statGraph != null &&  Continuation.stop == visitor.down(_statGraph))
			return Continuation.stop;
		
		if (_geoViewports != null &&  Continuation.stop == visitor.down(_geoViewports))
			return Continuation.stop;

		if (graphContent != null && Continuation.stop == visitor.down(graphContent))
			return Continuation.stop;
		
		return Continuation.next;
	}

	@Override
	public com.ralnoro.bireport.models.rom.iface.RomReportElementInterface makeRomBean(
			com.ralnoro.bireport.models.names.BeanElementDictionary dictionary) 
	{
		 // if it looks like we have an entry fetch it from the dictionary.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		// Only reached when the dictionary has no bean for this key.
		com.ralnoro.bireport.models.rom.graph.RomGraph bean = new com.ralnoro.bireport.models.rom.graph.RomGraph();
		fillRomBean(bean, dictionary);

		return bean;
	}

	@Override
	public void fillRomBean(
			com.ralnoro.bireport.models.rom.iface.RomReportElementInterface createdBean,
			com.ralnoro.bireport.models.names.BeanElementDictionary dictionary) 
	{
		// The superclass fills the shared fields first; this method then adds the graph-specific
		// fields and children.
		super.fillRomBean(createdBean, dictionary);

		com.ralnoro.bireport.models.rom.graph.RomGraph bean = (com.ralnoro.bireport.models.rom.graph.RomGraph) createdBean;

		bean.setAltImage(getAltImage());
		bean.setGraphType(getGraphType());
		bean.setScaleToFit(getScaleToFit());
		bean.setGraphSubType(getGraphSubType());		
		bean.setDisabled(isDisabledAsBoolean());
		
		
		if (_statGraph != null) 
		{
			bean.setStatGraph((com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph)
					_statGraph.makeRomBean(dictionary));
		}
		if (graphContent != null) 
		{
			bean.setGraphContent((com.ralnoro.bireport.models.rom.graph.RomGraphContent)
					graphContent.makeRomBean(dictionary));
		}
		if (_geoViewports != null)
		{
			bean.setGeoViewports((com.ralnoro.bireport.models.rom.graph.RomGeoViewports)
					_geoViewports.makeRomBean(dictionary));
		}
		
		// Converts every geomap object into a bean through the same dictionary, so shared
		// definitions become shared beans.
		List<com.ralnoro.bireport.models.rom.data.live.RomDataDefinition> listGeomapDatas = 
				new ArrayList<com.ralnoro.bireport.models.rom.data.live.RomDataDefinition>();
		for(DataDefinition element : getGeomapDataObjectList())
		{
			listGeomapDatas.add((com.ralnoro.bireport.models.rom.data.live.RomDataDefinition)
					element.makeRomBean(dictionary));
		}
		bean.setGeomapDataObjectList(listGeomapDatas);
		// Copies the names so the bean does not share this graph's list, and sets them only if
		// non-empty. When objects exist, their derived names are written alongside them.
		List<String> geomapDataNames = new ArrayList<String>(getGeomapDataNameList());
		if (Utils.isNotEmpty(geomapDataNames))
			bean.setGeomapDataNameList(geomapDataNames);

		bean.setSupplementalVisualList(getSupplementalVisualList());
		
		// Supplemental visual objects are converted one by one through the dictionary, like the
		// geomap data.
		List<RomVisualElement> romRDList = new ArrayList<RomVisualElement>();
		for(VisualElement rd : getSupplementalVisualObjectList())
		{
			romRDList.add((RomVisualElement)rd.makeRomBean(dictionary));
		}
		bean.setSupplementalVisualObjectList(romRDList);

	}

	@Override
	public ReportElementInterface loadFromRomBean(
			com.ralnoro.bireport.models.rom.iface.RomReportElementInterface romBean,
			com.ralnoro.bireport.models.names.ReportElementDictionary beanToElementMap) 
	{
		// The superclass loads the shared state first; the graph fields follow.
		super.loadFromRomBean(romBean, beanToElementMap);

		com.ralnoro.bireport.models.rom.graph.RomGraph bean = (com.ralnoro.bireport.models.rom.graph.RomGraph) romBean;

		setAltImage(bean.getAltImage());
		setScaleToFit(bean.getScaleToFit());
		// The type goes through setGraphType, so an unknown value is reported and the field stays
		// unset.
		setGraphType(bean.getGraphType());
		setGraphSubType(bean.getGraphSubType());
		
		setDisabled(bean.isDisabledAsBoolean());
		
		
		com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph beanStatGraph = bean.getStatGraph();
		
		if (beanStatGraph != null)
		{
			// Children are built by the factory and attached through the setters, which set each
			// child's parent.
			setStatGraph((StatGraph)ReportElementFactory.makeReportElement(beanStatGraph, beanToElementMap));
		}
		
		com.ralnoro.bireport.models.rom.graph.RomGraphContent beanGraphContent = bean.getGraphContent();
		if (beanGraphContent != null) {
			setGraphContent((GraphContent)ReportElementFactory.makeReportElement(beanGraphContent, beanToElementMap));
		}
		com.ralnoro.bireport.models.rom.graph.RomGeoViewports beanViewports = bean.getGeoViewports();
		if (beanViewports != null) {
			setGeoViewports((GeoViewports)ReportElementFactory.makeReportElement(beanViewports, beanToElementMap));
		}
		
		List<DataDefinition> listGeomapData = getGeomapDataObjectList();
		List<com.ralnoro.bireport.models.rom.data.live.RomDataDefinition> listRomGeomapData = bean.getGeomapDataObjectList();
		// Objects in the bean take precedence. Names from the bean are read only when the bean has
		// no geomap objects.
		if ( Utils.isNotEmpty(listRomGeomapData) && listGeomapData != null)
		{
			for (com.ralnoro.bireport.models.rom.data.live.RomDataDefinition romGeomapData : listRomGeomapData)
				listGeomapData.add((DataDefinition)ReportElementFactory.makeReportElement(romGeomapData, beanToElementMap));
		}
		else 
		{
			List<String> listNames = getGeomapDataNameList();
			List<String> listRomNames = bean.getGeomapDataNameList();
			if (listNames != null && listRomNames != null)
			{
				for (String s : listRomNames)
				{
					if(Utils.isNotEmpty(s))
					{
						// Each non-empty name is kept even when its object cannot be found yet.
						listNames.add(s);
						// An element already in the map is linked at once. Otherwise a resolver
						// appends it once all names are known, so objects resolved later come
						// after those linked here.
						UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
						if (unique != null)
						{
							geomapDataObjectList.add((DataDefinition)unique);
						}
						else
							beanToElementMap.getReferenceResolvers().add(
									new PostponedNameResolver(this, s) 
									{
										@Override
										public void resolve(Map<String, ReportElement> names)
										{
											DataDefinition dd = (DataDefinition) names.get(getReference());
											if (dd != null)
												((Graph)getReferringElement()).geomapDataObjectList.add(dd);
										}
									}
							);
					}
				}
			}
		}
		
		// Names are set through the delegate first; the objects built below are appended to the
		// delegate's object list.
		setSupplementalVisualList(bean.getSupplementalVisualList());
		
		@SuppressWarnings("rawtypes")
		List rdList = bean.getSupplementalVisualObjectList();
		for(Object rd : rdList)
		{
			getSupplementalVisualObjectList().add(
				(VisualElement)ReportElementFactory.makeReportElement((com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)rd, beanToElementMap)
			);
		}
		
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException 
	{
		// Creates a fresh instance and delegates to fillDeepCopy, so a subclass can fill its own
		// instance the same way.
		Graph duplicate = new Graph();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException 
	{
		// The superclass copies the shared state into the duplicate first, and its return value is
		// used as the Graph.
		Graph duplicate = (Graph) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setAltImage(getAltImage());
		duplicate.setScaleToFit(getScaleToFit());
		duplicate.setGraphType(getGraphType());
		duplicate.setGraphSubType(getGraphSubType());
		duplicate.setDisabled(isDisabledAsBoolean());

		
		// Children are deep-copied through copyArtifacts and attached with the setters, so each
		// copy's parent is the duplicate.
		if (getStatGraph() != null)
		{
			duplicate.setStatGraph((StatGraph) getStatGraph().deepCopy(copyArtifacts));
		}
		if (graphContent != null) 
			duplicate.setGraphContent((GraphContent)graphContent.deepCopy(copyArtifacts));
		if (_geoViewports != null)
			duplicate.setGeoViewports((GeoViewports)_geoViewports.deepCopy(copyArtifacts));

		// Copies the objects when there are any, and otherwise the names. This mirrors which list
		// is the source of truth.
		if (Utils.isNotEmpty(geomapDataObjectList))
		{
			List<DataDefinition> otherGeomapDataList = duplicate.getGeomapDataObjectList();
			for (DataDefinition nextDataDefinition : getGeomapDataObjectList()) {
				otherGeomapDataList.add((DataDefinition)nextDataDefinition.deepCopy(copyArtifacts));
			}
		}
		else if (Utils.isNotEmpty(geomapDataNameList))
			duplicate.getGeomapDataNameList().addAll(geomapDataNameList);
		
		
		// The duplicate is cast to the delegate interface so the delegate can fill its
		// supplemental lists.
		supplementalVisualsDelegate.fillDeepCopy(copyArtifacts, (SupplementalVisualsDelegateInterface)duplicateElement);

		return duplicate;
	}

	public String getScaleToFit() {
		return _scaleToFit;
	}

	public void setScaleToFit(String _scaleToFit) {
		this._scaleToFit = _scaleToFit;
	}

	public void setStatGraph(StatGraph sg)
	{
		// If the current stat graph's parent is some other Graph, it is first cleared from that
		// graph too. That parent is assumed to be a Graph.
		if (_statGraph != null)
		{
			if (_statGraph.getParent() != this && _statGraph.getParent() != null)
			{
				Graph parent = (Graph)_statGraph.getParent();
				_statGraph.setParent(null);
				parent.setStatGraph(null);
			}
			_statGraph.setParent(null);
		}

		// The previous stat graph has been detached above before the new one is attached here.
		_statGraph = sg;
		
		if (_statGraph != null)
			_statGraph.setParent(this);
	}

	public StatGraph getStatGraph()
	{
		return _statGraph;
	}

	public void setAltImage(String altImage) {
		this._altImage = altImage;
	}

	public String getAltImage() {
		return _altImage;
	}

	public String getGraphType() {
		return _graphType;
	}

	public void setGraphType(String graphType) 
	{
		setGraphType(graphType, false);
	}
	public void setGraphType(String graphType, boolean lenient) 
	{
		// The lenient argument is always replaced by true, so both overloads report an unknown
		// type the same way.
		lenient = true;
		// An unknown non-null type leaves _graphType unchanged, and null clears it.
		if (graphType != null && GraphTypes.lookup(graphType) == null) {
			reportInvalidArgument("bireport.models.graph.graphType.bad.fmt", graphType, GraphTypes.list(), lenient);
		} else {
			_graphType = graphType;
		}
	}

	@Override
	public List getChildren()
	{
		List children = super.getChildren();
		// Only the stat graph is appended here. Graph content and geo viewports are reached
		// through welcome instead.
		Utils.appendToList(children, _statGraph);
		return children;
	}
	
	
	
	/**
	 * Name list of geomap data. It is set to null whenever objects become the source, and
	 * getGeomapDataNameList recreates it when needed.
	 */
	private List<String> geomapDataNameList = new ArrayList<String>();
	/**
	 * This list is owned by the graph and never replaced; setGeomapDataObjectList copies into it,
	 * and the loaders append to it.
	 */
	private List<DataDefinition> geomapDataObjectList = new ArrayList<DataDefinition>();

	/**
	 * While the object list holds entries, names are rebuilt from it on every call. The result is then a
	 * new list that is not stored, so changes to it do not persist.
	 */
	public List<String> getGeomapDataNameList() {
		if (geomapDataObjectList != null && !geomapDataObjectList.isEmpty()){
			return createListOfObjectNames();
		}
		// Recreates the list after changeReferences or setGeomapDataObjectList set it to null.
		if (geomapDataNameList == null)
			geomapDataNameList = new ArrayList<String>();
		return geomapDataNameList;
	}

	public void setGeomapDataNameList(List<String> geomapDataNameList) {
		// A non-empty list that differs from the current names clears the objects, making names
		// the source. For example, with objects named A and B, setting ["A","B"] keeps the
		// objects, while setting ["C"] clears them. An empty list or null keeps the objects.
		if (Utils.isNotEmpty(geomapDataNameList) && !geomapDataNameList.equals(getGeomapDataNameList())){
			geomapDataObjectList.clear();
		}
		this.geomapDataNameList = geomapDataNameList;
	}
	
	public void setGeomapDataNameList(String geomapDataNameList) {
		// Splits the string with Utils.split and applies the list rules above.
		List<String> geoDataNames = Utils.split(geomapDataNameList);
		setGeomapDataNameList(geoDataNames);
	}

	public List<DataDefinition> getGeomapDataObjectList() {
		return geomapDataObjectList;
	}

	public void setGeomapDataObjectList(
			List<DataDefinition> geomapDataObjectList) {
		// Prevents clearing the list that is about to be copied from, which would leave it empty.
		if (this.geomapDataObjectList == geomapDataObjectList)
			return;
		
		this.geomapDataObjectList.clear();
		
		// Copies the contents, so the caller's list is not shared.
		if (geomapDataObjectList != null)
			this.geomapDataObjectList.addAll(geomapDataObjectList);
		
		// A non-empty object list makes the stored names obsolete. An empty one leaves them in
		// place.
		if (this.geomapDataObjectList.size() > 0) {
			geomapDataNameList = null;
		}
	}

	private List<String> createListOfObjectNames() {
		List<String> nameList = new ArrayList<String>();
		// Builds a new list in object order, one name per object.
		for(DataDefinition obj : geomapDataObjectList) {
			nameList.add(obj.getName());
		}
		return nameList;
	}

	public GeoViewports getGeoViewports() {
		return _geoViewports;
	}

	public void setGeoViewports(GeoViewports geoViewPort) {
		// Same parent handover as setGraphContent: the old viewports are detached before the new
		// ones are attached.
		if (_geoViewports != null)
			_geoViewports.setParent(null);
		
		this._geoViewports = geoViewPort;
		
		if (_geoViewports != null)
			_geoViewports.setParent(this);

	}
	

	
}
