/*
 * Upgrades the neural network parts of a report model from 8.1 to 8.2 form, editing the model in
 * place, with convertNeuralNets as the only public method and the driver of every other method. It
 * first collects the data definition names of nnet_assessment graphs, then rewrites neural network
 * and matching assessment data definitions by adding synthetic business items, result definitions
 * and query arguments, marking parents incomplete when needed arguments are missing. Each fixed
 * assessment parent then gets supplemental tables, added both to the report's visual elements and
 * to any composite visual showing that parent. Last, the StatGraph XML of neural net, iteration
 * history and assessment graphs is edited through StatGraphProcessor; the assessment edit depends
 * on the status and lift result definition set in the earlier steps. All methods share the report
 * and name factory given to the constructor.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The NeuralNetConverter81to82 class is responsible for fixing up converted 8.1
 * report objects for the neural net usecases.
 */
public class NeuralNetConverter81to82 {

	/**
	 * Model being converted; every lookup reads from it, every fixup writes into it, and the
	 * visual element list that receives new tables is its own.
	 */
	private SASReport report = null;
	/**
	 * Source of the name for every new business item, synthetic items group, result definition and
	 * table created here; each new object gets its own makeName call.
	 */
	private UniqueNameFactory factory = null;

	/**
	 * Stores both references as given; the converter keeps no other state, so an instance works on
	 * exactly this report.
	 */
	public NeuralNetConverter81to82(SASReport report, UniqueNameFactory factory) {
		this.report = report;
		this.factory = factory;
	}

	/**
	 * Runs four passes whose order matters: a graph scan for assessment data definition names, the
	 * data definition fixups, the supplemental tables, then the graph XML fixups. Tables come
	 * after the assessment fixups because they read the lift, misclassification and roc result
	 * definitions those fixups add and the primary one they may remove; graph fixups come last
	 * because fixupNNetAssessment reads the incomplete status and lift result definition set
	 * earlier.
	 */
	public void convertNeuralNets() {
		//find assessment plots
		List<String> assessmentDataDefNameList = new ArrayList<>();					//list of data def names that we want to fix
		List<ParentDataDefinition> assessmentParentDataDefList = new ArrayList<>();	//list of corresponding assessment data linked parent data defs
		// The report's own list, so tables appended to it later by addAdditionalTables become
		// report visual elements.
		List<VisualElement> elements = report.getVisualElements().getVisualElementList();
		for(ReportElement element : elements) {
			if(element instanceof Graph) {
				Graph graph = (Graph)element;
				if(graph.getEditorProperties() != null) {	
					String visualType = "";
					if(graph.getEditorProperties() != null) {
						// If several visualType properties exist the last one wins; a graph with
						// none keeps the empty string and matches no type below.
						for(EditorProperty editorProp : graph.getEditorProperties().getEditorPropertyList()) {
							if(editorProp.getPropertyKey().equals("visualType")) {
								visualType = editorProp.getValue();
							}
						}
					}
					if(visualType.equals("nnet_assessment")) {
						// Only the graph's first data definition name is recorded; it is compared
						// with parent data definition names in the next pass.
						assessmentDataDefNameList.add(graph.getDataDefinitionName(0));
					}
				}
			}
		}
		
		//fix up the assessment plots data defs and the neural net data defs
		List<DataDefinition> dataDefList = report.getDataDefinitions().getDataDefinitionList();
		for(DataDefinition dataDef : dataDefList) {
			if(dataDef instanceof ParentDataDefinition) {
				ParentDataDefinition parentDataDef = (ParentDataDefinition)dataDef;
				// Each child's procedural query type chooses the fixup, which is then applied to
				// the whole parent, not just that child.
				for(DataDefinition childDataDef : parentDataDef.getDataDefinitionList()) {
					ProceduralQuery procQuery = childDataDef.getProceduralQuery();
					// The null checks skip children that carry no procedural query.
					if( (procQuery != null) && (procQuery.getType().equals("neuralNetwork")) ) {
						fixupNeuralNetDataDef(parentDataDef);
					}
					else if( (procQuery != null) && (procQuery.getType().equals("assessment")) ) {
						// An assessment parent is changed only when some nnet_assessment graph
						// uses it, so assessment data behind other visuals stays as it was.
						if(assessmentDataDefNameList.contains(parentDataDef.getName()) ) {
							assessmentParentDataDefList.add(parentDataDef);
							fixupAssessmentDataDefinition(parentDataDef);
						}
					}
				}
			}
		}
		
		//make nnet supplemental table for each assessment plot
		if( !assessmentParentDataDefList.isEmpty() ) {
			for(ParentDataDefinition assessmentParentDataDef : assessmentParentDataDefList) {
				// One call per collected parent; each call appends up to five tables to the
				// element list and to matching composite visuals.
				addAdditionalTables(elements, assessmentParentDataDef);
			}
		}
		
		//fixup the neural net visuals
		for(ReportElement element : elements) {
			if(element instanceof Graph) {
				Graph graph = (Graph)element;
				if(graph.getEditorProperties() != null) {	
					String visualType = "";
					for(EditorProperty editorProp : graph.getEditorProperties().getEditorPropertyList()) {
						if(editorProp.getPropertyKey().equals("visualType")) {
							visualType = editorProp.getValue();
						}
					}
					// Dispatch by visualType; the neural net and iteration history types are upper
					// case while the assessment type is lower case, the same value the first pass
					// looked for.
					if(visualType.equals("ANALYTICS_NNET")) {
						fixupNeuralNetGraph(graph);
					}
					else if(visualType.equals("NNET_ITERATION_HISTORY")) {
						fixupNNetIterationHistory(graph);
					}
					else if(visualType.equals("nnet_assessment")) {
						// Must run after fixupAssessmentDataDefinition has handled this graph's
						// parent, since it reads the status and lift result definition that method
						// sets.
						fixupNNetAssessment(graph);
					}
				}
			}
		}
	}

