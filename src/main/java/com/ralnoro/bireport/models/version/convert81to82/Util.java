package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.Set;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.names.UniqueNameFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Static lookup and edit helpers for the model tree. Every search returns the first match in list
 * order, or null when nothing matches. None of them checks its own arguments for null.
 */
public class Util {

	/**
	 * Given a constant String value indicating the purpose (as in <tt><code>"fit"</code></tt>
	 * or <tt><code>"y-axis"</code></tt>) and an object of type <tt>Arguments</tt>, this method
	 * finds an object of type <tt>Argument</tt> having that same purpose. If not found, this
	 * method returns <tt><code>null</code></tt>. 
	 * 
	 * @param purpose
	 * @param arguments
	 * @return Argument
	 */
	public static Argument findArgument (String purpose, Arguments arguments) {

		// Return value to be built
		Argument foundArgument = null;
		
		// To be used later
		List<ArgumentsChildInterface> argumentList = arguments.getArgumentList();
		
		// Only plain Argument children are compared. ArgumentGroup and other
		// ArgumentsChildInterface entries are skipped, so a purpose that sits only inside a group
		// is not found.
		loop0:
		for (ArgumentsChildInterface ai : argumentList) {			
			if (ai instanceof Argument == false) {
				continue loop0;
			}
			Argument argument = (Argument) ai;
			// purpose is the receiver, so a null purpose throws, while an argument whose
			// getPurpose() is null just fails to match.
			if (purpose.equals(argument.getPurpose())) {
				foundArgument = argument;
				break loop0;
			}
		}
		
		return foundArgument;
			
	}
	
	/**
	 * Given a constant String value indicating the groupIdentifier as in e.g.
	 * <tt><code>"variableOutputInfo"</code></tt> and an object of 
	 * type <tt>ProceduralQuery</tt>, this method finds an object of type 
	 * <tt>ArgumentGroup</tt> having that same groupIdentifier. 
	 * If not found, this method returns <tt><code>null</code></tt>.
	 * 
	 * @param groupName
	 * @param proceduralQuery
	 * @return ArgumentGroup
	 */
	public static ArgumentGroup findArgumentGroup (
		String groupName,
		ProceduralQuery proceduralQuery
	) {

        // Return value to be built
        ArgumentGroup foundVariableOutputInfoArgumentGroup = null;

        // Check for null first
        if (proceduralQuery != null) {
        	
			// Not null! Retrieve the Arguments object from it
			Arguments arguments = proceduralQuery.getArguments();
			
	        // To be used later
	        List<ArgumentsChildInterface> argumentList = arguments.getArgumentList();
	        
	        // Scans only the direct children of the query's Arguments and does not descend into
	        // nested groups. A null proceduralQuery gives null, but a query whose getArguments()
	        // is null would throw.
	        loop0:
	        for (ArgumentsChildInterface aci : argumentList) {
	        	if (aci instanceof ArgumentGroup) {
	        		String group = ((ArgumentGroup) aci).getGroup();
		        	if (groupName.equals(group)) {
		        		foundVariableOutputInfoArgumentGroup = (ArgumentGroup) aci; 
		        		break loop0;
		        	}		
	        	}		        	
	        }
	        
        }
        
        return foundVariableOutputInfoArgumentGroup;
        
	}
	
	/**
	 * Returns the first ResultDefinition whose purpose equals the given one, or null. The purpose
	 * argument must not be null.
	 */
	public static ResultDefinition findResultDefinitionForPurpose (
			String purpose,
			ResultDefinitions resultDefinitions
	) {
		
		ResultDefinition foundResultDefinition = null;
        
        List<ResultDefinition> resultDefinitionList = resultDefinitions.getResultDefinitionList();

        loop0:
    	for (ResultDefinition resultDefinition : resultDefinitionList) {
    		if (purpose.equals(resultDefinition.getPurpose())) {
    			foundResultDefinition = resultDefinition; 
    			break loop0;
    		}
    	}
        
        return foundResultDefinition;
        
	}
	
