package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.Set;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.geomap.LookupDataItem;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItemSet;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.util.ReportStructure;
import com.ralnoro.bireport.models.util.StructureUtils;

import java.util.ArrayList;
import java.util.List;

public class SyntheticItemsConverter81to82 {

	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

	private UniqueNameFactory nameFactory;
	private SASReport sasReport;

	public SyntheticItemsConverter81to82(SASReport sasReport, UniqueNameFactory nameFactory) {
		this.nameFactory = nameFactory;
		this.sasReport = sasReport;
	}

	/**
	 * Given a report structure, this class is responsible for converting Result Items to Synthetic Items, 
	 * throughout the structure and updating the necessary combination of argument groups and children in
	 * procedural query block.
	 */
	public void convertToSyntheticItems() {
		DataDefinitions dataDefinitions = sasReport.getDataDefinitions();

		List<DataDefinition> parentDataDefinitions = dataDefinitions.getDataDefinitionList();

		// Only ParentDataDefinition entries are walked; other top-level definitions are left
		// unchanged.
		for( DataDefinition parentDataDefinition : parentDataDefinitions ) {
			if( parentDataDefinition instanceof ParentDataDefinition ) {
				List<DataDefinition> dataDefinitionList = ((ParentDataDefinition) parentDataDefinition).getDataDefinitionList();

				// A parent with no child definitions or no BusinessItems stops the whole
				// conversion with an IllegalArgumentException.
				if( dataDefinitionList == null || dataDefinitionList.isEmpty() ) {
					String message = Utils.getMessage("bireport.models.version.converter.no.datadefinition.found.txt");
					reportLogger.error(message);
					throw new IllegalArgumentException(message);
				}
				BusinessItems businessItems = parentDataDefinition.getBusinessItems();
				if ( businessItems == null ) {
					String message = Utils.getMessage("bireport.models.version.converter.no.businessitems.found.txt");
					reportLogger.error(message);
					throw new IllegalArgumentException(message);
				}
				convertToSyntheticItems(businessItems, dataDefinitionList);
			
			}
		}
	}

	/**
	 * The calling method for handling conversions.
	 * @param businessItems
	 * @param dataDefinitionList
	 */
	private void convertToSyntheticItems(BusinessItems businessItems, List<DataDefinition> dataDefinitionList){

		for( DataDefinition dataDefinition : dataDefinitionList ) {
			ResultDefinitions resultDefinitions = dataDefinition.getResultDefinitions();
			if (resultDefinitions != null ){
				// only looking for procedural query definitions
				ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
				if (isQueryConvertible(proceduralQuery)){
					convertToSyntheticItems(businessItems, resultDefinitions, proceduralQuery);
				}
			}
		}
	}

	/**
	 * Checks for the convertable procedural queries herein.
	 * @param ProceduralQuery
	 * @return boolean 
	 */
	private boolean isQueryConvertible(ProceduralQuery proceduralQuery){

		boolean isConvertible = false;

		if ( proceduralQuery != null ){

			String procType = proceduralQuery.getType();

			// getType must be non-null here; a null type throws NullPointerException from the
			// string switch.
			switch (procType){
			
				case "linearRegression":
				case "influence":
				case "assessment":
				case "boxPlot":
				case "neuralNetwork":
				case "textTopics":
				case "textTerms":
				case "textDocuments":
				case "clustering":
				case "parallelCoordinates":
				case "ellipseMatrix":
				case "networkDiagram":
				case "forecast":
				case "decisionTree":
				case "forest":
				case "gradientBoostingTree":
				case "logisticRegression":
				case "factorizationMachine":
				case "modelComparison":
				case "glm":
				case "supportVectorMachine":
					isConvertible = true;
					break;

				default:
					// not convertable
					break;
			}
		}
		return isConvertible;
	}

