/*
 * Models a named data source: its in-memory, cas and generated resources, map providers, business
 * item folder, applied filters, timeframes, item groups and code blocks. Jackson selects the class
 * through "@element", and because defaultImpl is set, JSON that lacks that property still reads as
 * this class. Timeframes, item groups and code blocks are held in wrappers that Jackson skips;
 * list accessors read and write them under the JSON name and create the wrapper on the first
 * write. The hidden flag is a nullable Boolean that JSON reads and writes as it is, and isHidden
 * reduces it to a primitive. The business item folder is written only when it has content.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataResourceContainerInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataSourceInterface;

import java.util.List;

/**
 * The element name for this class is "DataSource"
 * 
 * 
 */
@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
	    property = "@element",
	    defaultImpl = RomDataSource.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = RomDataSource.class, name = "DataSource") })
@JsonPropertyOrder(value = {
		"name",
		"label",
		"type",
		"inMemoryResource",
		"openStreetMapProvider",
		"esriMapProvider",
		"casResource",
		"businessItemFolder",
		"timeframes",
		"appliedFilters"
})
public class RomDataSource extends RomReportElement
		implements RomDataSourceInterface,
				RomUniquelyNamedElementInterface, 
				RomDataResourceContainerInterface,
				RomReferenceValueContentsInterface
{

	/**
	 * Fixed element name for this class
	 */
	public static final String ElementName = "DataSource";

	// Content properties
	@JsonProperty
	private RomInMemoryResource inMemoryResource;
	@JsonProperty
	private RomBusinessItemFolder businessItemFolder;
	@JsonProperty
	private RomAppliedFilters appliedFilters;
	@JsonProperty
	private RomOpenStreetMapProvider openStreetMapProvider;
	// Skipped by Jackson; "timeframes" in JSON is the list handled by getTimeframeList and
	// setTimeframeList.
	@JsonIgnore
	private RomTimeframes timeframes;
	@JsonProperty
	private RomEsriMapProvider esriMapProvider;
	// Skipped by Jackson; "itemGroups" in JSON goes through the content-list accessors below.
	@JsonIgnore
	private RomItemGroups itemGroups;
	@JsonProperty("casResource")
	private RomCasResource casResource;
	@JsonProperty("generatedResource")
	private RomGeneratedResource generatedResource;

	// Property fields
	@JsonProperty("hidden")
	private Boolean hidden;

	// Attributes
	@JsonProperty
	private String name;
	@JsonProperty
	private String label;
	@JsonProperty
	private String type;
	
	// Skipped by Jackson; "codeBlocks" in JSON is the list handled by getCodeBlockList and
	// setCodeBlockList.
	@JsonIgnore
	private RomCodeBlocks codeBlocks;

	
	@JsonIgnore
	@Override
	public RomItemGroups getItemGroups() {
		return itemGroups;
	}
	@JsonIgnore
	@Override
	public void setItemGroups(RomItemGroups itemGroups) {
		this.itemGroups = itemGroups;
	}
	// Returns null, not an empty list, when no wrapper exists.
	@JsonProperty("itemGroups")
	public List<RomItemGroupsContentInterface> getItemGroupsContentInterfaceList() {
		if (itemGroups!=null){
			return itemGroups.getItemGroupsContentInterfaceList();
		}
		return null;
	}
	// Creates the wrapper on the first call, without calling init on it, and replaces its content
	// list with the argument.
	@JsonProperty("itemGroups")
	public void setItemGroupsContentInterfaceList(List<RomItemGroupsContentInterface> itemGroupsContentInterfaceList) {
		if (itemGroups==null){
			itemGroups = new RomItemGroups();
		}
		itemGroups.setItemGroupsContentInterfaceList(itemGroupsContentInterfaceList);
	}
	@JsonProperty("casResource")
	@Override
	public RomCasResource getCasResource() {
		return casResource;
	}
	@JsonProperty("casResource")
	@Override
	public void setCasResource(RomCasResource casResource) {
		this.casResource = casResource;
	}
	@JsonProperty("generatedResource")
	@Override
	public RomGeneratedResource getGeneratedResource() {
		return generatedResource;
	}
	@JsonProperty("generatedResource")
	@Override
	public void setGeneratedResource(RomGeneratedResource generatedResource) {
		this.generatedResource = generatedResource;
	}
	// Reduces the nullable field to a primitive through the inherited coerce; Jackson uses
	// isHiddenAsBoolean instead, so an unset flag is serialized as it is.
	@JsonIgnore
	@Override
	public boolean isHidden() {
		return coerce(hidden);
	}
	@JsonProperty("hidden")
	@Override
	public Boolean isHiddenAsBoolean() {
		return hidden;
	}
	@JsonProperty("hidden")
	@Override
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}
	
	// Returns null when the folder is missing or holds no entries, so a folder with zero entries
	// is written the same as no folder at all.
	@JsonProperty("businessItemFolder")
	public RomBusinessItemFolder getBusinessItemFolderIfNotEmpty(){
		if (businessItemFolder==null || businessItemFolder.getBusinessItemFolderContentList().size()==0){
			return null;
		}
		return businessItemFolder;
	}

	// Returns the field as it is, including an empty folder; Jackson does not use this getter.
	@JsonIgnore
	@Override
	public RomBusinessItemFolder getBusinessItemFolder() {
		return businessItemFolder;
	}
	@JsonProperty("businessItemFolder")
	@Override
	public void setBusinessItemFolder(RomBusinessItemFolder businessItemFolder) {
		this.businessItemFolder = businessItemFolder;
	}
	@JsonProperty
	@Override
	public String getLabel() {
		return label;
	}
	@JsonProperty
	@Override
	public void setLabel(String label) {
		this.label = label;
	}
	@JsonProperty
	@Override
	public String getType() {
		return type;
	}
	@JsonProperty
	@Override
	public void setType(String type) {
		this.type = type;
	}
	@JsonProperty
	@Override
	public RomInMemoryResource getInMemoryResource() {
		return inMemoryResource;
	}
	@JsonProperty
	@Override
	public void setInMemoryResource(RomInMemoryResource inMemoryResource) {
		this.inMemoryResource = inMemoryResource;
	}
	@JsonProperty
	@Override
	public RomAppliedFilters getAppliedFilters() {
		return appliedFilters;
	}
	@JsonProperty
	@Override
	public void setAppliedFilters(RomAppliedFilters appliedFilters) {
		this.appliedFilters = appliedFilters;
	}
	@JsonProperty
	@Override
	public String getName() {
		return name;
	}
	@JsonProperty
	@Override
	public void setName(String name) {
		this.name = name;
	}
	@JsonProperty
	@Override
	public RomOpenStreetMapProvider getOpenStreetMapProvider() {
		return openStreetMapProvider;
	}
	@JsonProperty
	@Override
	public void setOpenStreetMapProvider(
			RomOpenStreetMapProvider openStreetMapProvider) {
		this.openStreetMapProvider = openStreetMapProvider;
	}
	@JsonIgnore
	@Override
	public RomTimeframes getTimeframes() {
		return timeframes;
	}
	@JsonIgnore
	@Override
	public void setTimeframes(RomTimeframes timeframes) {
		this.timeframes = timeframes;
	}
	// Returns null when no wrapper exists, otherwise the wrapper's timeframe list.
	@JsonProperty("timeframes")
	public List<RomTimeframe> getTimeframeList(){
		if (timeframes!=null){
			return timeframes.getTimeframes();
		}
		return null;
	}
	// Creates the wrapper on the first call and replaces its list with the argument.
	@JsonProperty("timeframes")
	public void setTimeframeList(List<RomTimeframe> timeframes){
		if (this.timeframes==null){
			this.timeframes = new RomTimeframes();
		}
		this.timeframes.setTimeframes(timeframes);
	}
	@JsonIgnore
	@Override
	public RomCodeBlocks getCodeBlocks() {
		return codeBlocks;
	}
	@JsonIgnore
	@Override
	public void setCodeBlocks(RomCodeBlocks codeBlocks) {
		this.codeBlocks = codeBlocks;
	}
	// Returns null when no wrapper exists, otherwise the wrapper's block list.
	@JsonProperty("codeBlocks")
	public List<RomCodeBlock> getCodeBlockList(){
		if (codeBlocks!=null){
			return codeBlocks.getCodeBlockList();
		}
		return null;
	}
	// Creates the wrapper on the first call and replaces its block list with the argument.
	@JsonProperty("codeBlocks")
	public void setCodeBlockList(List<RomCodeBlock> codeBlockList) {
		if (codeBlocks == null) {
			codeBlocks = new RomCodeBlocks();
		}
		codeBlocks.setCodeBlockList(codeBlockList);
	}
	
	@JsonProperty
	@Override
	public RomEsriMapProvider getEsriMapProvider() {
		return esriMapProvider;
	}
	@JsonProperty
	@Override
	public void setEsriMapProvider(RomEsriMapProvider esriMapProvider) {
		this.esriMapProvider = esriMapProvider;
	}
	
	// Only delegates to the parent; no field is given a default here.
	@Override
	public void init() {
		super.init();
	}


}