	/**
	 * Returns null for any value that is not a ReferenceValue. For a ReferenceValue, the reference
	 * held in its value object wins, and the plain string value is used only when there is no
	 * value object.
	 */
	public static String getBirdName (ArgumentValueInterface argumentValue) {
		
		// Return value to be built
		String birdName = null;
		
		if (argumentValue instanceof ReferenceValue) {
			ReferenceValue rv = (ReferenceValue) argumentValue;
			ReferenceValueContentsInterface valueObject = rv.getValueObject();
			if (valueObject != null) {
				// Must return the bird name contained in the referenceValueContents
				birdName = valueObject.getReference();				
			}
			else {
				// It must be the String value of the reference value
				birdName = rv.getValue();
			}
		}
		
		return birdName;
		
	}
	
	/**
	 * Helper method
	 * @param purpose
	 * @param parentDataDefinitionList
	 * @param instanceNr
	 * @return
	 */
	public static SyntheticItems findSyntheticItemListContainingPurpose (
			String purpose, 
			List<DataDefinition> parentDataDefinitionList, 
			int instanceNr
	) {
		
		// Return value to be built
		SyntheticItems syntheticItems = null;
		
		// To be used later
		int foundInstance = 0;
		
		// instanceNr is a zero-based count of matching Items across all ParentDataDefinitions, not
		// of SyntheticItems. Two matching items in the same SyntheticItems count as two instances,
		// so instanceNr 1 can return the same list as 0.
		loop0:
		for (DataDefinition pdd : parentDataDefinitionList) {

			// Entries that are not ParentDataDefinition are ignored and add nothing to the
			// instance count.
			if (pdd instanceof ParentDataDefinition) {

				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;

				BusinessItems businessItems = parentDataDefinition.getBusinessItems();
				List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();
		
				loop2:
				for (BusinessItemsContentInterface ci : businessItemsContentList) {
					
					if (ci instanceof SyntheticItems == false) {
						continue loop2;
					}
					
					SyntheticItems si = (SyntheticItems) ci;

					List<Item> itemList = si.getItemList();
	
					loop3:
					for (Item i : itemList) {
						// The call is made on i.getPurpose(), so an Item with a null purpose
						// throws a NullPointerException here rather than being skipped.
						if (i.getPurpose().equals(purpose)) {
							if (foundInstance == instanceNr) {
								syntheticItems = si;
								break loop0;									
							}
							// The counter grows only after the comparison, so instanceNr 0 selects
							// the first match. A negative instanceNr never matches and gives null.
							foundInstance++;
						}
					}
					
				}
				
			}
			
		}
		
		return syntheticItems;
		
	}
	
	/**
	 * Searches a single BusinessItems with no instance counting and returns the first
	 * SyntheticItems holding an Item with this purpose.
	 */
	public static SyntheticItems findSyntheticItemListContainingPurpose (
			String purpose, BusinessItems businessItems
	) {
			
		// Return value to be built
		SyntheticItems syntheticItems = null;
		
		List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();
	
		loop0:
		for (BusinessItemsContentInterface ci : businessItemsContentList) {
	
			if (ci instanceof SyntheticItems == false) {
				continue loop0;
			}

			SyntheticItems si = (SyntheticItems) ci;
			List<Item> itemList = si.getItemList();

			loop1:
			for (Item i : itemList) {
				if (i.getPurpose().equals(purpose)) {
					syntheticItems = si;
					break loop0;									
				}
			}
				
		}
				
		return syntheticItems;
		
	}
	
	
	/*
	Returns the item that has the given purpose,
	searching the SyntheticItems of the business items
	*/