	/**
	 * Conversion logic: iterates over resultDefinitions and finds associated argument groups for SyntheticItems conversion.
	 * @param ResultDefinitions
	 * @param ProceduralQuery
	 * @param BusinessItems
	 */
	private void convertToSyntheticItems(BusinessItems businessItems, ResultDefinitions resultDefinitions, ProceduralQuery proceduralQuery){


		Arguments arguments = proceduralQuery.getArguments();

		if (arguments == null){
			throw new RuntimeException("No Arguments element was found for SyntheticItems conversion.");
		}
		
		List<ArgumentsChildInterface> argumentList = arguments.getArgumentList();
		
		List<SyntheticItems> newSyntheticItemsList = new ArrayList<SyntheticItems>();

		List<ResultDefinition> resultDefinitionList = resultDefinitions.getResultDefinitionList();

		if ( resultDefinitionList != null && !resultDefinitionList.isEmpty() ){

			for(ResultDefinition resultDefinition : resultDefinitionList){

				ArgumentGroup argumentGroup = findArgumentGroup(argumentList, resultDefinition.getPurpose());
				// Skips groups with no purpose match, and skips the "primary" result of a
				// "modelComparison" query; every other purpose of a convertible query is
				// converted.
				if ( argumentGroup != null && (!("primary".equals( resultDefinition.getPurpose()))
						|| !"modelComparison".equals(proceduralQuery.getType())) ) {
					
					List<SyntheticItems> syntheticItemsListForPurpose = new ArrayList<SyntheticItems>();

					// If any referenced name already resolves to an Item, the group was converted
					// before, so the existing SyntheticItems is reused instead of building a
					// duplicate.
					if (syntheticItemsExists(argumentGroup)){
						SyntheticItems existingSyntheticItems = findSyntheticItemsMatchingArgumentGroup(businessItems, argumentGroup);
						// When no existing SyntheticItems matches, the result definition gets an
						// empty list and removeConvertedArguments removes nothing.
						if ( existingSyntheticItems!=null ){
							newSyntheticItemsList.add(existingSyntheticItems);
							syntheticItemsListForPurpose.add(existingSyntheticItems);
						}
					}
					else{
						SyntheticItems newSyntheticItemsElement = makeSyntheticItemsElement(argumentGroup);
						newSyntheticItemsList.add(newSyntheticItemsElement);
						syntheticItemsListForPurpose.add(newSyntheticItemsElement);
					}
					
					resultDefinition.setSyntheticItemsObjectList(syntheticItemsListForPurpose);
					// we've processed the argument group, remove the children converted into Items and Sets.
					removeConvertedArguments(argumentGroup, syntheticItemsListForPurpose);

					// no children left in the group?  remove the group.
					if (argumentGroup.getArgumentsGroupChildInterfaceList().isEmpty()){
						// Removing the group mutates the list returned by getArgumentList, so
						// later findArgumentGroup calls in this loop no longer see it.
						argumentList.remove(argumentGroup);
					}
					
					// no elements left in arguments?  remove the element.
					if (argumentList.isEmpty()){
						// Once every child is gone the Arguments element is dropped entirely;
						// argumentList stays referenced locally, so later iterations still work on
						// it.
						proceduralQuery.setArguments(null);
					}
				}
			}
			// Runs once per query after all purposes, so the synthetic data items replaced by any
			// purpose are removed together.
			updateBusinessItems(businessItems, newSyntheticItemsList);

		}
		else{
			// A query that passed isQueryConvertible but has an empty or null result list is
			// treated as malformed.
			throw new RuntimeException("No ResultDefinition elements were found for SyntheticItems conversion.");
		}
		
	}

	/**
	 * Finds the existing SyntheticItems element whose Items are all referenced by the argument group.
	 * @param businessItems
	 * @param argumentGroup
	 * @return SyntheticItems
	 */
	private SyntheticItems findSyntheticItemsMatchingArgumentGroup(BusinessItems businessItems, ArgumentGroup argumentGroup){
		SyntheticItems desiredSyntheticItems = null;

		List<String> argumentNames = new ArrayList<String>();

		List<ArgumentGroupChildInterface> argumentList = argumentGroup.getArgumentsGroupChildInterfaceList();
		for (ArgumentGroupChildInterface argument : argumentList ) {
			// Only Argument children with a ReferenceValue contribute names; other children are
			// skipped.
			if (!(argument instanceof Argument) || !(((Argument)argument).getArgumentValue() instanceof ReferenceValue)){
				continue;
			}
			String referenceValue = getReferenceValue((Argument)argument);
			if (referenceValue != null ){
				argumentNames.add(referenceValue);
			}
		}

		List<BusinessItemsContentInterface> allBusinessItems = businessItems.getBusinessItemsContentList();
		for ( BusinessItemsContentInterface businessItem: allBusinessItems){
			if (businessItem instanceof SyntheticItems){
				List<Item> itemList = ((SyntheticItems)businessItem).getItemList();

				boolean containsAllValues = true;

				// An empty SyntheticItems never matches, because an empty item list would
				// otherwise match every group.
				if (itemList != null && !itemList.isEmpty()){
					for (Item item : itemList){
						String itemName = item.getName();
						containsAllValues = containsAllValues && argumentNames.contains(itemName);
					}
				}
				else{
					containsAllValues = false;
				}
				
				// Keeps the last SyntheticItems whose Items are all named by the group; the group
				// may reference more names than the Items hold.
				if (containsAllValues) desiredSyntheticItems = (SyntheticItems) businessItem;
			}
		}

		return desiredSyntheticItems;
	}