	//parse 8.1 output synth items to make sure they have all of the needed business items for 8.2
	private void fixupNeuralNetDataDef(ParentDataDefinition parentDataDef) {
		// The first child is taken as the neural network data definition; result definitions and
		// the procedural query are read from it, while business items live on the parent.
		DataDefinition neuralNetDataDef = parentDataDef.get(0);
		//get the result definitions to iterate through their business items and add our own
		String itHistSynthName = "";
		String networkSynthName = "";
		String scoreCodeNewColsSynthName = "";
		// Each name is filled with the first synthetic items name of the iterationHistory, network
		// or scoreCodeNewColumns result definition; a later result definition with the same
		// purpose overwrites it.
		if(neuralNetDataDef.getResultDefinitions() != null) {
			for(ResultDefinition resultDef : neuralNetDataDef.getResultDefinitions().getResultDefinitionList()) {
				if(resultDef.getPurpose().equals("iterationHistory")) {
					itHistSynthName = resultDef.getSyntheticItemsNameList().get(0);
				}
				else if(resultDef.getPurpose().equals("network")) {
					networkSynthName = resultDef.getSyntheticItemsNameList().get(0);
				}
				else if(resultDef.getPurpose().equals("scoreCodeNewColumns")) {
					scoreCodeNewColsSynthName = resultDef.getSyntheticItemsNameList().get(0);
				}
			}
		}
		//loop through the business items and add to the appropriate synthetic item groups
		if(neuralNetDataDef.getBusinessItems() != null) {
			// Groups are matched by name and get new items appended: validationError to the
			// iteration history group, layer to the network group, stringLength and level to the
			// score code new columns group.
			for(BusinessItemsContentInterface busItem : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
				if(busItem instanceof SyntheticItems) {
					SyntheticItems synthItems = (SyntheticItems)busItem;
					if(synthItems.getName().equals(itHistSynthName)) {					//itHistResultDef
						Item validError = new Item();
						validError.setPurpose("validationError");
						// Each item takes its own name from the shared factory, as every business
						// item in this class does.
						validError.setName(factory.makeName(BusinessItem.class));
						synthItems.getItemList().add(validError);
					}
					else if(synthItems.getName().equals(networkSynthName)) {			//networkResultDef
						Item layer = new Item();
						layer.setPurpose("layer");
						layer.setName(factory.makeName(BusinessItem.class));
						synthItems.getItemList().add(layer);
					}
					else if(synthItems.getName().equals(scoreCodeNewColsSynthName)) {	//scoreCodeNewColumnsResultDef
						Item stringLength = new Item();
						stringLength.setPurpose("stringLength");
						stringLength.setName(factory.makeName(BusinessItem.class));
						synthItems.getItemList().add(stringLength);
						Item level = new Item();
						level.setPurpose("level");
						level.setName(factory.makeName(BusinessItem.class));
						synthItems.getItemList().add(level);
					}
				}
			}
		}
		
		//add the scoreCodeXrefs and autoTunedParameters result definitions
		addAdditionalNeuralNetResultDefinitions(parentDataDef);
		
		//add an argument for event desc
		Argument eventDescArg = new Argument();
		// The eventDescending argument is added with value true whatever arguments the query
		// already has.
		eventDescArg.setPurpose("eventDescending");
		BooleanValue eventDesc = new BooleanValue();
		eventDesc.setValue(true);
		eventDescArg.setArgumentValue(eventDesc);
		neuralNetDataDef.getProceduralQuery().getArguments().add(eventDescArg);	
		
		//check for dep var and indep vars
		boolean depPresent = false;
		boolean indepPresent = false;
		// Runs after the append above, so the new eventDescending argument is also visited; its
		// purpose matches neither check.
		for(ArgumentsChildInterface argChild : neuralNetDataDef.getProceduralQuery().getArguments().getArgumentList()) {
			if(argChild instanceof Argument) {
				Argument arg = (Argument)argChild;
				if(arg.getPurpose().equals("dependentVariable")) {
					depPresent = true;
				}
			}
			else if(argChild instanceof ListArgument) {
				ListArgument arg = (ListArgument)argChild;
				if(arg.getPurpose().equals("independentVariables")) {
					indepPresent = true;
				}
			}
		}
		// The parent is marked incomplete when either the dependentVariable argument or the
		// independentVariables list argument is absent.
		if( !depPresent || !indepPresent  ) {
			parentDataDef.setStatus("incomplete");
		}
		
		//map the "event" argument from the assessment to the neural net
		String eventValue = null;
		// The event value is reached by a chain: this query's primary result definition, the last
		// graph listing it, that graph's composite visual, the nnet_assessment graph in that
		// composite, its parent data definition and the first child's query. If any link is
		// missing eventValue stays null and no event argument is added.
		ResultDefinition primaryResDef = ConversionHelper.findResultDefinition(neuralNetDataDef.getProceduralQuery(), "primary");
		if(primaryResDef != null) {
			//find the graph that has the primaryResDef in it
			Graph nNetGraph = findGraphForResultDefinitionWithVisualType(report, primaryResDef.getName(), "ANALYTICS_NNET");
			if(nNetGraph != null) {
				//find the composite visual for the graph
				CompositeVisual compositeVisual = ConversionHelper.findCompositeVisualForGraph(report, nNetGraph);
				if(compositeVisual != null) {
					//find the assessment plot for the composite visual
					Graph assessmentGraph = findGraphInCompositeVisualWithVisualType(compositeVisual, "nnet_assessment");
					if(assessmentGraph != null) {
						//find the parent data definition for the assessment plot
						ParentDataDefinition assessmentPdd = ConversionHelper.findParentDataDefinitionForGraph(report, assessmentGraph);
						if(assessmentPdd != null) {
							//find the assessment plot child data defintions
							List<DataDefinition> childDataDefs = assessmentPdd.getDataDefinitionList();
							if(childDataDefs != null && !childDataDefs.isEmpty()) {
								//find the first child data definition for the current parent data definition 
								DataDefinition childDataDef = childDataDefs.get(0);
								//make sure procedural query is not null
								ProceduralQuery assessmentProcQuery = childDataDef.getProceduralQuery();
								if(assessmentProcQuery != null) {
									//get the "event" argument
									Argument eventArg = ConversionHelper.findArgument(assessmentProcQuery, "event");
									if(eventArg != null) {
										// The event argument must hold a StringValue; any other
										// value type makes this cast throw ClassCastException.
										eventValue = ((StringValue)eventArg.getArgumentValue()).getValue();
									}
									else {
										// Reaching the assessment query without finding an event
										// argument still adds an event argument below, carrying an
										// empty value, because eventValue is no longer null.
										eventValue = "";
									}
								}
							}
						}
					}
				}
			}			
		}

		if(eventValue != null) {
			// The value found on the assessment side is copied to the neural network query as a
			// string argument named event.
			ConversionHelper.addProcQueryArg(neuralNetDataDef.getProceduralQuery(), "event", eventValue, StringValue.class);
		}	

	}
	