	public static Item findItem(
			String purpose,
			BusinessItems businessItems
	) {
			
		// Return value to be built
		Item foundItem = null;
		
		// The Item is found in two passes: first the SyntheticItems that holds the purpose, then
		// the Item inside it. Both passes use the same first-match rule, so the Item returned is
		// the one that made the list match.
		SyntheticItems syntheticItems = findSyntheticItemListContainingPurpose(purpose, businessItems);

		if (syntheticItems != null) {		
			foundItem = findItem(purpose, syntheticItems);
		}
		
		return foundItem;
		
	}
	
	public static Item findItem(
			String purpose,
			SyntheticItems syntheticItems
	) {
			
		// Return value to be built
		Item foundItem = null;
		
		// To be used later
		List<Item> itemList = syntheticItems.getItemList();

		loop0:
		for (Item i : itemList) {
			// An Item with a null purpose throws here. Only Items are searched, never the Set list
			// of the SyntheticItems.
			if (i.getPurpose().equals(purpose)) {
				foundItem = i;
				break loop0;									
			}
		}
		
		return foundItem;
		
	}
	
	/**
	 * The group's parent must be an Arguments, or the cast throws a ClassCastException. Removal
	 * uses List.remove(Object), so it takes out the first element equal to ag. The group's own
	 * parent link is left as it was.
	 */
	public static void removeArgumentGroup (ArgumentGroup ag) {
		
		List<ArgumentsChildInterface> argumentList = ((Arguments) ag.getParent()).getArgumentList();
		argumentList.remove(ag);
		
	}
	
	/**
	 * Use case: I need a list of bird names at DataItem level (such as "outAnova") given a
	 * procedural query type.
	 * 
	 * 
	 * @param proceduralQueryType
	 * @return
	 */
	public static List<String> findBaseNamesForRoles (
			String proceduralQueryType,
			List<DataDefinition> parentDataDefinitionList,
			int instanceNr
	) {
		
		// Return value to be built
		List<String> businessItemNames = new ArrayList<String>();
		
		// Now, using the procedural query type, I will first find the parent data definition
		// above the data definitions that contain the procedural query. 
		ParentDataDefinition parentDataDefinition = findParentDataDefinitionForProceduralQueryType(
				proceduralQueryType, 
				parentDataDefinitionList, 
				instanceNr
		);
		
		// If no parent data definition matches the type and instance, the finder returns null and
		// this line throws a NullPointerException. Callers must make sure a match exists.
		BusinessItems businessItems = parentDataDefinition.getBusinessItems();
		List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();

		// Only RelationalDataItem entries contribute, in list order. A null base is added as it
		// stands, and the result is empty when there are no relational items.
		for (BusinessItemsContentInterface itemI : businessItemsContentList) {
			if (itemI instanceof RelationalDataItem) {
				RelationalDataItem role = (RelationalDataItem) itemI;
				// Fetch its base name
				String name = role.getBase();
				businessItemNames.add(name);
			}
		}
		
		return businessItemNames;
		
	}
	
	/**
	 * Use case: I need the parent data definition of all data definitions that contain a procedural query with
	 * a given type. 
	 * 
	 * @param proceduralQueryType
	 * @return
	 */
	public static ParentDataDefinition findParentDataDefinitionForProceduralQueryType (
			String proceduralQueryType,
			List<DataDefinition> parentDataDefinitionList,
			int instanceNr
	) {
		
		// To be used later
		int foundInstance = 0;
		
		// Return value to be built
		ParentDataDefinition foundParentDataDefinition = null;		
		
		// instanceNr counts matching child data definitions, not parents. A parent holding two
		// queries of the type is returned for both instance 0 and instance 1.
		loop0:
		for (DataDefinition pdd : parentDataDefinitionList) {

			if (pdd instanceof ParentDataDefinition) {

				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;

				List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
				
				loop1:
				for (DataDefinition dataDefinition : dataDefinitionList) {
					ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
					if (proceduralQuery != null) {
						// getType() is called on the query, so a procedural query with a null type
						// throws.
						if (proceduralQuery.getType().equals(proceduralQueryType)) {
							if (foundInstance == instanceNr) {
								foundParentDataDefinition = parentDataDefinition;
								break loop0;									
							}
							foundInstance++;							
						}
					}
				}
			
			}
			
		}
					
		return foundParentDataDefinition;
		
	}
	
