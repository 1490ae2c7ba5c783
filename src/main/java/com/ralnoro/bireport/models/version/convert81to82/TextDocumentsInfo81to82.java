/*
 * Collects what converting one text-documents data definition needs: its parent definition, that
 * parent's business items, its procedural query and its primary result definition. The constructor
 * stores these first and then runs the init methods, which read dataDefinition, query and
 * businessItems and so depend on that order. The text and id column base names are resolved from
 * the query's arguments to relational data items. The new table and interaction names are supplied
 * by callers through setters and stay null until set.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.List;

/**
 * Text docs 8.1 Query/Result
 */
public class TextDocumentsInfo81to82 {
	private ParentDataDefinition parent = null;
	private DataDefinition dataDefinition = null;
	private ResultDefinition primaryResultDefinition = null;
	private ProceduralQuery query = null;
	private BusinessItems businessItems = null;
	/**
	 * Null until a caller sets it; the constructor never fills this or newTableInteractionName.
	 */
	private String newTableName = null;
	private String newTableInteractionName = null;
	private String textColumnBaseName = null;
	private String idColumnBaseName = null;

	@SuppressWarnings("unused")
	private TextDocumentsInfo81to82() {}

	public TextDocumentsInfo81to82(DataDefinition textDocDataDefinition) {
		// The data definition's parent must be a ParentDataDefinition; its business items are
		// shared by every lookup in this class.
		setParentDataDefinition((ParentDataDefinition)textDocDataDefinition.getParent());
		setParentDataDefinition(parent);
		setBusinessItems(parent.getBusinessItems());
		setDataDefinition(textDocDataDefinition);
		setQuery(textDocDataDefinition.getProceduralQuery());
		
		// Factory
		initPrimaryResultDefinition();
		// These two lookups run after setBusinessItems and setQuery because findBaseForArgument
		// reads businessItems and both read query.
		initTextColumnBaseName();
		initIdColumnBaseName();
	}
	
	// Getters
	public String getNewTableName() {
		return newTableName;
	}
	
	/**
	 * Returns the name of the first Item inside any SyntheticItems whose purpose equals the given
	 * one, or an empty string when none matches.
	 */
	public String getItemNameByPurpose(String purpose) {
		String retval = "";
		List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();
		outer:
		for (BusinessItemsContentInterface bizItem : businessItemsList) {
			if (bizItem instanceof SyntheticItems) {
				 for (Item item : ((SyntheticItems)bizItem).getItemList() ) {
					 if (item.getPurpose().equals(purpose)) {
						 retval = item.getName();
						 // The labelled break leaves both loops on the first match, so later
						 // SyntheticItems are never examined.
						 break outer;
					 }
				 }
			}		
		}
		return retval;
	}
	
	// Setters
	public void setNewTableName(String name) {
		 newTableName  = name;
	}
	
	public void setNewTableInteractionName(String name) {
		newTableInteractionName = name;
	}
	
	public String getNewTableInteractionName() {
		return newTableInteractionName;
	}
	
	// Factory private
	private void initTextColumnBaseName() {
		// A missing textColumn argument leaves the base name null.
		Argument textColumn = ConversionHelper.getArgumentByPurpose(query.getArguments(),"textColumn");
		textColumnBaseName = findBaseForArgument(textColumn);
	}
	
	public String getTextColumnBaseName() {
		return textColumnBaseName;
	}
	
	private void initIdColumnBaseName() {
		Argument idColumn = ConversionHelper.getArgumentByPurpose(query.getArguments(),"idColumn");
		idColumnBaseName = findBaseForArgument(idColumn);
	}
	
	public String getIdColumnBaseName() {
		return idColumnBaseName;
	}

	public ParentDataDefinition getParentDataDefinition() {
		return parent;
	}

	public void setParentDataDefinition(ParentDataDefinition parent) {
		this.parent = parent;
	}

	public void setDataDefinition(DataDefinition dataDef) {
		dataDefinition = dataDef;
	}

	/**
	 * Keeps the first result definition whose purpose is primary; if none exists the field stays
	 * null.
	 */
	private void initPrimaryResultDefinition() {
		ResultDefinitions resultDefinitions = dataDefinition.getResultDefinitions();
		List<ResultDefinition> resultDefs = resultDefinitions.getResultDefinitionList();
		for (ResultDefinition result : resultDefs) {
			String purpose  = result.getPurpose();
			if (purpose.equals("primary")) {
				primaryResultDefinition = result;
				break;
			}
		}
	}

	/**
	 * Uses the primary result definition found by initPrimaryResultDefinition during construction.
	 */
	public String getPrimaryResultId() {
		return primaryResultDefinition.getName();
	}

	public ProceduralQuery getQuery() {
		return query;
	}

	public void setQuery(ProceduralQuery query) {
		this.query = query;
	}

	public BusinessItems getBusinessItems() {
		return businessItems;
	}

	public void setBusinessItems(BusinessItems businessItems) {
		this.businessItems = businessItems;
	}
		
	// For ID and Text, scan for the base value
	private String findBaseForArgument(Argument arg) {
		// Returns null when the argument is null, its value is null, or no relational item
		// matches.
		String retval = null;
		if (arg != null) {
			// The argument's value must be a ReferenceValue, since the cast is unchecked.
			ReferenceValue ref =  (ReferenceValue)arg.getArgumentValue() ;
			if (ref != null) {
				String refId = ref.getValue();
				List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();
				for (BusinessItemsContentInterface item : businessItemsList) {
					if (item instanceof RelationalDataItem) {
						RelationalDataItem relationalItem = (RelationalDataItem)item;
						String name = relationalItem.getName();
						// Only the first RelationalDataItem whose name equals the referenced id is
						// used; for example, a reference to a column item returns that item's
						// base.
						if (name.equals(refId)){
							retval = relationalItem.getBase();
							break;
						}
					}
				}
			}			
		}
		return retval;	
	}
 
}
