package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.rom.iface.RomMultipleDataVisualElementInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for visuals that operate on multiple data sources.
 */
@JsonPropertyOrder(value = { "primaryData", "dataList" })
public abstract class RomMultipleDataVisualElement extends RomVisualElementWithResultDefinitions
		implements RomMultipleDataVisualElementInterface, RomPrimaryDataConsumerInterface, RomInternallyReferringInterface, RomResultDefinitionDelegateInterface {

	// The object list is never serialized; only the name list below is written as "dataList", so
	// the two can drift apart unless a caller keeps them in step.
	@TypescriptReferenceList(bys="byObjects", relation = "dataList", purpose="Data", accessor="name")
	@JsonIgnore
	private List<RomDataDefinition> dataDefinitionObjectList;

	@TypescriptReferenceList(bys="byNames", relation = "dataList", purpose="Data", accessor="name")
	@JsonProperty("dataList")
	private List<String> dataDefinitionList;



	/**
	 * Gets the list of names that reference multiple {@link RomDataDefinition} objects supported by this visual.
	 * 
	 * @return The list of names that reference multiple {@link RomDataDefinition} objects supported by this visual,
	 * or {@code null} if not set and {@link #init()} has not been called.
	 */
	@Override
	@TypescriptReferenceList(bys="byNames", relation = "dataList", accessor="name")
	@JsonProperty("dataList")
	public List<String> getDataDefinitionList() {
		return this.dataDefinitionList;
	}
	
	/**
	 * Sets the list of names that reference multiple {@link RomDataDefinition} objects supported by this visual.
	 * @param dataDefinitionList The list of data definition names.
	 */
	@Override
	@TypescriptReferenceList(bys="byNames", relation = "dataList", accessor="name")
	@JsonProperty("dataList")
	public void setDataDefinitionList(List<String> dataDefinitionList) {
		this.dataDefinitionList = dataDefinitionList;
	}
	
	/**
	 * Gets the list of {@link RomDataDefinition} objects supported by this visual.
	 * @return The list of data definition objects.
	 */
	@Override
	@TypescriptReferenceList(bys="byObjects", relation = "dataList", accessor="name")
	@JsonIgnore
	public List<RomDataDefinition> getDataDefinitionObjectList() {
		return this.dataDefinitionObjectList;
	}
	
	/**
	 * Sets the list of {@link RomDataDefinition} objects supported by this visual.
	 * <p>
	 * If exactly one data definition object is present, {@code setDataDefinition(RomDataDefinition)} is called
	 * with this value.
	 * 
	 * @param dataDefinitionObjectList The list of data definition objects.
	 */
	@Override
	@TypescriptReferenceList(bys="byObjects", relation = "dataList", accessor="name")
	@JsonIgnore
	public void setDataDefinitionObjectList(List<RomDataDefinition> dataDefinitionObjectList) {
		this.dataDefinitionObjectList = dataDefinitionObjectList;
		// Only a single-element list also becomes the inherited single data definition; an empty
		// list, a null list or two or more entries leave that value as it was.
		if(this.dataDefinitionObjectList != null && this.dataDefinitionObjectList.size() == 1) {
			super.setDataDefinition(this.dataDefinitionObjectList.get(0));
		}
	}

	/**
	 * Helper method that retrieves the data definition names in a single space separated string.
	 * Falls back to the primary data when no data definitions are present.
	 * 
	 * @return The space separated names, or {@code null} if there are none.
	 */
	@TypescriptIgnore
	@JsonIgnore
	public String getSpaceSeparatedDataDefinitionNameList() {
		List<RomDataDefinition> ddlist = getDataDefinitionObjectList();
		String s;
		// The object list wins over the name list, which wins over the primary data object and
		// then the primary data name; the first non-empty source decides the result.
		if(Utils.isNotEmpty(ddlist)) {
			// A single entry returns its name untouched, so surrounding whitespace is kept, unlike
			// the multi-entry path.
			if(ddlist.size() == 1) {
				return ddlist.get(0).getName();
			}
			// For names "a" and "b" the builder holds "a b " and the trailing space is trimmed at
			// the end.
			StringBuilder formatted = new StringBuilder();
			for(RomDataDefinition dd : ddlist) {
				formatted.append(dd.getName());
				formatted.append(" ");
			}
			s = formatted.toString();
		} else if(Utils.isNotEmpty(dataDefinitionList)) {
			if(dataDefinitionList.size() == 1) {
				return dataDefinitionList.get(0);
			}
			StringBuilder formatted = new StringBuilder();
			for(String dd : dataDefinitionList) {
				formatted.append(dd);
				formatted.append(" ");
			}
			s = formatted.toString();
		} else if(this.primaryDataObject != null) {
			return this.primaryDataObject.getName();
		} else if(this.primaryData != null) {
			return this.primaryData;
		} else {
			return null;
		}
		return s.trim();
	}
	
	/**
	 * Helper method that takes a space separated string of data definition names and uses them to populate
	 * {@link #setDataDefinitionList(List)}. Calls {@link #init()} first.
	 * <br>
	 * Clears the {@link #dataDefinitionObjectList}.
	 * 
	 * @param ssl The space separated names; nothing is changed if {@code null}.
	 */
	@TypescriptIgnore
	@JsonIgnore
	public void setSingleStringDataDefinitionList(String ssl) {
		// init() guarantees both lists are non-null before they are cleared below.
		init();
		if(ssl != null) {
			this.dataDefinitionList.clear();
			// The object list is emptied but not rebuilt, so afterwards only the names describe
			// the data until objects are resolved again.
			this.dataDefinitionObjectList.clear();
			String names = ssl.trim();
			// This tests the untrimmed input, so a blank string still reaches the split, which
			// receives the trimmed text.
			if(Utils.isNotEmpty(ssl)) {
				for(String name : Utils.split(names)) {
					this.dataDefinitionList.add(name);
				}
			}
		}
	}
	
	// 
	// RomPrimaryDataConsumerInterface
	// 
	@TypescriptIgnore
	@JsonProperty("primaryData")
	private String primaryData = null;

	// Resolved counterpart of primaryData; not serialized, so it is lost on a JSON round trip.
	@TypescriptIgnore
	@JsonIgnore
	private RomDataDefinition primaryDataObject = null;

	@Override
	@TypescriptIgnore
	@JsonProperty()
	public String getPrimaryData() {
		return primaryData;
	}

	@Override
	@TypescriptIgnore
	@JsonProperty()
	public void setPrimaryData(String primaryData) {
		this.primaryData = primaryData;
	}

	@Override
	@TypescriptIgnore
	@JsonIgnore
	public RomDataDefinition getPrimaryDataObject() {
		return this.primaryDataObject;
	}

	@Override
	@TypescriptIgnore
	@JsonIgnore
	public void setPrimaryDataObject(RomDataDefinition primaryDataObject) {
		this.primaryDataObject = primaryDataObject;
	}
	
	/**
	 * Calls the superclass {@code init()} as well as populating empty values for any members here that are implemented as Lists.
	 */
	@Override
	public void init() {
		// Parent initialization runs first so subclass state is built on an initialized base.
		super.init();
		if(this.dataDefinitionList == null) {
			this.dataDefinitionList = new ArrayList<>();
		}
		if(this.dataDefinitionObjectList == null) {
			this.dataDefinitionObjectList = new ArrayList<>();
		}
	}
}