	/**
	 * Use case: I need the business items above a generatedTransform or assignTransform (to name just
	 * two) so that I can retrieve the RelationalDataItem with a specific purpose (such as "data").
	 * 
	 * @param purpose
	 * @param parentDataDefinitionList
	 * @param instanceNr
	 * @return
	 */
	public static BusinessItems findBusinessItemsForPurposeInSyntheticItems (
			String purpose,
			List<DataDefinition> parentDataDefinitionList,
			int instanceNr
	) {
		
		// Return value to be built
		BusinessItems businessItems = null;
		
		// Returns the BusinessItems of the matched parent, or null. The instance counting is the
		// same per-Item counting as in findParentDataDefinitionForPurposeInSyntheticItems.
		ParentDataDefinition parentDataDefinition = findParentDataDefinitionForPurposeInSyntheticItems(
				purpose, 
				parentDataDefinitionList, 
				instanceNr
		);
		
		if (parentDataDefinition != null) {
			businessItems = parentDataDefinition.getBusinessItems();
		}
		
		return businessItems;
		
	}
	
	/**
	 * Use case: I need the parent data definition one level up from the current data definition that contains
	 * a business items object that has a synthetic items object somwhere with a specific purpose. In that sense, I'm
	 * currently looking for the data definition above the data definition that has a procedural query that is supposed
	 * to have a "data" entry dataitem with a synthetic items purpose. 
	 * 
	 * @param purpose
	 * @param parentDataDefinitionList
	 * @param instanceNr
	 * @return
	 */
	public static ParentDataDefinition findParentDataDefinitionForPurposeInSyntheticItems (
			String purpose,
			List<DataDefinition> parentDataDefinitionList,
			int instanceNr
	) {
		
		// Return value to be built
		ParentDataDefinition foundParentDataDefinition = null;
		
		// To be used later
		int foundInstance = 0;
		
		// Same traversal and counting as findSyntheticItemListContainingPurpose, but returns the
		// enclosing ParentDataDefinition instead of the list.
		loop0:
		for (DataDefinition pdd : parentDataDefinitionList) {

			if (pdd instanceof ParentDataDefinition) {

				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;
				BusinessItems businessItems = parentDataDefinition.getBusinessItems();

				List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();
		
				loop2:
				for (BusinessItemsContentInterface ci : businessItemsContentList) {
					
					if (ci instanceof SyntheticItems == false) {
						continue loop2;
					}
					
					SyntheticItems si = (SyntheticItems) ci;

					List<Item> itemList = si.getItemList();
	
					loop3:
					for (Item i : itemList) {
						if (i.getPurpose().equals(purpose)) {
							if (foundInstance == instanceNr) {
								foundParentDataDefinition = parentDataDefinition;
								break loop0;									
							}
							foundInstance++;
						}
					}
					
				}
				
			}
			
		}
		
		return foundParentDataDefinition;
		
	}
	
