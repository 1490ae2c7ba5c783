/*
 * Model for a labeled folder in the business item tree, written as "BusinessItemFolder" with label
 * before items. Its items list holds entries whose class is chosen by "@element", and a folder can
 * be one of those entries, so folders nest to any depth. The list starts empty at construction and
 * is replaced wholesale by its setter, whether called from code or from JSON. init restores an
 * empty list if the list was set to null.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("BusinessItemFolder")    
@JsonPropertyOrder({"label", "items"})
public class RomBusinessItemFolder extends RomReportElement
	implements RomBusinessItemFolderInterface {

    // Same string as the JSON type name on the class.
    public static final String ElementName = "BusinessItemFolder";
	  
    // This subtype list is separate from the one on RomBusinessItem and differs from it. It adds
    // folders, code items and dynamic items, and leaves out relational, multidimensional and
    // synthetic data items. Adding a type to one list does not add it to the other.
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
    @JsonSubTypes({
        @JsonSubTypes.Type(value = RomRelationalFilterItem.class, name = "RelationalFilterItem"),
    	@JsonSubTypes.Type(value = RomAggregateFilterItem.class, name = "AggregateFilterItem"),
    	@JsonSubTypes.Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
    	@JsonSubTypes.Type(value = RomPredefinedDataItem.class, name = "PredefinedDataItem"),
    	@JsonSubTypes.Type(value = RomLookupDataItem.class, name = "LookupDataItem"),
    	@JsonSubTypes.Type(value = RomGroupedItem.class, name = "GroupedItem"),
    	@JsonSubTypes.Type(value = RomHierarchy.class, name = "DataSource_Hierarchy"),
    	@JsonSubTypes.Type(value = RomDataItem.class, name = "DataItem"),
    	@JsonSubTypes.Type(value = RomCalculatedItem.class, name = "CalculatedItem"),
    	@JsonSubTypes.Type(value = RomAggregateCalculatedItem.class, name = "AggregateCalculatedItem"),
    	@JsonSubTypes.Type(value = RomSourcePredefinedDataItem.class, name = "DataSource_PredefinedDataItem"),
    	@JsonSubTypes.Type(value = RomGeoDataItem.class, name = "GeoDataItem"),
    	@JsonSubTypes.Type(value = RomBusinessItemFolder.class, name = "BusinessItemFolder"),
    	
    	@JsonSubTypes.Type(value = RomCrossEffectInteraction.class, name = "CrossEffectInteraction"),
    	@JsonSubTypes.Type(value = RomSplineEffect.class, name = "SplineEffect"),
    	
    	@JsonSubTypes.Type(value = RomGeneratedDataItem.class, name = "GeneratedDataItem"),
    	@JsonSubTypes.Type(value = RomCodeDataItem.class, name = "CodeDataItem"),
    	@JsonSubTypes.Type(value = RomDynamicDataItem.class, name = "DynamicDataItem")
    	})
    @JsonProperty("items")
	private List<RomBusinessItemFolderContentInterface> businessItemFolderContentList = new ArrayList<RomBusinessItemFolderContentInterface>();
       
	// Display text for the folder; it is stored as given, with no default.
	@JsonProperty
	private String label;

    @Override
    @JsonProperty("items")
	public List<RomBusinessItemFolderContentInterface> getBusinessItemFolderContentList() {
		// Returns the live list rather than a copy, so callers adding or removing entries change
		// this folder directly.
		return businessItemFolderContentList;
	}

    @Override
	@JsonProperty("items")
	public void setBusinessItemFolderContentList(	List<RomBusinessItemFolderContentInterface> businessItemFolderContentList) {
		// Stores the given list as is, including null. Null stays in place until init replaces it.
		this.businessItemFolderContentList = businessItemFolderContentList;
	}

    @Override
    @JsonProperty
    public String getLabel() {
        return label;
    }

    @Override
    @JsonProperty
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
	public void init()
	{
		super.init();
		// Ensures code running after init can iterate or add items without a null check, even when
		// JSON or a caller supplied null.
		if (businessItemFolderContentList == null) {
			businessItemFolderContentList = new ArrayList<RomBusinessItemFolderContentInterface>();
		}
	}

}