	private String getReferenceValue(Argument argument){
		return ((ReferenceValue)argument.getArgumentValue()).getValue();
	}

	/**
	 * Given an argument group and a list of the newly created SyntheticItems, remove all children that 
	 * were to be converted into Items or Sets.  Reset the list of children to those remaining.
	 * @param argumentGroup
	 * @param newSyntheticItems
	 */
	private void removeConvertedArguments(ArgumentGroup argumentGroup, List<SyntheticItems> newSyntheticItems){
		
		List<ArgumentGroupChildInterface> arguments = argumentGroup.getArgumentsGroupChildInterfaceList();
		List<ArgumentGroupChildInterface> newArguments = new ArrayList<ArgumentGroupChildInterface>();
		List<String> itemNames = new ArrayList<String>();

		// Items and Sets share one name list, so an argument is dropped if its reference matches
		// either.
		newSyntheticItems.forEach(syntheticItem ->{
			List<Item> itemList = syntheticItem.getItemList();
			itemList.forEach(item->itemNames.add(item.getName()));
			
			List<Set> setList = syntheticItem.getSetList();
			setList.forEach(set->itemNames.add(set.getName()));
		});

		for(ArgumentGroupChildInterface argumentChild : arguments){
			
			if (!(argumentChild instanceof Argument)){
				// retain the children that cannot be converted
				newArguments.add(argumentChild);
			}
			else{
				Argument argument = (Argument)argumentChild;

				ArgumentValueInterface argumentValue = argument.getArgumentValue();	
				if ( ! (argumentValue instanceof ReferenceValue)){
					// retain the children that cannot be converted
					newArguments.add(argument);					
				}
				else {
					// exclude arguments converted to Items and Sets
					if (!itemNames.contains(((ReferenceValue)argumentValue).getValue())){
						newArguments.add(argument);
					}
				}
			}
		}
		argumentGroup.setArgumentsGroupChildInterfaceList(newArguments);
	}

	/**
	 * Factory type method for creating the SyntheticItems element.
	 * @param argumentGroup
	 * @return SyntheticItems element containing Items and Sets for the passed ArgumentGroup children.
	 */
	private SyntheticItems makeSyntheticItemsElement(ArgumentGroup argumentGroup){
		
		SyntheticItems newSyntheticItems = new SyntheticItems();

		String name = nameFactory.makeName(SyntheticItems.class);

		newSyntheticItems.setName(name);
		
		List<Item> newItems = new ArrayList<Item>();
		List<Set> newSets = new ArrayList<Set>();
		
		List<ArgumentGroupChildInterface> argumentGroups = argumentGroup.getArgumentsGroupChildInterfaceList();

		for (ArgumentGroupChildInterface argumentChild : argumentGroups){
			
			if (argumentChild instanceof Argument){
				Argument argument = (Argument)argumentChild;
				if (argument.getArgumentValue() instanceof ReferenceValue){
					ReportElement element = StructureUtils.findElementByName(sasReport, getReferenceValue(argument));
					// Only references to synthetic items, synthetic sets or lookup items become
					// Items or Sets; other references stay as arguments.
					if (element instanceof SyntheticDataItem ||  element instanceof SyntheticDataItemSet || element instanceof LookupDataItem  ){
						QueryDataItem queryDataItem = makeItemOrSet(argument);
						if ( queryDataItem instanceof Item) {
							newItems.add((Item)queryDataItem);
						}
						else if ( queryDataItem instanceof Set){
							newSets.add((Set)queryDataItem);
						}
					}
				}
			}
		}
		
		newSyntheticItems.setItemList(newItems);
		newSyntheticItems.setSetList(newSets);
		return newSyntheticItems;
	}

	/**
	 * Justs cycles through argument list and checks ReferenceValue arguments against existing Items.
	 * Returns True if an Item is found, otherwise False.
	 * @param argumentGroup
	 * @return boolean indicating whether or not SyntheticItems already exists
	 */
	private boolean syntheticItemsExists(ArgumentGroup argumentGroup){
		
		boolean syntheticItemsExists = false;

		List<ArgumentGroupChildInterface> arguments = argumentGroup.getArgumentsGroupChildInterfaceList();
		for(ArgumentGroupChildInterface argumentChild : arguments){
			
			if (!(argumentChild instanceof Argument)){
				continue;
			}
			Argument argument = (Argument)argumentChild;

			if (!(argument.getArgumentValue() instanceof ReferenceValue)){
				continue;
			}
			String dataItemName = getReferenceValue(argument);
			BusinessItem dataItem = ReportStructure.findBusinessItem(dataItemName, sasReport);
			
			// Only the first reference that resolves decides; non-Item results keep scanning.
			syntheticItemsExists = dataItem instanceof Item ? true : false;
			
			if (syntheticItemsExists) break;
		}
		return syntheticItemsExists;
	}