	/**
	 * Counts "primary" result definitions of "relational" data definitions across all parents.
	 * instanceNr 0 is the first one in document order.
	 */
	public static ResultDefinition findResultDefinitionForRelationalDataDefinition (
			List<DataDefinition> parentDataDefinitionList,
			int instanceNr
	) {
		
		// Return value to be built
		ResultDefinition relationalDDRD = null;
		
		// To be used later
		int foundInstance = 0;
		
		// Main algorithm
		loop0:
		for (DataDefinition pdd : parentDataDefinitionList) {
			if (pdd instanceof ParentDataDefinition) {
				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;
				List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
				loop1:
				for (DataDefinition dd : dataDefinitionList) {
					// dd.getType() and rd.getPurpose() are the receivers, so a null type or
					// purpose throws. A relational data definition without ResultDefinitions also
					// throws.
					if (dd.getType().equals("relational")) {
						ResultDefinitions resultDefinitions = dd.getResultDefinitions();
						List<ResultDefinition> resultDefinitionList = resultDefinitions.getResultDefinitionList();
						loop2:
						for (ResultDefinition rd : resultDefinitionList) {
							if (rd.getPurpose().equals("primary")) {
								if (foundInstance == instanceNr) {
									relationalDDRD = rd;
									break loop0;									
								}
								foundInstance++;
							}
						}
					}
				}
			}
		}
		
		return relationalDDRD;
		
	}
	
	
	/**
	 * Return the procedural query with a specific type (such as "forecast") from the data defintions under 
	 * the parent data definition
	 * 
	 * @param pqType
	 * @param parentDataDefinition
	 * @return
	 */
	public static ProceduralQuery findProceduralQuery (
		String pqType,
		ParentDataDefinition parentDataDefinition
	) {
		
		// Return value to be built
		ProceduralQuery foundProceduralQuery = null;
		
		// To be used later
		List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();

		// The parent is given directly, so there is no instance counting and the first query of
		// the type wins.
		loop0:
		for (DataDefinition dataDefinition : dataDefinitionList) {
			ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
			if (proceduralQuery != null) {
				if (proceduralQuery.getType().equals(pqType)) {
					foundProceduralQuery = proceduralQuery;
					break loop0;
				}
			}
		}
		
		return foundProceduralQuery;
		
	}
	
	/**
	 * Returns the procedural query with a specific type (such as "forecast") from the data defintions under 
	 * the parent data definition.
	 * 
	 * Differences with the other method: this method does not take the parent data definition as an argument
	 * but builds a list of Parent data definitions. The instanceNr allows the caller to navigate. Specically,
	 * assume you only have one PDD/DD/PQ of a given type. Fine. Just pass 0. If you have two simulate, then
	 * either pass 0 or 1.
	 * 
	 * 
	 * @param pqType
	 * @param parentDataDefinitionList
	 * @param instanceNr
	 * @return
	 */
	public static ProceduralQuery findProceduralQuery (
			String pqType,
			List<DataDefinition> parentDataDefinitionList,
			int instanceNr
	) {
		// Return value to be built
		ProceduralQuery result = null;
		
		// To be used later
		int foundInstance = 0;
		
		// Example: with parents P1 {DD(simulate)} and P2 {DD(simulate)}, instanceNr 1 returns P2's
		// query, and instanceNr 2 returns null.
		loop0:
		for (DataDefinition pdd : parentDataDefinitionList) {				
			if (pdd instanceof ParentDataDefinition) {
				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;
				List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
				loop2:
				for (DataDefinition dataDefinition : dataDefinitionList) {
					ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
					if (proceduralQuery != null) {
						if (proceduralQuery.getType().equals(pqType)) {
							if (foundInstance == instanceNr) {
								result = proceduralQuery;
								break loop0;	
							}							
							foundInstance++;
						}
					}
				}
			}
		}
		
		return result;
		
	}
	
	/**
	 * Return the business items from the data defintions under 
	 * the data definition that has a procedural query with the 
	 * given type
	 * 
	 * @param parentDataDefinitionList
	 * @param proceduralQueryType
	 * @param instanceNr
	 * @return
	 */
	public static BusinessItems findBusinessItemsByProceduralQueryType (
			List<DataDefinition> parentDataDefinitionList,
			String proceduralQueryType, 
			int instanceNr
	) {

		// Return value to be built
		BusinessItems result = null;

		// To be used later
		int foundInstance = 0;
		
		// Returns the BusinessItems of the parent that owns the nth matching query, so several
		// instances can share one BusinessItems.
		loop0:
		for (DataDefinition pdd : parentDataDefinitionList) {				
			if (pdd instanceof ParentDataDefinition) {
				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;
				List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
				loop1:
				for (DataDefinition dataDefinition : dataDefinitionList) {
					ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
					if (proceduralQuery != null) {
						if (proceduralQuery.getType().equals(proceduralQueryType)) {
							if (foundInstance == instanceNr) {
								result = parentDataDefinition.getBusinessItems();
								break loop0;									
							}
							foundInstance++;
						}
					}
				}
			}
		}

		return result;
		
	}

