/*
 * Rewrites a SASReport in place so that factorization machine analyses, their assessments and the
 * graphs built on them carry the result definitions, business items, query arguments, tables and
 * editor properties the converted model expects. The public entry point is convertFactMacs. It
 * finds graphs marked as fact-mac assessments, then patches the matching data definitions, and
 * finally patches or extends graphs by their visualType. Fact-mac data definitions are fixed
 * before assessment ones because incompleteDataDefNameList, filled by the first pass, decides
 * whether an assessment fed by one of them is also marked incomplete. New tables, items, synthetic
 * items, result definitions and visuals all take their names from the shared UniqueNameFactory.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.StyleUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FactMacConverter81to82 {

	private SASReport report = null;
	private UniqueNameFactory factory = null;
	/**
	 * Holds the names of child data definitions (the first child of each parent) that
	 * fixUpFactMacDataDef marked incomplete. fixUpAssessmentDataDef reads it to mark assessments
	 * whose reference data is generated by one of them. Nothing in this class clears it, so a
	 * second convertFactMacs call on the same instance still sees names from the first.
	 */
	private List<String> incompleteDataDefNameList = new ArrayList<String>();
	
	/**
	 * Every method mutates this report directly. The factory must yield names that are unique
	 * across the whole report, because new tables, visuals and composite members refer to each
	 * other by those names.
	 */
	public FactMacConverter81to82(SASReport report, UniqueNameFactory uniqueNameFactory){
		this.report = report;
		this.factory = uniqueNameFactory;
	}
	
	/**
	 * Runs three passes over the report. The first collects assessment graph data names. The
	 * second patches data definitions, fact-mac ones before assessment ones. The third patches
	 * graphs by visualType and adds a recommendation table for each plain fact-mac graph.
	 */
	public void convertFactMacs() {
	
		// Data names of graphs that carry any editor property whose value is
		// analyticsFactMacAssessment. Only the value is compared, whatever the key, so a property
		// keyed visualType or anything else qualifies.
		List<String> assessmentNameList = new ArrayList<String>();
		for(VisualElement vizElement:report.getVisualElements().getVisualElementList()){
			if(vizElement instanceof Graph){
				Graph graph = (Graph)vizElement;
				if(graph.getEditorProperties() != null){
					for(EditorProperty prop:graph.getEditorProperties().getEditorPropertyList()){
						String propValue = prop.getValue();
						if(propValue != null){
							if(propValue.equals("analyticsFactMacAssessment")){
								assessmentNameList.add(vizElement.getDataName());
							}
						}
					}
				}
			}
		}
		
		
		/*
		 * For each of the 1:1 data defs, check to see if it is based on a fact mac or 
		 * fact mac assessment proc. If so, add it to a list to be repaired.
		 */
		List<ParentDataDefinition> factMacDataDefList = new ArrayList<ParentDataDefinition>();
		List<ParentDataDefinition> assessmentDataDefList = new ArrayList<ParentDataDefinition>();
		
		for(DataDefinition dataDef:report.getDataDefinitions().getDataDefinitionList()){
			if(dataDef instanceof ParentDataDefinition){
				ParentDataDefinition parentDataDef = (ParentDataDefinition)dataDef;
				// Only the first child data definition's procedural query decides whether the
				// parent is treated as a fact-mac or an assessment. Each parent therefore needs at
				// least one child.
				ProceduralQuery procQuery = parentDataDef.get(0).getProceduralQuery();
				if(procQuery != null){
					if(procQuery.getType().equals("factorizationMachine")){
						factMacDataDefList.add(parentDataDef);
					} else if(procQuery.getType().equals("assessment")){
						// An assessment query is patched only when a graph found above uses this
						// parent as its data. Assessments behind other visuals are left untouched.
						if(assessmentNameList.contains(parentDataDef.getName())){
							assessmentDataDefList.add(parentDataDef);
						}
					}
				}
			}
		}
		/*
		 * If a data def can't be patched up, its status is set to incomplete. The names of
		 * incomplete fact mac data defs are kept in incompleteDataDefNameList.
		 */
		for(ParentDataDefinition parentDataDef:factMacDataDefList){
			// This must run before the assessment loop below, because it fills
			// incompleteDataDefNameList, which fixUpAssessmentDataDef consults.
			fixUpFactMacDataDef(parentDataDef);
		}
		for(ParentDataDefinition parentDataDef:assessmentDataDefList){
			fixUpAssessmentDataDef(parentDataDef);
		}
		
		/*
		 * fix up the fact mac graphs and collect the ones that get a recommendation table
		 */
		List<Graph> facMacGraphList = new ArrayList<Graph>();
		for(VisualElement element:report.getVisualElements().getVisualElementList()){
			if(element instanceof Graph){
				Graph graph = (Graph)element;
				if(graph.getEditorProperties() != null){
					// Starts empty so a graph without a visualType property falls through every
					// branch. If several visualType properties exist, the last one wins.
					String visualType = "";	
					for(EditorProperty editorProp : graph.getEditorProperties().getEditorPropertyList()){
						if(editorProp.getPropertyKey().equals("visualType")){
							visualType = editorProp.getValue();
						}
				
					}
					if(visualType.equals("FactMacResidual")){
						fixUpFactMacResidualGraph(graph);
					} else if(visualType.equals("analyticsFactMacAssessment")){
						fixUpFactMacAssessmentGraph(graph);
					} else if(visualType.equals("analyticsFactMac")){
						// Recommendation tables are added only after this loop ends.
						// addRecommendationTable inserts into the same visual element list being
						// iterated here, and doing that mid-loop would disturb the iteration.
						facMacGraphList.add(graph);
					}
				}
			}
		}
		for(Graph facMacGraph:facMacGraphList){
			addRecommendationTable(facMacGraph);
		}
	}
	
	

	
	/*
	 * This method will create a recommendation table and add it to the
	 * composite visual of the fact mac graph and to the graph's container
	 */
	private void addRecommendationTable(final Graph facMacGraph) {
		// This assumes the graph's data definition is a ParentDataDefinition. Its first child
		// holds the result definitions and query arguments that fixUpFactMacDataDef added earlier.
		ParentDataDefinition pdd = (ParentDataDefinition)facMacGraph.getDataDefinition();
		DataDefinition dd = pdd.getDataDefinitionList().get(0);
		Table recTable = new Table();
		String recName = factory.makeName(Table.class);
		recTable.setName(recName);
		// fixUpFactMacDataDef adds one mostPopularItems result definition per independent
		// variable, in argument order. findFirst therefore picks the one rooted at the first
		// independent variable. When none exists, the table gets no result definition list.
		ResultDefinition recResultDefinition = dd.getResultDefinitions().getResultDefinitionList().stream()
				.filter(d -> d.getPurpose().equals("mostPopularItems"))
				.findFirst()
				.orElse(null);
		
		if(recResultDefinition != null){
			recTable.setResultDefinitionList(new ArrayList<String>(){{
				add(recResultDefinition.getName());
			}});
		}
		recTable.setDataName(pdd.getName());
		recTable.setLabel("Recommendations");
		recTable.setColumnSizing("autoFill");
		recTable.setApplyDynamicBrushes("no");
		
		EditorProperties eps = new EditorProperties();
		EditorProperty ep = new EditorProperty();
		ep.setPropertyKey("visualType");
		ep.setValue("factorizationMachineRecommendations");
		eps.add(ep);
		recTable.setEditorProperties(eps);
		
		Title title = new Title();
		Paragraph paragraph = new Paragraph();
		Span span = new Span();
		span.set("Top Recommendations");
		paragraph.add(span);
		title.add(paragraph);
		recTable.setTitle(title);
		
		Columns cols = new Columns();
		Column colOne = new Column();
		Column colTwo = new Column();
		List colList = new ArrayList();
		// Two columns are built only when at least one independent variable exists. Column one is
		// the first independent variable. Column two is the first item of the synthetic items
		// rooted at that variable, which is the rank item made in fixUpFactMacDataDef. If several
		// synthetic items share that root, the last match wins. If none matches, colTwoVar stays
		// null.
		List<String> indArgs = findIndependentArguments(dd);
		if(indArgs.size()>0){
			String colOneVar = indArgs.get(0);
			String colTwoVar = null;
			for(BusinessItemsContentInterface bi:pdd.getBusinessItems().getBusinessItemsContentList()){
				if(bi instanceof SyntheticItems){
					if(((SyntheticItems) bi).getRoot()!=null){
						if(((SyntheticItems) bi).getRoot().equals(indArgs.get(0))){
							colTwoVar = (((SyntheticItems) bi).getItemList().get(0)).getName();
						}
					}
					
				}
			}
			colOne.setVariable(colOneVar);
			colTwo.setVariable(colTwoVar);
			colList.add(colOne);
			colList.add(colTwo);
			cols.setColumnsList(colList);
		}
		recTable.setColumns(cols);
		VisualElements vizElements = report.getVisualElements();
		// The index defaults to the last position, so a graph that is not found leads to the table
		// being appended at the end. A matching graph places the table right after it. Example:
		// with five elements and the graph at index 2, the table goes to index 3. With no match,
		// index is 4 and the table lands at index 5.
		int index = vizElements.size()-1;
		for(int i = 0; i < vizElements.size(); i++){
			VisualElement element = vizElements.getVisualElementList().get(i);
			if(element.getName().equals(facMacGraph.getName())){
				index = i;
			}
		}
		if(vizElements != null){
			List<VisualElement> vizElementList = vizElements.getVisualElementList();
			vizElementList.add(index+1, recTable);
		}
		
		// The table joins the graph's composite visual as a supporting member and is referenced by
		// its generated name. When the graph belongs to no composite visual, this step is skipped.
		CompositeVisual compositeVisual = ConversionHelper.findCompositeVisualForGraph(report, facMacGraph);
		if(compositeVisual != null){
			CompositeMember recMember = new CompositeMember();
			recMember.setReference(recName);
			recMember.setRole("supporting");
			compositeVisual.add(recMember);
		}
		
		
		// Now, build a Visual for the new object!
		StyleUtils.VisualFinder vf = new StyleUtils.VisualFinder();
		// The visitor walks the report view to find the layout Visual that shows the graph. That
		// visual's parent must be a Container, because the new Visual for the table is added
		// beside it there. A graph with no visual in the view leaves vf.getVisual() without a
		// result, and the next steps depend on one.
		vf.setSearchElement(facMacGraph);
		report.getView().welcome(vf);
		Visual facMacVisual = vf.getVisual();
		Container facMacContainer = (Container) facMacVisual.getParent();
		ContainedElement recTableElem = new Visual();
		recTableElem.setReference(recName);
		recTableElem.setName(factory.makeName(Visual.class));
		facMacContainer.add(recTableElem);

	}

	
	/*
	 * This method will take a data definition for a factMac procedure and add 
	 * results definitions needed to created a live object.
	 */
	private void fixUpFactMacDataDef(ParentDataDefinition parentDataDef){
		
		/*
		 * The idea here is to create some business items, place them in a synthetic item, and then
		 * add the synthetic items to a new result definition.
		 * The purposes of these items follow:
		 * 
		 * Name		target		Grouping
		 * scoreCode			1								scoreCode
		 * exportCodePrepend 	2								scoreCode
		 * exportCodeAppend 	3								scoreCode
		 * derivedCodePrepend 	4								scoreCode
		 * derivedCodeAppend 	5								scoreCode
		 * 
		 * xref 				6								scoreCodeXrefs
		 * 
		 * purpose				7								scoreCodeNewColumns
		 * xref					8								scoreCodeNewColumns
		 * usage				9								scoreCodeNewColumns
		 * stringLength			10								scoreCodeNewColumns
		 * level				11								scoreCodeNewColumns
		 * 
		 */
		

		//TODO: Come back and see if we can just use a single, reusable result def instead of these silly ids
		
		DataDefinition factMacDataDef = parentDataDef.get(0);
		// The synthetic items go into the parent's business items, while their result definitions
		// go on the first child. A single Item template is re-purposed and renamed before each
		// copy() call, and only the copies are stored in the lists.
		SyntheticItems autoTunedParamSynthItems = new SyntheticItems();
		String autoTunedParamSynthName = factory.makeName(SyntheticItems.class);
		autoTunedParamSynthItems.setName(autoTunedParamSynthName);
		List<Item> autoTuneItemList = new ArrayList<Item>();
		Item item = new Item();
		item.setPurpose("factorCount");
		item.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add((Item) item.copy());
		item.setPurpose("maxIterationCount");
		item.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add((Item) item.copy());
		item.setPurpose("learnStep");
		item.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add((Item) item.copy());
		autoTunedParamSynthItems.setItemList(autoTuneItemList);
		parentDataDef.getBusinessItems().add(autoTunedParamSynthItems);
		
		ResultDefinition autoTunedParamResDef = new ResultDefinition();
		autoTunedParamResDef.setPurpose("autoTunedParameters");
		autoTunedParamResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> autoTunedParamSynthItemsList = new ArrayList<SyntheticItems>();
		autoTunedParamSynthItemsList.add(autoTunedParamSynthItems);
		autoTunedParamResDef.setSyntheticItemsObjectList(autoTunedParamSynthItemsList);
		// Result definitions are appended in this order: autoTunedParameters, scoreCode,
		// scoreCodeNewColumns, scoreCodeXrefs, then zero to two mostPopularItems.
		List<ResultDefinition> resultDefs = factMacDataDef.getResultDefinitions().getResultDefinitionList();
		resultDefs.add(autoTunedParamResDef);
		
		//score code
		SyntheticItems scoreCodeSynthItems = new SyntheticItems();
		String scoreCodeSynthName = factory.makeName(SyntheticItems.class);
		scoreCodeSynthItems.setName(scoreCodeSynthName);
		List<Item> scoreCodeItemList = new ArrayList<Item>();
		item.setPurpose("scoreCode");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeItemList.add((Item) item.copy());
		item.setPurpose("exportCodePrepend");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeItemList.add((Item) item.copy());
		item.setPurpose("exportCodeAppend");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeItemList.add((Item) item.copy());
		item.setPurpose("derivedCodePrepend");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeItemList.add((Item) item.copy());
		item.setPurpose("derivedCodeAppend");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeItemList.add((Item) item.copy());
		scoreCodeSynthItems.setItemList(scoreCodeItemList);
		parentDataDef.getBusinessItems().add(scoreCodeSynthItems);
		
		ResultDefinition scoreCodeResDef = new ResultDefinition();
		scoreCodeResDef.setPurpose("scoreCode");
		scoreCodeResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> scoreCodeSynthItemsList = new ArrayList<SyntheticItems>();
		scoreCodeSynthItemsList.add(scoreCodeSynthItems);
		scoreCodeResDef.setSyntheticItemsObjectList(scoreCodeSynthItemsList);
		resultDefs.add(scoreCodeResDef);
		
		//score code new columns
		SyntheticItems scoreCodeNewColumnsSynthItems = new SyntheticItems();
		String scoreCodeNewColumnsSynthName = factory.makeName(SyntheticItems.class);
		scoreCodeNewColumnsSynthItems.setName(scoreCodeNewColumnsSynthName);
		List<Item> scoreCodeNewColumnsItemList = new ArrayList<Item>();
		// The xref item here and the xref item in the scoreCodeXrefs group below get distinct
		// names, because each setName call asks the factory for a fresh one.
		item.setPurpose("purpose");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeNewColumnsItemList.add((Item) item.copy());
		item.setPurpose("xref");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeNewColumnsItemList.add((Item) item.copy());
		item.setPurpose("usage");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeNewColumnsItemList.add((Item) item.copy());
		item.setPurpose("stringLength");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeNewColumnsItemList.add((Item) item.copy());
		item.setPurpose("level");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeNewColumnsItemList.add((Item) item.copy());
		scoreCodeNewColumnsSynthItems.setItemList(scoreCodeNewColumnsItemList);
		parentDataDef.getBusinessItems().add(scoreCodeNewColumnsSynthItems);
		
		ResultDefinition scoreCodeNewColumnsResDef = new ResultDefinition();
		scoreCodeNewColumnsResDef.setPurpose("scoreCodeNewColumns");
		scoreCodeNewColumnsResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> scoreCodeNewColumnsSynthItemsList = new ArrayList<SyntheticItems>();
		scoreCodeNewColumnsSynthItemsList.add(scoreCodeNewColumnsSynthItems);
		scoreCodeNewColumnsResDef.setSyntheticItemsObjectList(scoreCodeNewColumnsSynthItemsList);
		resultDefs.add(scoreCodeNewColumnsResDef);
		
		//score code x refs
		SyntheticItems scoreCodeXRefsSynthItems = new SyntheticItems();
		String scoreCodeXRefsSynthName = factory.makeName(SyntheticItems.class);
		scoreCodeXRefsSynthItems.setName(scoreCodeXRefsSynthName);
		List<Item> scoreCodeXRefsItemList = new ArrayList<Item>();
		item.setPurpose("xref");
		item.setName(factory.makeName(BusinessItem.class));
		scoreCodeXRefsItemList.add((Item) item.copy());
		scoreCodeXRefsSynthItems.setItemList(scoreCodeXRefsItemList);
		parentDataDef.getBusinessItems().add(scoreCodeXRefsSynthItems);
		
		ResultDefinition scoreCodeXrefsResDef = new ResultDefinition();
		scoreCodeXrefsResDef.setPurpose("scoreCodeXrefs");
		scoreCodeXrefsResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> synthItemsList = new ArrayList<SyntheticItems>();
		synthItemsList.add(scoreCodeXRefsSynthItems);
		scoreCodeXrefsResDef.setSyntheticItemsObjectList(synthItemsList);
		resultDefs.add(scoreCodeXrefsResDef);
		
		
		String independentOne = null;
		String independentTwo = null;
		List<String> independentArguments = null;
		
		/*
		 * Let's search through our arguments for the independent variables. These will be 
		 * used to create results that give the rank of each of the variables
		 */
		independentArguments = findIndependentArguments(factMacDataDef);
		// findIndependentArguments returns at most two names. Two fill both slots, one fills only
		// independentOne, and an empty result leaves both null, so no rank items are built.
		if(independentArguments.size() == 2){
			independentOne = independentArguments.get(0);
			independentTwo = independentArguments.get(1);
		} else if(independentArguments.size() == 1){
			independentOne = independentArguments.get(0);
		} 
		SyntheticItems mostPopularOne = null;
		SyntheticItems mostPopularTwo = null;
		// Each independent variable gets a synthetic items group rooted at it that holds one rank
		// item, plus a mostPopularItems result definition. Example: independent variables user and
		// product give two groups rooted at user and product and two mostPopularItems result
		// definitions, in that order.
		if(independentOne != null){
			List<Item> mostPopularOneList = new ArrayList<Item>();
			mostPopularOne = new SyntheticItems();
			String mostPopularOneName = factory.makeName(SyntheticItems.class);
			mostPopularOne.setName(mostPopularOneName);
			mostPopularOne.setRoot(independentOne);
			item.setPurpose("rank");
			item.setName(factory.makeName(BusinessItem.class));
			mostPopularOneList.add((Item) item.copy());
			mostPopularOne.setItemList(mostPopularOneList);
			parentDataDef.getBusinessItems().add(mostPopularOne);
		}
		if(independentTwo != null){
			List<Item> mostPopularTwoList = new ArrayList<Item>();
			mostPopularTwo = new SyntheticItems();
			String mostPopularTwoName = factory.makeName(SyntheticItems.class);
			mostPopularTwo.setName(mostPopularTwoName);
			mostPopularTwo.setRoot(independentTwo);
			item.setPurpose("rank");
			item.setName(factory.makeName(BusinessItem.class));
			mostPopularTwoList.add((Item) item.copy());
			mostPopularTwo.setItemList(mostPopularTwoList);
			parentDataDef.getBusinessItems().add(mostPopularTwo);
		}
		
		
		if(mostPopularOne != null){
			ResultDefinition mostPopularOneResultDef = new ResultDefinition();
			mostPopularOneResultDef.setPurpose("mostPopularItems");
			mostPopularOneResultDef.setName(factory.makeName(ResultDefinition.class));
			List<SyntheticItems> mostPopularOneSynthItemsList = new ArrayList<SyntheticItems>();
			mostPopularOneSynthItemsList.add(mostPopularOne);
			mostPopularOneResultDef.setSyntheticItemsObjectList(mostPopularOneSynthItemsList);
			resultDefs.add(mostPopularOneResultDef);
		}
		if(mostPopularTwo != null){
			ResultDefinition mostPopularTwoResultDef = new ResultDefinition();
			mostPopularTwoResultDef.setPurpose("mostPopularItems");
			mostPopularTwoResultDef.setName(factory.makeName(ResultDefinition.class));
			List<SyntheticItems> mostPopularTwoSynthItemsList = new ArrayList<SyntheticItems>();
			mostPopularTwoSynthItemsList.add(mostPopularTwo);
			mostPopularTwoResultDef.setSyntheticItemsObjectList(mostPopularTwoSynthItemsList);
			resultDefs.add(mostPopularTwoResultDef);
		}
		// These two arguments are appended to every fact-mac query, whether or not the data
		// definition later turns out incomplete.
		Argument recDirArg = new Argument();
		recDirArg.setPurpose("recommendationDirection");
		StringValue strValue = new StringValue();
		strValue.setValue("top");
		recDirArg.setArgumentValue(strValue);
		factMacDataDef.getProceduralQuery().getArguments().add(recDirArg);
		
		Argument recCountArg = new Argument();
		recCountArg.setPurpose("recommendationCount");
		IntValue intValue = new IntValue();
		intValue.setValue(10);
		recCountArg.setArgumentValue(intValue);
		factMacDataDef.getProceduralQuery().getArguments().add(recCountArg);
		
		// if we have a scored table with a model, we should switch it over to a dynamic resource
		if(factMacDataDef.getProceduralQuery().getGeneratedResources() != null){
			String scoredTableName = null;
			String modelName = null;
			GeneratedTable scoredTable = null;
			for(GeneratedTable genTable:factMacDataDef.getProceduralQuery().getGeneratedResources().getGeneratedTableList()){
				if(genTable.getPurpose().equals("scoredTable")){
					scoredTableName = genTable.getName();
					scoredTable = genTable;
				}
			}
			if(scoredTable != null){
				factMacDataDef.getProceduralQuery().getGeneratedResources().getGeneratedTableList().remove(scoredTable);
			}
			
			for(GeneratedData genData:factMacDataDef.getProceduralQuery().getGeneratedResources().getGeneratedDataList()){
				if(genData.getPurpose().equals("model")){
					modelName = genData.getName();
				}
			}
			
			// Each data source whose generated resource names the scored table is switched to a
			// dynamic resource that points at the model. When no scored table was found,
			// scoredTableName is null and equals(null) is false, so no data source changes.
			for(DataSource dataSource:report.getDataSources().getDataSourceList()){
				if(dataSource.getGeneratedResource() != null){
					GeneratedResource genRes = dataSource.getGeneratedResource();
					if(genRes.getResource().equals(scoredTableName)){
						genRes.setType("dynamic");
						genRes.setResource(modelName);
						// The first entry of the source's business item folder must be a
						// GeneratedDataItem. It is replaced at index 0 by a DynamicDataItem that
						// copies its purpose, name, external reference and usage, so references to
						// that name still resolve.
						GeneratedDataItem genDataItem = (GeneratedDataItem) dataSource.getBusinessItemFolder().getBusinessItemFolderContentList().get(0);
						DynamicDataItem dynDataItem = new DynamicDataItem();
						dynDataItem.setPurpose(genDataItem.getPurpose());
						dynDataItem.setName(genDataItem.getName());
						dynDataItem.setExternalReference(genDataItem.getExternalReference());
						dynDataItem.setUsage(genDataItem.getUsage());
						dataSource.getBusinessItemFolder().replace(0, dynDataItem);
					}
				}
			}
		}

		
		
		/*
		 * Lastly, if the independent variables or the dependent variable are missing,
		 * we set the data def to incomplete.
		 */
		boolean isIncomplete = false;
		Arguments args = factMacDataDef.getProceduralQuery().getArguments();
		ListArgument indepListArg = ConversionHelper.getListArgumentByPurpose(args, "independentVariables");
		// This check needs at least two independent variables, which is stricter than the
		// recommendation setup above that accepts one. Example: a query with only one independent
		// variable still gets a mostPopularItems result but is marked incomplete.
		if(indepListArg == null || indepListArg.getArgumentValueList().size() < 2){
			isIncomplete = true;
		}
		Argument depArg = ConversionHelper.getArgumentByPurpose(args, "dependentVariable");
		if(depArg == null){
			isIncomplete = true;
		}
		
		if(isIncomplete){
			parentDataDef.setStatus("incomplete");
			// The status is set on the parent, but the recorded name is the child's.
			// fixUpAssessmentDataDef compares reference data generator names against these child
			// names.
			incompleteDataDefNameList.add(factMacDataDef.getName());
		}
		
	}


	/**
	 * Returns the values of the first independentVariables list argument only. A list of exactly
	 * two gives both values. A list of any other size gives just the first, if any. If no such argument
	 * exists, the result is empty. The values are assumed to be ReferenceValues.
	 */
	private static List<String> findIndependentArguments(DataDefinition factMacDataDef) {
		List<String> result = new ArrayList<>();
		
		// Plain Argument entries are skipped. The first ListArgument with purpose
		// independentVariables ends the search through one of the returns below.
		for(ArgumentsChildInterface arg : factMacDataDef.getProceduralQuery().getArguments().getArgumentList()){
			if(arg instanceof ListArgument){
				if(((ListArgument) arg).getPurpose().equals("independentVariables")){
					if(((ListArgument) arg).getArgumentValueList().size() == 2){
						result.add(((ReferenceValue) ((ListArgument) arg).getArgumentValueList().get(0)).getValue());
						result.add(((ReferenceValue) ((ListArgument) arg).getArgumentValueList().get(1)).getValue());
						return result;
					} else {
						if(!((ListArgument) arg).getArgumentValueList().isEmpty()){
							result.add(((ReferenceValue) ((ListArgument) arg).getArgumentValueList().get(0)).getValue());
						}
						return result;
					}
				}
			}
		}
		return result;
	}




	/*
	 * This method will take a data def for an analytics assessment proc and add new items and result
	 * definitions to it. Supplemental tables based on its result definitions are assigned to each
	 * compositeVisual containing a visual based on it.
	 */
	private void fixUpAssessmentDataDef(ParentDataDefinition parentDataDef){
		/*
		 * TODO: come back to the metadata parameter Grouping or Labeling issue. We might want to make
		 * metadata parameter dependent on primarySynthetic.
		 */
		
		DataDefinition assessmentDataDef = parentDataDef.get(0);
		// Finds the primary and fitStatistics result definitions by purpose and records each one's
		// first synthetic items name and its own name. If a purpose appears more than once, the
		// last occurrence wins.
		String primarySynthName = null;
		String primaryResDefName = null;
		String fitStatsSynthName = null;
		String fitStatsResDefName = null;
		SyntheticItems primarySynthItems = null;
		SyntheticItems fitStatsSynthItems = null;
		for(ResultDefinition resDef:assessmentDataDef.getResultDefinitions().getResultDefinitionList()){
			if(resDef.getPurpose().equals("primary")){
				primarySynthName = resDef.getSyntheticItemsNameList().get(0);
				primaryResDefName = resDef.getName();
			} else if(resDef.getPurpose().equals("fitStatistics")){
				fitStatsSynthName = resDef.getSyntheticItemsNameList().get(0);
				fitStatsResDefName = resDef.getName();
			}
		}
		
		// Resolves those names to the SyntheticItems objects in the parent's business items. The
		// code below dereferences both, so both groups must be present.
		for(BusinessItemsContentInterface busiChild:parentDataDef.getBusinessItems().getBusinessItemsContentList()){
			if(busiChild instanceof SyntheticItems){
				SyntheticItems synthItems = (SyntheticItems) busiChild;
				if(synthItems.getName().equals(primarySynthName)){
					primarySynthItems = synthItems;
				} else if(synthItems.getName().equals(fitStatsSynthName)){
					fitStatsSynthItems = synthItems;
				}
			}
		}
		// Matches are collected first and removed with removeAll after the loop, so the item list
		// is not changed while it is being iterated. The value, predictedMin, predictedMax,
		// targetMin and targetMax items are dropped.
		List<Item> itemsToRemove = new ArrayList<Item>();
		for(Item item:primarySynthItems.getItemList()){
			if(item.getPurpose().equals("value")){
				itemsToRemove.add(item);
			} else if(item.getPurpose().equals("predictedMin")){
				itemsToRemove.add(item);
			} else if(item.getPurpose().equals("predictedMax")){
				itemsToRemove.add(item);
			} else if(item.getPurpose().equals("targetMin")){
				itemsToRemove.add(item);
			} else if(item.getPurpose().equals("targetMax")){
				itemsToRemove.add(item);
			}
		}
		primarySynthItems.getItemList().removeAll(itemsToRemove);
		
		// The partition item is added to the primary group. addAssessmentSuppTables later leaves
		// it out of the primary table's columns.
		Item item = new Item();
		item.setPurpose("partition");
		item.setName(factory.makeName(BusinessItem.class));
		primarySynthItems.getItemList().add((Item) item.copy());
		
		// Twelve fit statistic items are appended to the existing fitStatistics group, covering
		// validation and training counts, misclassification values and their labels, and event
		// label and string.
		item.setPurpose("validateAse");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("validateAseLabel");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("misclassification");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("misclassificationLabel");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("validateMisclassification");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("validateMisclassificationLabel");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("eventLabel");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("eventString");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("countUsedValidate");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("countUnusedValidate");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("countUsedTrain");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());
		item.setPurpose("countUnusedTrain");
		item.setName(factory.makeName(BusinessItem.class));
		fitStatsSynthItems.getItemList().add((Item) item.copy());


		// A new relativeImportance group with label, importance and standardDeviation items is
		// added to the parent's business items. Its result definition goes on the child, like the
		// fact-mac result definitions.
		SyntheticItems relativeImportanceSynthItems = new SyntheticItems();
		String relativeImportanceSynthName = factory.makeName(SyntheticItems.class);
		relativeImportanceSynthItems.setName(relativeImportanceSynthName);
		List<Item> relativeImportanceItemList = new ArrayList<Item>();
		item.setPurpose("label");
		item.setName(factory.makeName(BusinessItem.class));
		relativeImportanceItemList.add((Item) item.copy());
		item.setPurpose("importance");
		item.setName(factory.makeName(BusinessItem.class));
		relativeImportanceItemList.add((Item) item.copy());
		item.setPurpose("standardDeviation");
		item.setName(factory.makeName(BusinessItem.class));
		relativeImportanceItemList.add((Item) item.copy());
		relativeImportanceSynthItems.setItemList(relativeImportanceItemList);
		parentDataDef.getBusinessItems().add(relativeImportanceSynthItems);
		
		ResultDefinition relativeImportanceResDef = new ResultDefinition();
		relativeImportanceResDef.setPurpose("relativeImportance");
		relativeImportanceResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> synthItemsList = new ArrayList<SyntheticItems>();
		synthItemsList.add(relativeImportanceSynthItems);
		relativeImportanceResDef.setSyntheticItemsObjectList(synthItemsList);
		List<ResultDefinition> resultDefs = assessmentDataDef.getResultDefinitions().getResultDefinitionList();
		resultDefs.add(relativeImportanceResDef);
		
		/*
		 * Add a maxIterationCount argument to the assessment query
		 */
		Argument arg = new Argument();
		arg.setPurpose("maxIterationCount");
		IntValue intValue = new IntValue();
		intValue.setValue(50);
		arg.setArgumentValue(intValue);
		assessmentDataDef.getProceduralQuery().getArguments().add(arg);
		
		// This must run after the primary items are pruned and extended, because the primary
		// table's columns are taken from the current item list.
		addAssessmentSuppTables(parentDataDef.getName(), primaryResDefName, primarySynthItems, fitStatsResDefName, fitStatsSynthItems);
		
		/*
		 * Lastly, if there is no reference resource telling us where the data definition's source data
		 * is coming from, or if its generator is a data def that was marked incomplete, we set this
		 * data def to incomplete as well.
		 */
		if(assessmentDataDef.getProceduralQuery().getReferenceResources() == null){
			parentDataDef.setStatus("incomplete");
		} else {
			// Only the first reference data entry is checked, and it must be a ReferenceData. Its
			// generator matches only if it holds the child data definition name that
			// fixUpFactMacDataDef records.
			ReferenceData refData = (ReferenceData) assessmentDataDef.getProceduralQuery().getReferenceResources().getReferenceDataList().get(0);
			String genName = refData.getGenerator();
			if(incompleteDataDefNameList.contains(genName)){
				parentDataDef.setStatus("incomplete");
			}
		}
	}

	/*
	 * This method will take factMac assessment graph and fix it up. It sets the
	 * assessment type, removes empty series plots and the x axis options, and strips
	 * the y axis options down to the label.
	 */
	private void fixUpFactMacAssessmentGraph(Graph graph){
		// All DOM edits below are made on elements obtained from this processor.
		// updateStatGraphXML is called only after every removal is done.
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		
		//set at least one editor property
		for(EditorProperty editorProp : graph.getEditorProperties().getEditorPropertyList()){
			// Only an existing selectedStatistic property is rewritten into assessmentType with
			// value linear. Nothing is added when that key is absent.
			if(editorProp.getPropertyKey().equals("selectedStatistic")){
				editorProp.setPropertyKey("assessmentType");
				editorProp.setValue("linear");
			}
		}
		
		Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
		
		//now, let's find contents of SeriesPlot tags
		List<Element> seriesPlotElementList = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
		
		List<Node> seriesPlotsToRemove = new ArrayList<Node>();
		for(Element seriesPlot:seriesPlotElementList){
			// A SeriesPlot with no child nodes is queued for removal together with the node that
			// follows it. Removal happens in a second loop. removeChild on layoutOverlay requires
			// each queued node to be a direct child of LayoutOverlay, even though the path uses
			// //, or DOM throws a NOT_FOUND_ERR DOMException.
			if(seriesPlot.getFirstChild() == null){
				seriesPlotsToRemove.add(seriesPlot);
				seriesPlotsToRemove.add(seriesPlot.getNextSibling());
			}
		}
		
		for(Node plot:seriesPlotsToRemove){
			layoutOverlay.removeChild(plot);
		}
		
		Element xAxisOpts = processor.getElement("StatGraph//LayoutOverlay//XAxisOpts");
		// The sibling must be removed before xAxisOpts itself. Once xAxisOpts is detached it has
		// no next sibling to find.
		layoutOverlay.removeChild(xAxisOpts.getNextSibling());
		layoutOverlay.removeChild(xAxisOpts);
		
		//let's get a node and strip all of it's properties except the label
		
		Element yAxisOpts = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts");
		List<Node> nodesToRemove = new ArrayList<Node>();
		// Attribute names are collected first and removed afterwards, because a live NamedNodeMap
		// reindexes on each removal and removing inside the loop would skip entries. Example:
		// attributes label, min and max result in min and max being removed and only label kept.
		for(int i = 0; i< yAxisOpts.getAttributes().getLength();i++){
			Node item = yAxisOpts.getAttributes().item(i);
			if(!item.getNodeName().equals("label")){
				nodesToRemove.add(item);
			}
		}
		
		for(Node node:nodesToRemove){
			yAxisOpts.removeAttribute(node.getNodeName());
		}
		processor.updateStatGraphXML();
	}
	
	private void fixUpFactMacResidualGraph(Graph graph){
		// The visualType value is rewritten to factMacResidual, matching the lowercase spelling
		// used elsewhere. Then useHistogramForScoredResponse=false is added through the helper.
		for(EditorProperty editorProp : graph.getEditorProperties().getEditorPropertyList()){
			if(editorProp.getPropertyKey().equals("visualType")){
				editorProp.setValue("factMacResidual");
			}
		}
		Map<String, String> editorPropsMap = new HashMap<String, String>();
		editorPropsMap.put("useHistogramForScoredResponse", "false");
		VisualElementHelper.addEditorPropsToElement(graph, editorPropsMap);
	}
	
	//TODO: We must get rid of old elements
	private void addAssessmentSuppTables(String dataDefName, String primaryResDefName, SyntheticItems primarySynthItems, String fitStatsResDefName, SyntheticItems fitStatsSynthItems) {
		List<String> suppTableNamesToAdd = new ArrayList<String>();
		List<Table> suppTablesToAdd = new ArrayList<Table>();
		Table primaryTable = new Table();
		
		List<String> primaryResDefNameList = new ArrayList<String>();
		primaryResDefNameList.add(primaryResDefName);
		primaryTable.setResultDefinitionList(primaryResDefNameList);
		String primaryTableName = factory.makeName(Table.class);
		primaryTable.setName(primaryTableName);
		suppTableNamesToAdd.add(primaryTableName);
		
		List<String> dataDefNameList = new ArrayList<String>();
		dataDefNameList.add(dataDefName);
		primaryTable.setDataDefinitionNameList(dataDefNameList);
		
		List<String> primaryColumnsToAdd = new ArrayList<String>();
		// Every primary item except partition becomes a column, in list order. This reflects the
		// pruning and additions already made by fixUpAssessmentDataDef.
		for(Item item:primarySynthItems.getItemList()){
			if(!item.getPurpose().equals("partition")){
				primaryColumnsToAdd.add(item.getName());
			}
		}
		Columns primaryColumns = new Columns();
		for(String variable:primaryColumnsToAdd){
			Column column = new Column();
			column.setVariable(variable);
			primaryColumns.add(column);
		}
		primaryTable.setColumns(primaryColumns);
		
		suppTablesToAdd.add(primaryTable);
		report.getVisualElements().add(primaryTable);
		

		
		Table fitStatsTable = new Table();
		List<String> fitStatsResDefNameList = new ArrayList<String>();
		fitStatsResDefNameList.add(fitStatsResDefName);
		fitStatsTable.setResultDefinitionList(fitStatsResDefNameList);
		String fitStatsTableName = factory.makeName(Table.class);
		fitStatsTable.setName(fitStatsTableName);
		suppTableNamesToAdd.add(fitStatsTableName);
		
		// The fit statistics table uses the same list instance as the primary table, so any later
		// change to one table's data definition name list shows in both.
		fitStatsTable.setDataDefinitionNameList(dataDefNameList);
		
		List<String> fitStatsColumnsToAdd = new ArrayList<String>();
		// Only items whose purpose is ase, countUsed or countUnused become columns. None of the
		// twelve items added in fixUpAssessmentDataDef has those purposes, so these columns come
		// only from items that were already in the group. Example: existing ase and countUsed
		// items give two columns.
		for(Item item:fitStatsSynthItems.getItemList()){
			if(item.getPurpose().equals("ase")){
				fitStatsColumnsToAdd.add(item.getName());
			} else if(item.getPurpose().equals("countUsed")){
				fitStatsColumnsToAdd.add(item.getName());
			} else if(item.getPurpose().equals("countUnused")){
				fitStatsColumnsToAdd.add(item.getName());
			}
		}
		Columns fitStatsColumns = new Columns();
		for(String variable:fitStatsColumnsToAdd){
			Column column = new Column();
			column.setVariable(variable);
			fitStatsColumns.add(column);
		}
		fitStatsTable.setColumns(fitStatsColumns);
		
		suppTablesToAdd.add(fitStatsTable);
		report.getVisualElements().add(fitStatsTable);

		/* 
		 * now, let's iterate through our composite visuals.
		 */
		
		for(CompositeVisual compositeVis:report.getCompositeVisuals().getCompositeVisualList()){
			List<String> possibleDataDefNames = new ArrayList<String>();
			String veRef = null;
			// Collects the distinct data names of the visual elements that this composite's
			// members reference. The break stops at the first element whose name matches the
			// member's reference.
			for(CompositeMember member:compositeVis.getCompositeMemberList()){
				veRef = member.getReference();
				for(VisualElement vizElm:report.getVisualElements().getVisualElementList()){
					if(vizElm.getName().equals(veRef)){
						if(!possibleDataDefNames.contains(vizElm.getDataName())){
							possibleDataDefNames.add(vizElm.getDataName());
						}
						break;
					}
				}
			}
			// When any member's element uses this data definition, both tables are attached as
			// supplemental visuals, by name and as objects. Each assessment data definition
			// processed adds its own pair of tables.
			if(possibleDataDefNames.contains(dataDefName)){
				compositeVis.getSupplementalVisualList().addAll(suppTableNamesToAdd);
				compositeVis.getSupplementalVisualObjectList().addAll(suppTablesToAdd);
			}
		}
	}


}