	/** 
	 * Replace the SyntheticDataItems and SyntheticDataItemSets used during conversion with the SyntheticItems elements.
	 * 
	 * @param businessItems
	 * @param syntheticItemsList
	 */
	private void updateBusinessItems(BusinessItems businessItems, List<SyntheticItems> syntheticItemsList){

		List<BusinessItemsContentInterface> allBusinessItems = businessItems.getBusinessItemsContentList();
		
		// removal phase.  
		// Find all Synthetic items that were used during conversion and remove them.
		List<String> itemNames = new ArrayList<String>();
		for (SyntheticItems syntheticItems: syntheticItemsList) {
			for(Item item : syntheticItems.getItemList()){
				itemNames.add(item.getName());
			}
		}

		for (String itemName: itemNames){
			BusinessItem syntheticDataItem = ReportStructure.findBusinessItem(itemName, sasReport);
			// remove takes an object, so a name that finds nothing removes nothing.
			allBusinessItems.remove(syntheticDataItem);
		}
		
		// Find all Synthetic sets that were used during conversion and remove them.
		List<String> setNames = new ArrayList<String>();
		for (SyntheticItems syntheticItemsElement: syntheticItemsList) {
			for(Set set : syntheticItemsElement.getSetList()){
				setNames.add(set.getName());
			}
		}

		for (String setName: setNames){
			BusinessItem syntheticDataItemSet = ReportStructure.findBusinessItem(setName, sasReport);
			allBusinessItems.remove(syntheticDataItemSet);
		}
		
		// insertion phase.  synthetic items elements not already present are appended.
		for (SyntheticItems syntheticItems : syntheticItemsList) {
			if (!allBusinessItems.contains(syntheticItems)) {
				allBusinessItems.add(syntheticItems);
			}
		}
	}

	/**
	 * Returns a Item or a Set based on whether the argument contains a reference Synthetic Item or 
	 * a reference to a Synthetic Set.
	 * 
	 * @param argument 
	 * @return QueryDataItem (Item or Set)
	 */
	private QueryDataItem makeItemOrSet(Argument argument ){
		
		String dataItemName = getReferenceValue(argument);
		QueryDataItem queryDataItem = null;

		BusinessItem bizItem = ReportStructure.findBusinessItem(dataItemName, sasReport);

		if ( bizItem instanceof SyntheticDataItem) {
			SyntheticDataItem syntheticDataItem = (SyntheticDataItem)bizItem;
			Item item = new Item();

			item.setName(dataItemName);
			item.setPurpose(argument.getPurpose());
			item.setLabel(syntheticDataItem.getLabel());
			item.setFormat(syntheticDataItem.getFormat());
			item.setRootObject(syntheticDataItem.getRootObject());
			
			queryDataItem = item;
		}
		else if ( bizItem instanceof SyntheticDataItemSet) {
			SyntheticDataItemSet syntheticDataItemSet = (SyntheticDataItemSet)bizItem;
			Set set = new Set();

			set.setName(dataItemName);
			set.setPurpose(argument.getPurpose());
			
			queryDataItem = set;
		}
		else if( bizItem instanceof LookupDataItem ) {
			LookupDataItem lookupDataItem = (LookupDataItem)bizItem;
	
			Item item = new Item();
			// A lookup item gets a generated name rather than the reference name, so
			// removeConvertedArguments and updateBusinessItems do not match its argument by name.
			item.setName(nameFactory.makeName(Item.class));
			item.setPurpose(argument.getPurpose());
			item.setRootObject(lookupDataItem);
			
			queryDataItem = item;
		}
		
		return queryDataItem;
	}

	private List<ArgumentGroup> getArgumentGroups(List<ArgumentsChildInterface> argumentList){
		List<ArgumentGroup> argumentGroupList = new ArrayList<ArgumentGroup>();
		for (ArgumentsChildInterface argument : argumentList ) {
			if (argument instanceof ArgumentGroup){
				argumentGroupList.add((ArgumentGroup)argument);
			}
		}
		return argumentGroupList;
	}

	private ArgumentGroup findArgumentGroup(List<ArgumentsChildInterface> argumentList, String purpose){
		
		ArgumentGroup desiredArgumentGroup = null;

		List<ArgumentGroup> argumentGroupList = getArgumentGroups(argumentList);
		for ( ArgumentGroup argumentGroup : argumentGroupList){
			String groupPurpose = argumentGroup.getGroup();
			// With several groups of the same purpose, the last one wins.
			if (groupPurpose != null && groupPurpose.equals(purpose)){
				desiredArgumentGroup = argumentGroup;
			}
		}
		return desiredArgumentGroup;
	}
}