	/**
	 * Appends two synthetic items groups to the parent's business items with matching result
	 * definitions on the first child: scoreCodeXrefs over one xref item, and autoTunedParameters
	 * over numHiddenLayers, numNeurons, l1, l2, learningRate and annealingRate. Each group is tied
	 * to its result definition through setSyntheticItemsObjectList.
	 */
	private void addAdditionalNeuralNetResultDefinitions(ParentDataDefinition parentDataDef) {
		DataDefinition neuralNetDataDef = parentDataDef.get(0);
		
		//add a syntheticItems object with an "xref" business item
		SyntheticItems scoreCodeXRefsSynthItems = new SyntheticItems();
		String scoreCodeXRefsSynthName = factory.makeName(SyntheticItems.class);
		scoreCodeXRefsSynthItems.setName(scoreCodeXRefsSynthName);
		List<Item> itemList = new ArrayList<>();
		Item xrefItem = new Item();
		xrefItem.setPurpose("xref");
		xrefItem.setName(factory.makeName(BusinessItem.class));
		itemList.add(xrefItem);
		scoreCodeXRefsSynthItems.setItemList(itemList);
		//add the synthetic items object to the businessItems object of the parent data definition
		parentDataDef.getBusinessItems().add(scoreCodeXRefsSynthItems);
		
		//create a scoreCodeXrefs result definition with the scoreCodeXrefs synth items
		ResultDefinition scoreCodeXrefsResDef = new ResultDefinition();
		scoreCodeXrefsResDef.setPurpose("scoreCodeXrefs");
		scoreCodeXrefsResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> synthItemsList = new ArrayList<>();
		synthItemsList.add(scoreCodeXRefsSynthItems);
		scoreCodeXrefsResDef.setSyntheticItemsObjectList(synthItemsList);
		//add the result def to the result definitions
		List<ResultDefinition> resultDefs = null;
		// resultDefs must end up as the list the data definition holds, because
		// autoTunedParameters is added to it at the end; the else branch fetches it again after
		// attaching the new ResultDefinitions for that reason.
		if(neuralNetDataDef.getResultDefinitions() != null) {
			//there are already other result defs defined, so just get that list 
			resultDefs = neuralNetDataDef.getResultDefinitions().getResultDefinitionList();
			//add the new one
			resultDefs.add(scoreCodeXrefsResDef);
		}
		else {
			//no result defs were defined for the data def, so create a result definitions object
			ResultDefinitions resultDefinitions = new ResultDefinitions();
			//add the new one to it
			resultDefinitions.add(scoreCodeXrefsResDef);
			//add the result defs to the data def
			neuralNetDataDef.setResultDefinitions(resultDefinitions);
			//get the list again to add to it
			resultDefs = neuralNetDataDef.getResultDefinitions().getResultDefinitionList();
		}
		
		//add another syntheticItems with autoTunedParameters 
		SyntheticItems autoTunedParamSynthItems = new SyntheticItems();
		String autoTunedParamSynthName = factory.makeName(SyntheticItems.class);
		autoTunedParamSynthItems.setName(autoTunedParamSynthName);
		List<Item> autoTuneItemList = new ArrayList<>();
		Item numHiddenLayersItem = new Item();
		numHiddenLayersItem.setPurpose("numHiddenLayers");
		numHiddenLayersItem.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add(numHiddenLayersItem);
		Item numNeuronsItem = new Item();
		numNeuronsItem.setPurpose("numNeurons");
		numNeuronsItem.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add(numNeuronsItem);
		Item l1Item = new Item();
		l1Item.setPurpose("l1");
		l1Item.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add(l1Item);
		Item l2Item = new Item();
		l2Item.setPurpose("l2");
		l2Item.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add(l2Item);
		Item learningRateItem = new Item();
		learningRateItem.setPurpose("learningRate");
		learningRateItem.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add(learningRateItem);
		Item annealingRateItem = new Item();
		annealingRateItem.setPurpose("annealingRate");
		annealingRateItem.setName(factory.makeName(BusinessItem.class));
		autoTuneItemList.add(annealingRateItem);
		autoTunedParamSynthItems.setItemList(autoTuneItemList);
		parentDataDef.getBusinessItems().add(autoTunedParamSynthItems);
		ResultDefinition autoTunedParamResDef = new ResultDefinition();
		autoTunedParamResDef.setPurpose("autoTunedParameters");
		autoTunedParamResDef.setName(factory.makeName(ResultDefinition.class));
		List<SyntheticItems> autoTunedParamSynthItemsList = new ArrayList<>();
		autoTunedParamSynthItemsList.add(autoTunedParamSynthItems);
		autoTunedParamResDef.setSyntheticItemsObjectList(autoTunedParamSynthItemsList);
		// Lands in the same list as scoreCodeXrefs, whichever branch produced resultDefs.
		resultDefs.add(autoTunedParamResDef);
	}
	
