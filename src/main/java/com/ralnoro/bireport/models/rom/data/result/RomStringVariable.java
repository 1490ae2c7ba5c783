/*
 * Describes a string variable of a relational result as a Jackson-mapped bean with a region-map
 * provider, a raw data column, a sort column and custom sort settings. Presentations live in a
 * RomPresentations wrapper that JSON never sees; the "presentations" property reads and writes the
 * wrapper's inner list instead. The custom sort is held twice: its name is serialized, while the
 * RomCustomSort object is ignored by Jackson.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.result.RomStringVariableInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomStringVariable.ElementName)
public class RomStringVariable extends RomAbstractRelationalVariable implements RomStringVariableInterface{
	
	public static final String ElementName = "StringVariable";
	
	@JsonProperty("regionMapProvider")
	private String regionMapProvider;
	
	/**
	 * Kept out of JSON; getPresentationList and setPresentationList map the "presentations"
	 * property onto this wrapper's list.
	 */
	@JsonIgnore
	private RomPresentations presentations;
	
	@JsonProperty
	private String rawDataColumn;
	
	@JsonProperty
	private String sortOn;	

	public RomStringVariable() {
	}

	@JsonProperty("regionMapProvider")
	public String getRegionMapProvider() {
		return regionMapProvider;
	}

	@JsonProperty("regionMapProvider")
	public void setRegionMapProvider(String regionMapProvider) {
		this.regionMapProvider = regionMapProvider;
	}
	
	@JsonIgnore
	public RomPresentations getPresentations() {
		return presentations;
	}

	@JsonIgnore
	public void setPresentations(RomPresentations presentations) {
		this.presentations = presentations;
	}
	
	/**
	 * Returns null, not an empty list, while no wrapper has been set or created.
	 */
	@JsonProperty("presentations")
	public List<RomPresentation> getPresentationList() {
		if (presentations!=null ){
			return presentations.getPresentationList();
		}
		return null;
	}

	/**
	 * Creates the wrapper on first use, so even a null list leaves a non-null wrapper holding
	 * null. A wrapper already given to setPresentations is reused, and only its list is replaced.
	 */
	@JsonProperty("presentations")
	public void setPresentationList(List<RomPresentation> presentationList) {
		if (presentations==null ){
			presentations= new RomPresentations();
		}
		presentations.setPresentationList(presentationList) ;
	}

	@JsonProperty
	public String getRawDataColumn() {
		return rawDataColumn;
	}

	@JsonProperty
	public void setRawDataColumn(String rawDataColumn) {
		this.rawDataColumn = rawDataColumn;
	}

	@JsonProperty
	public String getSortOn() {
		return sortOn;
	}

	@JsonProperty
	public void setSortOn(String sortOn) {
		this.sortOn = sortOn;
	}
	
	@TypescriptReference(by="byName", relation="customSort")
	@JsonProperty
	private String customSort= null;
	
	/**
	 * @return the customSort
	 */
	@TypescriptReference(by="byName", relation="customSort")	
	@JsonProperty
	public String getCustomSort() {
		return customSort;
	}

	/**
	 * @param customSort the customSort to set
	 */
	@TypescriptReference(by="byName", relation="customSort")	
	@JsonProperty
	public void setCustomSort(String customSort) {
		this.customSort = customSort;
	}
	
	/**
	 * Nothing in this class keeps this object in step with the customSort name; each one is set
	 * through its own setter.
	 */
	@TypescriptReference(by="byObject", relation="customSort")		
	@JsonIgnore
	private RomCustomSort customSortObject =null;

	/**
	 * @return the customSortObject
	 */
	@TypescriptReference(by="byObject", relation="customSort")
	@JsonIgnore	
	public RomCustomSort getCustomSortObject() {
		return customSortObject;
	}

	/**
	 * @param customSortObject the customSortObject to set
	 */
	@TypescriptReference(by="byObject", relation="customSort")	
	@JsonIgnore
	public void setCustomSortObject(RomCustomSort customSortObject) {
		this.customSortObject = customSortObject;
	}

	/**
	 * Adds nothing to the parent's init and, unlike the list-holding classes, creates no
	 * presentations wrapper.
	 */
	@Override
	public void init() {
		super.init();
	}
}