	/**
	 * Return the result definitions from the data defintions having
	 * the parent data definition and the procedural query with the 
	 * given type
	 * 
	 * @param parentDataDefinitions
	 * @param proceduralQueryType
	 * @param instanceNr
	 * @return
	 */
	public static ResultDefinitions findResultDefinitionsByProceduralQueryType (
			List<DataDefinition> parentDataDefinitions, 
			String proceduralQueryType, 
			int instanceNr
	) {
		
		// Return value to be built
		ResultDefinitions result = null;
		
		// To be used later
		int foundInstance = 0;
		
		// Unlike the BusinessItems lookup, this returns the ResultDefinitions of the matching
		// child data definition itself.
		loop0:
		for (DataDefinition pdd : parentDataDefinitions) {				
			if (pdd instanceof ParentDataDefinition) {
				ParentDataDefinition parentDataDefinition = (ParentDataDefinition) pdd;
				List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
				loop2:
				for (DataDefinition dataDefinition : dataDefinitionList) {
					ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
					if (proceduralQuery != null) {
						if (proceduralQuery.getType().equals(proceduralQueryType)) {
							if (foundInstance == instanceNr) {
								result = dataDefinition.getResultDefinitions();
								break loop0;
							}
							foundInstance++;
						}
					}
				}
			}
		}
		
		return result;
		
	}
	
	/**
	 * The name always comes from the factory keyed by RelationalDataItem.class, so it shares that
	 * class's naming sequence even though an Item is created.
	 */
	public static void createItemAndAdd (
		String purpose,	
		SyntheticItems syntheticItems,
		UniqueNameFactory factory
	) {
		// Find a synthetic name
		String referenceName = factory.makeName(RelationalDataItem.class);
		createItemAndAdd(purpose, syntheticItems, referenceName);
	}
	
	public static void createItemAndAdd (
		String purpose,	
		SyntheticItems syntheticItems,
		String referenceName
	) {		
		// The parent is set before the item is appended, so the new Item is linked both ways. The
		// Item is added at the end without checking for an existing Item with the same purpose.
		Item item = new Item();
		item.setPurpose(purpose);
		item.setName(referenceName);
		item.setParent(syntheticItems);
		syntheticItems.getItemList().add(item);
	}

	public static void createSetAndAdd (
		String purpose,	
		SyntheticItems syntheticItems,
		UniqueNameFactory factory
	) {
		// Find a synthetic name
		String referenceName = factory.makeName(RelationalDataItem.class);
		createSetAndAdd(purpose, syntheticItems, referenceName);
	}
	
	public static void createSetAndAdd (
		String purpose,	
		SyntheticItems syntheticItems,
		String referenceName
	) {		
		// Same as createItemAndAdd, except the new Set is appended to the Set list rather than the
		// Item list.
		Set set = new Set();
		set.setPurpose(purpose);
		set.setName(referenceName);
		set.setParent(syntheticItems);
		syntheticItems.getSetList().add(set);
	}
	
	public static MultidimensionalDataItem findMultidimensionalDataItem (
		BusinessItems businessItems
	) {
		
		// Return value to be built
		MultidimensionalDataItem multidimensionalDataItem = null;		

		List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();
		// The loop has no break, so it keeps the last MultidimensionalDataItem in the list, not
		// the first. It returns null when there is none.
		loop0:
		for (BusinessItemsContentInterface ci : businessItemsContentList) {
			if (ci instanceof MultidimensionalDataItem) {
				multidimensionalDataItem = (MultidimensionalDataItem) ci;
			}
		}	
		
		return multidimensionalDataItem;
		
	}


}