	/**
	 * Upgrades an assessment parent: may mark it incomplete, adds result definitions, reworks
	 * partition and fit statistic items, adds a maxIterationCount argument and, when a lift result
	 * exists, drops primary. The status is set first because
	 * addAdditionalAssessmentResultDefinitions reads it to decide on the lift, misclassification,
	 * roc and ks groups.
	 */
	private void fixupAssessmentDataDefinition(ParentDataDefinition parentDataDef) {
		DataDefinition assessmentDataDef = parentDataDef.get(0);
		
		boolean depPresent = false;
		boolean eventPresent = false;
		for(ArgumentsChildInterface argChild : assessmentDataDef.getProceduralQuery().getArguments().getArgumentList()) {
			if(argChild instanceof Argument) {
				Argument arg = (Argument)argChild;
				if(arg.getPurpose().equals("dependentVariable")) {
					depPresent = true;
				}
				else if(arg.getPurpose().equals("event") ) {
					eventPresent = true;
				}
			}
		}
		// Incomplete only when neither a dependentVariable nor an event argument is present;
		// either one leaves the status unchanged.
		if(!depPresent && !eventPresent) {
			parentDataDef.setStatus("incomplete");
		}
		
		//add the additional result definitions needed
		addAdditionalAssessmentResultDefinitions(parentDataDef);
		
		//add the needed partition business items
		String primarySynthItemName = null;
		String liftSynthItemName = null;
		String fitStatsSynthItemName = null;

		ResultDefinition primary = null;
		// Scans after the additions above, so a lift result definition just added for an
		// incomplete parent is found here too.
		for(ResultDefinition resDef : parentDataDef.get(0).getResultDefinitions().getResultDefinitionList()) {
			if(resDef.getPurpose().equals("primary")) {
				primary = resDef;
				primarySynthItemName = resDef.getSyntheticItemsNameList().get(0);
				// The primary result definition is switched to the truncate max rows behavior.
				resDef.setMaxRowsBehavior("truncate");
			}
			else if(resDef.getPurpose().equals("lift")) {
				liftSynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
			else if(resDef.getPurpose().equals("fitStatistics")) {
				fitStatsSynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
		}
		
		for(BusinessItemsContentInterface businessContent : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
			if(businessContent instanceof SyntheticItems) {
				SyntheticItems synthItems = (SyntheticItems)businessContent;
				// In the primary group, existing value items are renamed to partition instead of
				// new items being added.
				if(synthItems.getName().equals(primarySynthItemName)) {
					for(Item item : synthItems.getItemList()) {
						if(item.getPurpose().equals("value")) {
							item.setPurpose("partition");
						}
					}
				}
				else if(synthItems.getName().equals(liftSynthItemName)) {
					// The lift group gets one new partition item appended, including a lift group
					// created moments earlier for an incomplete parent.
					Item item = new Item();
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("partition");
					synthItems.getItemList().add(item);
				}
				else if(synthItems.getName().equals(fitStatsSynthItemName)) { 
					// One Item object is reused: after each new name and purpose a copy is added,
					// giving twelve list entries from validateAse through countUnusedTrain in the
					// order shown.
					Item item = new Item();
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("validateAse");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("validateAseLabel");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("misclassification");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("misclassificationLabel");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("validateMisclassification");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("validateMisclassificationLabel");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("eventLabel");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("eventString");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("countUsedValidate");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("countUnusedValidate");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("countUsedTrain");
					synthItems.getItemList().add((Item)item.copy());
					item.setName(factory.makeName(BusinessItem.class));
					item.setPurpose("countUnusedTrain");
					synthItems.getItemList().add((Item)item.copy());
				}
			}
		}

		//add the maxIterationCount arg
		Argument maxIterCountArg = new Argument();
		maxIterCountArg.setPurpose("maxIterationCount");
		IntValue maxIterCount = new IntValue();
		// An iteration cap of 50 is added to the assessment query in every case.
		maxIterCount.setValue(50);
		maxIterCountArg.setArgumentValue(maxIterCount);
		assessmentDataDef.getProceduralQuery().getArguments().add(maxIterCountArg);	
		
		// With a lift result definition present, primary is removed, so addAdditionalTables later
		// builds a lift table instead of a primary table for this parent.
		if(liftSynthItemName != null) {
			//remove the primary result definition when a lift result definition exists
			parentDataDef.get(0).getResultDefinitions().getResultDefinitionList().remove(primary);
		}

	}
	
	/**
	 * Adds a relativeImportance group of label, importance and standardDeviation unless one
	 * already exists, and, for incomplete parents, lift, misclassification, roc and ks groups with
	 * result definitions. The first child must already hold result definitions, as their list is
	 * used directly.
	 */
	private void addAdditionalAssessmentResultDefinitions(ParentDataDefinition parentDataDef) {
		DataDefinition assessmentDataDef = parentDataDef.get(0);
		List<ResultDefinition> resultDefs = assessmentDataDef.getResultDefinitions().getResultDefinitionList();
		// Stops at the first relativeImportance result definition; one is enough to skip creating
		// another.
		boolean relImpExists = false;
		for(ResultDefinition resultDef : resultDefs) {
			if(resultDef.getPurpose().equals("relativeImportance")) {
				relImpExists = true;
				break;
			}
		}
		
		//check if relativeImportance is in the result defs for this data object
		if(!relImpExists) {
			//create a relative importance syntheticItems object
			SyntheticItems relImpSynthItems = new SyntheticItems();
			String relImpSynthName = factory.makeName(SyntheticItems.class);
			relImpSynthItems.setName(relImpSynthName);
			List<Item> itemList = new ArrayList<>();
			Item labelItem = new Item();
			labelItem.setPurpose("label");
			labelItem.setName(factory.makeName(BusinessItem.class));
			itemList.add(labelItem);
			Item importanceItem = new Item();
			importanceItem.setPurpose("importance");
			importanceItem.setName(factory.makeName(BusinessItem.class));
			itemList.add(importanceItem);
			Item stdDevItem = new Item();
			stdDevItem.setPurpose("standardDeviation");
			stdDevItem.setName(factory.makeName(BusinessItem.class));
			itemList.add(stdDevItem);		
			relImpSynthItems.setItemList(itemList);
			//add the synthetic items object to the businessItems object of the parent data definition
			parentDataDef.getBusinessItems().add(relImpSynthItems);
			
			//create a relative importance ResultDefinition
			ResultDefinition relImpResultDef = new ResultDefinition();
			relImpResultDef.setName(factory.makeName(ResultDefinition.class));
			relImpResultDef.setPurpose("relativeImportance");
			List<SyntheticItems> synthItemList = new ArrayList<>();
			synthItemList.add(relImpSynthItems);
			relImpResultDef.setSyntheticItemsObjectList(synthItemList);
			
			//add the new result definition to the list of result definitions
			resultDefs.add(relImpResultDef);			
		}
		// Only parents whose status is incomplete get the four extra groups; a null or other
		// status leaves just the relative importance addition.
		if(parentDataDef.getStatus() != null && parentDataDef.getStatus().equals("incomplete")) {
			SyntheticItems liftSynthItems = new SyntheticItems();
			String liftSynthName = factory.makeName(SyntheticItems.class);
			liftSynthItems.setName(liftSynthName);
			List<Item> liftItemList = new ArrayList<>();
			//percentile
			Item item = new Item();
			// A single Item is reused across all four groups below; each list entry is a copy
			// taken right after its purpose and name are set. The lift group ends with eight
			// items, misclassification with five, roc with four and ks with five.
			item.setPurpose("percentile");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//observationCount
			item.setPurpose("observationCount");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//eventCount
			item.setPurpose("eventCount");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//lift
			item.setPurpose("lift");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//liftBest
			item.setPurpose("liftBest");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//cumulativeLift
			item.setPurpose("cumulativeLift");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//cumulativeLiftBest
			item.setPurpose("cumulativeLiftBest");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());
			//partition
			item.setPurpose("partition");
			item.setName(factory.makeName(BusinessItem.class));
			liftItemList.add((Item)item.copy());				
			liftSynthItems.setItemList(liftItemList);
			// Each group goes to the parent's business items, where later scans find it by name
			// through its result definition.
			parentDataDef.getBusinessItems().add(liftSynthItems);
			
			ResultDefinition liftResultDef = new ResultDefinition();
			liftResultDef.setName(factory.makeName(ResultDefinition.class));
			liftResultDef.setPurpose("lift");
			List<SyntheticItems> synthItemList = new ArrayList<>();
			synthItemList.add(liftSynthItems);
			liftResultDef.setSyntheticItemsObjectList(synthItemList);
			
			// Added to the list the first child holds, so fixupAssessmentDataDefinition sees the
			// lift result when it scans result definitions next.
			resultDefs.add(liftResultDef);
			
			//misclassification
			SyntheticItems misclassSynthItems = new SyntheticItems();
			String misclassSynthName = factory.makeName(SyntheticItems.class);
			misclassSynthItems.setName(misclassSynthName);
			List<Item> misclassItemList = new ArrayList<>();
			//response
			item.setPurpose("response");
			item.setName(factory.makeName(BusinessItem.class));
			misclassItemList.add((Item)item.copy());
			//event
			item.setPurpose("event");
			item.setName(factory.makeName(BusinessItem.class));
			misclassItemList.add((Item)item.copy());
			//value
			item.setPurpose("value");
			item.setName(factory.makeName(BusinessItem.class));
			misclassItemList.add((Item)item.copy());	
			//frequency
			item.setPurpose("frequency");
			item.setName(factory.makeName(BusinessItem.class));
			misclassItemList.add((Item)item.copy());
			//partition
			item.setPurpose("partition");
			item.setName(factory.makeName(BusinessItem.class));
			misclassItemList.add((Item)item.copy());		
			misclassSynthItems.setItemList(misclassItemList);
			parentDataDef.getBusinessItems().add(misclassSynthItems);
			
			ResultDefinition misclassResultDef = new ResultDefinition();
			misclassResultDef.setName(factory.makeName(ResultDefinition.class));
			misclassResultDef.setPurpose("misclassification");
			List<SyntheticItems> misclassSynthItemList = new ArrayList<>();
			misclassSynthItemList.add(misclassSynthItems);
			misclassResultDef.setSyntheticItemsObjectList(misclassSynthItemList);
			
			resultDefs.add(misclassResultDef);
			
			//ROC
			SyntheticItems rocSynthItems = new SyntheticItems();
			String rocSynthName = factory.makeName(SyntheticItems.class);
			rocSynthItems.setName(rocSynthName);
			List<Item> rocItemList = new ArrayList<>();
			//CutOff
			item.setPurpose("cutOff");
			item.setName(factory.makeName(BusinessItem.class));
			rocItemList.add((Item)item.copy());
			//Sensitivity
			item.setPurpose("sensitivity");
			item.setName(factory.makeName(BusinessItem.class));
			rocItemList.add((Item)item.copy());
			//OneMinusSpecificity
			item.setPurpose("oneMinusSpecificity");
			item.setName(factory.makeName(BusinessItem.class));
			rocItemList.add((Item)item.copy());
			//Partition
			item.setPurpose("partition");
			item.setName(factory.makeName(BusinessItem.class));
			rocItemList.add((Item)item.copy());	
			
			rocSynthItems.setItemList(rocItemList);
			parentDataDef.getBusinessItems().add(rocSynthItems);
					
			ResultDefinition rocResultDef = new ResultDefinition();
			rocResultDef.setName(factory.makeName(ResultDefinition.class));
			rocResultDef.setPurpose("roc");
			List<SyntheticItems> rocSynthItemList = new ArrayList<>();
			rocSynthItemList.add(rocSynthItems);
			rocResultDef.setSyntheticItemsObjectList(rocSynthItemList);
			
			resultDefs.add(rocResultDef);
			
			//KS
			SyntheticItems ksSynthItems = new SyntheticItems();
			String ksSynthName = factory.makeName(SyntheticItems.class);
			ksSynthItems.setName(ksSynthName);
			List<Item> ksItemList = new ArrayList<>();
			//MaxSeparation
			item.setPurpose("maxSeparation");
			item.setName(factory.makeName(BusinessItem.class));
			ksItemList.add((Item)item.copy());
			//Sensitivity
			item.setPurpose("sensitivity");
			item.setName(factory.makeName(BusinessItem.class));
			ksItemList.add((Item)item.copy());
			//OneMinusSpecificity
			item.setPurpose("oneMinusSpecificity");
			item.setName(factory.makeName(BusinessItem.class));
			ksItemList.add((Item)item.copy());
			//CutOff
			item.setPurpose("cutOff");
			item.setName(factory.makeName(BusinessItem.class));
			ksItemList.add((Item)item.copy());	
			//Partition
			item.setPurpose("partition");
			item.setName(factory.makeName(BusinessItem.class));
			ksItemList.add((Item)item.copy());	
			ksSynthItems.setItemList(ksItemList);
			parentDataDef.getBusinessItems().add(ksSynthItems);
					
			ResultDefinition ksResultDef = new ResultDefinition();
			ksResultDef.setName(factory.makeName(ResultDefinition.class));
			// The ks result definition gets no supplemental table; addAdditionalTables builds
			// tables only for primary, lift, misclassification, roc and fitStatistics.
			ksResultDef.setPurpose("ks");
			List<SyntheticItems> ksSynthItemList = new ArrayList<>();
			ksSynthItemList.add(ksSynthItems);
			ksResultDef.setSyntheticItemsObjectList(ksSynthItemList);
			
			resultDefs.add(ksResultDef);
		}

	}
	
	/**
	 * Rewrites the network graph's StatGraph XML: the data name map entry model becomes
	 * NetworkDiagram, the LayoutOverlayMap holding a NetworkPlot becomes a LayoutRegion holding a
	 * NetworkDiagram, and legend graph names point at NetworkDiagram. updateStatGraphXML is called
	 * last, once every DOM edit is done.
	 */
	private void fixupNeuralNetGraph(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		Element entryParm = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
		entryParm.setAttribute("model", "NetworkDiagram");
		changeDataNameMapEntry(processor);
		changeLayoutOverlayMapToLayoutRegion(processor);
		changeLayoutGlobalLegend(processor);
		
		processor.updateStatGraphXML();
	}
	
	/**
	 * Requires LayoutOverlayMap to be a direct child of StatGraph with a NetworkPlot inside;
	 * insertBefore throws a DOMException when the reference node is not a child of StatGraph.
	 */
	private void changeLayoutOverlayMapToLayoutRegion(StatGraphProcessor processor) {
		Element statGraph = processor.getElement("StatGraph");
		Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlayMap");
		Element layoutRegion = processor.createElement("LayoutRegion");
		Element networkPlot = processor.getElement("StatGraph//LayoutOverlayMap//NetworkPlot");
		// Inserting before the overlay and removing the overlay at the end puts the region at the
		// overlay's position among StatGraph's children.
		statGraph.insertBefore(layoutRegion, layoutOverlay);
		// The path names the region inserted just above, so that insert has to happen first.
		Element networkDiagram = processor.createElement("StatGraph//LayoutRegion", "NetworkDiagram");

		for(int i = 0; i < networkPlot.getAttributes().getLength(); i++) {
			Node item = networkPlot.getAttributes().item(i);
			if( item.getNodeName().equals("name")) {
				String label = item.getNodeValue();
				// replaceAll reads Plot as a regular expression, which here matches only that
				// literal text; a name such as NetworkPlot1 becomes NetworkDiagram1.
				label = label.replaceAll("Plot", "Diagram");
				processor.createOrUpdateAttrValue("StatGraph//LayoutRegion//NetworkDiagram", item.getNodeName(), label);
			}else if(!item.getNodeName().equals("x") && !item.getNodeName().equals("y")) {
				// Every other attribute except x and y is copied with its value unchanged.
				processor.createOrUpdateAttrValue("StatGraph//LayoutRegion//NetworkDiagram", item.getNodeName(), item.getNodeValue());
			}
		}
		//move the NetworkPlot child nodes to the NetworkDiagram, starting at index 1
		for(int i = 1; i < networkPlot.getChildNodes().getLength(); i++) {
			// appendChild takes each node out of NetworkPlot, since a DOM node has a single
			// parent.
			networkDiagram.appendChild(networkPlot.getChildNodes().item(i));
		}
		
		// Removing the overlay also drops the NetworkPlot and whatever children stayed in it.
		statGraph.removeChild(layoutOverlay);
	}
	
	private void changeDataNameMapEntry(StatGraphProcessor processor) {
		Element entryParm = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
		entryParm.setAttribute("model", "NetworkDiagram");
	}
	
	/**
	 * Sets the GraphNames Value text of the legend's children to NetworkDiagram, stepping by two
	 * from index 1, which lands on element children when each is preceded by a whitespace text
	 * node, as in indented XML.
	 */
	private void changeLayoutGlobalLegend(StatGraphProcessor processor) {
		Element layoutGlobalLegend = processor.getElement("StatGraph//LayoutGlobalLegend");
		//visit every second child node, starting at index 1
		for(int i = 1; i < layoutGlobalLegend.getChildNodes().getLength(); i+=2) {
			Element value = processor.getElement(layoutGlobalLegend.getChildNodes().item(i), "GraphNames//Value");
			value.setTextContent("NetworkDiagram");
		}
	}
	
	/**
	 * For the iteration history graph: drops the selectable attribute from the SeriesPlot, gives
	 * the x axis integer linear options, then writes the XML back.
	 */
	private void fixupNNetIterationHistory(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		//remove the "selectable" attribute from the SeriesPlot object
		Element seriesPlotParm = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot");
		seriesPlotParm.removeAttribute("selectable");
		
		addLinearOptsToXAxisOpts(processor);
		
		processor.updateStatGraphXML();
	}
	
	/**
	 * Nests XAxisOpts, then LinearOpts with integer set to true, then an empty
	 * TickValueFormatOpts.
	 */
	private void addLinearOptsToXAxisOpts(StatGraphProcessor processor) {
		Element xAxisOpts = processor.getElement("StatGraph//LayoutOverlay//XAxisOpts");
		Element linearOpts = processor.createElement(xAxisOpts, "LinearOpts");
		linearOpts.setAttribute("integer", "true");
		processor.createElement(linearOpts, "TickValueFormatOpts");
	}
	
	/**
	 * Moves assessmentType, and for graphLift also liftStatistic, from the query into editor
	 * properties, strips the StatGraph border, removes empty series plots and resets axes, and for
	 * incomplete parents points the series plots at the lift result. Example: graphLift with
	 * liftStatistic S gives assessmentType lift and liftType S; roc stays roc; no argument gives
	 * lift.
	 */
	private void fixupNNetAssessment(Graph graph) {
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		//editor props
		Map<String,String> editorPropsMap = new HashMap<>(); 
		// The graph's data definition must be a ParentDataDefinition, or this cast throws
		// ClassCastException.
		ParentDataDefinition parentDataDef = (ParentDataDefinition)graph.getDataDefinition();
		ProceduralQuery procQuery = parentDataDef.get(0).getProceduralQuery();
		Argument assessTypeArg = ConversionHelper.findArgument(procQuery, "assessmentType");
		if(assessTypeArg != null) {
			// The argument object is already held, so removing it from the query first still
			// leaves its value readable.
			ConversionHelper.removeProcQueryArg(procQuery, "assessmentType");
			String assessmentType = ((StringValue)assessTypeArg.getArgumentValue()).getValue();
			if(assessmentType.equals("graphLift")) {
				editorPropsMap.put("assessmentType", "lift");
				Argument liftStatArg = ConversionHelper.findArgument(procQuery, "liftStatistic");
				ConversionHelper.removeProcQueryArg(procQuery, "liftStatistic");
				// For graphLift a liftStatistic argument holding a StringValue is required;
				// without one liftStatArg is null and this call throws NullPointerException.
				String liftStat = ((StringValue)liftStatArg.getArgumentValue()).getValue();
				editorPropsMap.put("liftType", liftStat);
			}
			else {
				editorPropsMap.put("assessmentType", assessmentType);
			}
		}
		else {
			editorPropsMap.put("assessmentType", "lift");
		}
		
		VisualElementHelper.addEditorPropsToElement(graph, editorPropsMap);
		
		//remove the border attribute in StatGraph
		Element statGraphParm = processor.getElement("StatGraph");
		statGraphParm.removeAttribute("border");
		
		//remove the empty SeriesPlots and reset the axis options
		this.removeSeriesPlots(processor);
		
		// Reads the status set by fixupAssessmentDataDefinition; only incomplete parents have
		// their series plots pointed at the lift result.
		String status = ((ParentDataDefinition)graph.getDataDefinition()).getStatus();
		if( (status != null) && (status.equals("incomplete")) ) {
			updateSeriesPlotForIncomplete(processor);
		}

		processor.updateStatGraphXML();
	}
	
	/**
	 * Removes series plots with no child nodes, removes XAxisOpts, and strips every YAxisOpts
	 * attribute except label, which becomes Cumulative Lift.
	 */
	private void removeSeriesPlots(StatGraphProcessor processor) {
		Element layoutOverlayElement = processor.getElement("StatGraph//LayoutOverlay");
		List<Element> seriesPlotList = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
		List<Element> plotsToRemove = new ArrayList<>();
		for(Element seriesPlot: seriesPlotList) {
			Node firstChild = seriesPlot.getFirstChild();
			// A plot whose only child is a whitespace text node still has a first child and is
			// kept.
			if(firstChild == null) {
				//this plot has no content so remove it
				plotsToRemove.add(seriesPlot);
			}
		}
		// Removal waits for a second loop so no plot is detached while the list is being checked.
		for(Element plot : plotsToRemove) {
			layoutOverlayElement.removeChild(plot);
		}
		
		Element xAxisOpts = processor.getElement("StatGraph//LayoutOverlay//XAxisOpts");
		layoutOverlayElement.removeChild(xAxisOpts);
		
		Element yAxisOpts = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts");
		// Attributes are collected first and removed afterwards, since removing from the
		// NamedNodeMap inside the index loop would shift later attributes and skip some.
		List<Node> nodesToRemove = new ArrayList<>();
		for(int i = 0; i < yAxisOpts.getAttributes().getLength(); i++) {
			Node item = yAxisOpts.getAttributes().item(i);
			if(item.getNodeName().equals("label")) {
				item.setNodeValue("Cumulative Lift");
			}else {
				nodesToRemove.add(item);
			}
		}
		for(Node node : nodesToRemove) {
			yAxisOpts.removeAttribute(node.getNodeName());
		}
	}

	/**
	 * Points every remaining series plot at the lift result: x becomes the lift result name, a
	 * hash and the percentile item name, and the YVars value text has its placeholder names
	 * replaced. Example: lift result L with items P, C and B for percentile, cumulativeLift and
	 * cumulativeLiftBest gives x L#P and turns unknownDataName#targetMean into L#C.
	 */
	private void updateSeriesPlotForIncomplete(StatGraphProcessor processor) {
		String liftResDefName = null;
		String liftResDefSynthItemsName = null;		
		String percentile = null;
		String cumulativeLift = null;
		String cumulativeLiftBest = null;
		ParentDataDefinition parentDataDef = (ParentDataDefinition)processor.getGraph().getDataDefinition();

		for(ResultDefinition resDef : parentDataDef.get(0).getResultDefinitions().getResultDefinitionList()) {
			if(resDef.getPurpose().equals("lift")) {
				// The last lift result definition wins; with none, both names stay null and string
				// concatenation writes the text null into x.
				liftResDefName = resDef.getName();
				liftResDefSynthItemsName = resDef.getSyntheticItemsNameList().get(0);
			}
		}
			
		for(BusinessItemsContentInterface businessItem : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
			if(businessItem instanceof SyntheticItems) {
				SyntheticItems synthItems = (SyntheticItems)businessItem;
				if(synthItems.getName().equals(liftResDefSynthItemsName)) {
					for(Item item : synthItems.getItemList()) {
						if(item.getPurpose().equals("percentile")) {
							percentile = item.getName();
						}
						else if(item.getPurpose().equals("cumulativeLift")) {
							cumulativeLift = item.getName();
						}
						else if(item.getPurpose().equals("cumulativeLiftBest")) {
							cumulativeLiftBest = item.getName();
						}
					}
				}
			}
		}
		
		List<Element> seriesPlots = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
		for(Element plot : seriesPlots) {
			plot.setAttribute("x", liftResDefName + "#" + percentile);
			
			Element value = processor.getElement(plot, "YVars//Value");
			String textContent = value.getTextContent();
			// String.replace swaps every literal occurrence; a null replacement throws
			// NullPointerException, so the lift group must hold cumulativeLift and
			// cumulativeLiftBest items.
			textContent = textContent.replace("unknownDataName", liftResDefName);
			textContent = textContent.replace("targetMean", cumulativeLift);
			textContent = textContent.replace("predictedMean", cumulativeLiftBest);
			value.setTextContent(textContent);
		}
	}
	
	private void fixupTable(Table table) {
		//clear the visible setting on all columns
		for(ColumnsChildInterface colChild : table.getColumns().getColumnsList()) {
			Column column = (Column)colChild;
			column.setVisible(null);
		}
	}
	
	/**
	 * Builds supplemental tables for one assessment parent from its first child's result
	 * definitions: primary, lift, misclassification and roc tables only when that result
	 * definition exists, and a fitStatistics table in every case. Each table refers to its result
	 * definition names and the parent's name and has one column per chosen item name; it is
	 * appended to the report's visual elements and, with its name, to each composite visual
	 * showing this parent.
	 */
	private void addAdditionalTables(List<VisualElement> elements, ParentDataDefinition parentDataDef) {
		//create a primary, fitStatistics, lift, misclassification, and ROC table and associate to the data def
		
		DataDefinition assessDataDef = parentDataDef.get(0);
		List<String> dataDefNameList = new ArrayList<>();
		// One list, shared by all tables built here, holding only the parent's name.
		dataDefNameList.add(parentDataDef.getName());
		
		String primarySynthItemName = null;				
		String fitStatsSynthItemName = null;
		String liftSynthItemName = null;
		String misclassSynthItemName = null;
		String rocSynthItemName = null;
		
		Table primaryTable = new Table();
		Table fitStatsTable = new Table();
		Table liftTable = new Table();
		Table misclassTable = new Table();
		Table rocTable = new Table();
		
		List<String> suppTableNamesToAdd = new ArrayList<>();
		List<Table> suppTablesToAdd = new ArrayList<>();

		List<String> primaryResDefNameList = new ArrayList<>();
		List<String> fitStatsResDefNameList = new ArrayList<>();
		List<String> liftResDefNameList = new ArrayList<>();
		List<String> misclassResDefNameList = new ArrayList<>();
		List<String> rocResDefNameList = new ArrayList<>();

		// A later result definition with the same purpose adds its name to the list but replaces
		// the synthetic items name, so columns come from the last one.
		for(ResultDefinition resDef : assessDataDef.getResultDefinitions().getResultDefinitionList()) {
			//create a lists for each of the result definition types (primary, fitStatistics, lift, misclassification, roc)
			if(resDef.getPurpose().equals("primary")) {
				primaryResDefNameList.add(resDef.getName());
				primarySynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
			else if(resDef.getPurpose().equals("fitStatistics")) {
				fitStatsResDefNameList.add(resDef.getName());
				fitStatsSynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
			else if(resDef.getPurpose().equals("lift")) {
				liftResDefNameList.add(resDef.getName());
				liftSynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
			else if(resDef.getPurpose().equals("misclassification")) {
				misclassResDefNameList.add(resDef.getName());
				misclassSynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
			else if(resDef.getPurpose().equals("roc")) {
				rocResDefNameList.add(resDef.getName());
				rocSynthItemName = resDef.getSyntheticItemsNameList().get(0);
			}
		}
		

		//build primaryTable
		if(primarySynthItemName != null) {
			// fixupAssessmentDataDefinition removes primary whenever it found a lift result, so in
			// that case this branch is skipped and only the lift table is built.
			primaryTable.setResultDefinitionList(primaryResDefNameList);
			String primaryTableName = factory.makeName(Table.class);
			primaryTable.setName(primaryTableName);
			suppTableNamesToAdd.add(primaryTableName);
			primaryTable.setDataDefinitionNameList(dataDefNameList);
			List<String> primaryColumnsToAdd = new ArrayList<>();
			for(BusinessItemsContentInterface businessContent : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
				if(businessContent instanceof SyntheticItems) {
					SyntheticItems synthItems = (SyntheticItems)businessContent;
					if(synthItems.getName().equals(primarySynthItemName)) {
						for(Item item : synthItems.getItemList()) {
							// Partition items are left out here and in the lift, misclassification
							// and roc tables; the five item misclassification group from an
							// incomplete parent yields four columns.
							if(!item.getPurpose().equals("partition")) {
								primaryColumnsToAdd.add(item.getName());
							}
						}
					}
				}
			}
			Columns primaryColumns = new Columns();
			for(String variable: primaryColumnsToAdd) {
				Column column = new Column();
				column.setVariable(variable);
				primaryColumns.add(column);
			}
			primaryTable.setColumns(primaryColumns);
			
			elements.add(primaryTable);
			suppTablesToAdd.add(primaryTable);
		}
		
		//build liftTable
		if(liftSynthItemName != null) {
			liftTable.setResultDefinitionList(liftResDefNameList);
			String liftTableName = factory.makeName(Table.class);
			liftTable.setName(liftTableName);
			suppTableNamesToAdd.add(liftTableName);
			liftTable.setDataDefinitionNameList(dataDefNameList);
			List<String> liftColumnsToAdd = new ArrayList<>();
			for(BusinessItemsContentInterface businessContent : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
				if(businessContent instanceof SyntheticItems) {
					SyntheticItems synthItems = (SyntheticItems)businessContent;
					if(synthItems.getName().equals(liftSynthItemName)) {
						for(Item item : synthItems.getItemList()) {
							if(!item.getPurpose().equals("partition")) {
								liftColumnsToAdd.add(item.getName());
							}
						}
					}
				}
			}
			Columns liftColumns = new Columns();
			for(String variable: liftColumnsToAdd) {
				Column column = new Column();
				column.setVariable(variable);
				liftColumns.add(column);
			}
			liftTable.setColumns(liftColumns);
			// Only the lift table gets the modeTable presentation.
			liftTable.setPresentation("modeTable");
			
			elements.add(liftTable);
			suppTablesToAdd.add(liftTable);
		}
		
		//build misclassTable
		if(misclassSynthItemName != null) {
			misclassTable.setResultDefinitionList(misclassResDefNameList);
			String misclassTableName = factory.makeName(Table.class);
			misclassTable.setName(misclassTableName);
			suppTableNamesToAdd.add(misclassTableName);
			misclassTable.setDataDefinitionNameList(dataDefNameList);
			List<String> misclassColumnsToAdd = new ArrayList<>();
			for(BusinessItemsContentInterface businessContent : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
				if(businessContent instanceof SyntheticItems) {
					SyntheticItems synthItems = (SyntheticItems)businessContent;
					if(synthItems.getName().equals(misclassSynthItemName)) {
						for(Item item : synthItems.getItemList()) {
							if(!item.getPurpose().equals("partition")) {
								misclassColumnsToAdd.add(item.getName());
							}
						}
					}
				}
			}
			Columns misclassColumns = new Columns();
			for(String variable: misclassColumnsToAdd) {
				Column column = new Column();
				column.setVariable(variable);
				misclassColumns.add(column);
			}
			misclassTable.setColumns(misclassColumns);
			
			elements.add(misclassTable);
			suppTablesToAdd.add(misclassTable);
		}
		
		//build rocTable
		if(rocSynthItemName != null) {
			rocTable.setResultDefinitionList(rocResDefNameList);
			String rocTableName = factory.makeName(Table.class);
			rocTable.setName(rocTableName);
			suppTableNamesToAdd.add(rocTableName);
			rocTable.setDataDefinitionNameList(dataDefNameList);
			List<String> rocColumnsToAdd = new ArrayList<>();
			for(BusinessItemsContentInterface businessContent : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
				if(businessContent instanceof SyntheticItems) {
					SyntheticItems synthItems = (SyntheticItems)businessContent;
					if(synthItems.getName().equals(rocSynthItemName)) {
						for(Item item : synthItems.getItemList()) {
							if(!item.getPurpose().equals("partition")) {
								rocColumnsToAdd.add(item.getName());
							}
						}
					}
				}
			}
			Columns rocColumns = new Columns();
			for(String variable: rocColumnsToAdd) {
				Column column = new Column();
				column.setVariable(variable);
				rocColumns.add(column);
			}
			rocTable.setColumns(rocColumns);
			
			elements.add(rocTable);
			suppTablesToAdd.add(rocTable);
		}
		
		//build fitStatsTable
		fitStatsTable.setResultDefinitionList(fitStatsResDefNameList);
		// Built even without a fitStatistics result definition; then its result definition list is
		// empty and, with a null synthetic items name, no group matches, so it has no columns.
		String fitStatsTableName = factory.makeName(Table.class);
		fitStatsTable.setName(fitStatsTableName);
		suppTableNamesToAdd.add(fitStatsTableName);
		fitStatsTable.setDataDefinitionNameList(dataDefNameList);
		List<String> fitStatsColumnsToAdd = new ArrayList<>();
		for(BusinessItemsContentInterface businessContent : parentDataDef.getBusinessItems().getBusinessItemsContentList()) {
			if(businessContent instanceof SyntheticItems) {
				SyntheticItems synthItems = (SyntheticItems)businessContent;
				if(synthItems.getName().equals(fitStatsSynthItemName)) {
					for(Item item : synthItems.getItemList()) {
						// Only ase, countUsed and countUnused items become columns, in the group's
						// item order.
						if(item.getPurpose().equals("ase")) {
							fitStatsColumnsToAdd.add(item.getName());
						}
						else if(item.getPurpose().equals("countUsed")) {
							fitStatsColumnsToAdd.add(item.getName());
						}
						else if(item.getPurpose().equals("countUnused")) {
							fitStatsColumnsToAdd.add(item.getName());
						}
					}
				}
			}
		}
		Columns fitStatsColumns = new Columns();
		for(String variable: fitStatsColumnsToAdd) {
			Column column = new Column();
			column.setVariable(variable);
			fitStatsColumns.add(column);
		}
		fitStatsTable.setColumns(fitStatsColumns);
		
		// Tables are appended in the order primary, lift, misclassification, roc, fitStatistics,
		// and the composite supplemental lists receive them in the same order.
		elements.add(fitStatsTable);
		suppTablesToAdd.add(fitStatsTable);
		
		//check all composite visuals to see if associated to this data def
		for(CompositeVisual compositeVis : report.getCompositeVisuals().getCompositeVisualList()) {
			// Gathers the data names of the visual elements each member references; a composite
			// whose members include any visual using this parent gets all the tables.
			List<String> possibleDataDefNames = new ArrayList<>();
			String veRef = null;
			for(CompositeMember member : compositeVis.getCompositeMemberList()) {
				veRef = member.getReference();
				for(VisualElement vizElm : report.getVisualElements().getVisualElementList() ) {
					if(vizElm.getName().equals(veRef)) {
						// Duplicate data names are skipped, and the break keeps only the first
						// element whose name equals the member's reference.
						if(!possibleDataDefNames.contains(vizElm.getDataName())) {
							possibleDataDefNames.add(vizElm.getDataName());
						}
						break;
					}
				}
			}
			if( possibleDataDefNames.contains(parentDataDef.getName()) ) {
				//if any of the names is the same, associate these suppTables to the compositeVisual as well
				compositeVis.getSupplementalVisualList().addAll(suppTableNamesToAdd);
				// Names and objects are appended in matching order to the composite's two
				// supplemental lists.
				compositeVis.getSupplementalVisualObjectList().addAll(suppTablesToAdd);
			}
		}
	}
	
	/**
	 * Returns the last graph whose result definition list contains the given name, or null when
	 * none does.
	 */
	private Graph findGraphForResultDefinitionWithVisualType(SASReport report, String primaryResDefName, String visualType) {
		Graph retval = null;
		
		for(VisualElement visualElement : report.getVisualElements().getVisualElementList()) {
			if(visualElement instanceof Graph) {
				Graph graph = (Graph)visualElement;
				if(graph.getResultDefinitionList().contains(primaryResDefName)) {
					retval = graph;
				}
			}
		}
		
		return retval;
	}

	/**
	 * Returns the last graph member having any editor property whose value equals visualType,
	 * whatever the property key, or null when none does; every graph member must have editor
	 * properties here.
	 */
	private Graph findGraphInCompositeVisualWithVisualType(CompositeVisual compositeVisual, String visualType) {
		Graph retval = null;
		
		for(CompositeMember compositeMember : compositeVisual.getCompositeMemberList()) {
			VisualElement visualElement = compositeMember.getReferenceObject();
			if(visualElement instanceof Graph) {
				Graph graph = (Graph)visualElement;
				for(EditorProperty editorProp :graph.getEditorProperties().getEditorPropertyList()) {
					if(editorProp.getValue().equals(visualType)) {
						retval = graph;
					}
				}
			}
		}
		
		return retval;
	}
	
}
