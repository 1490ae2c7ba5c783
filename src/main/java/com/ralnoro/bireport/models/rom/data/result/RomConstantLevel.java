/*
 * Describes a constant result level on top of the shared level fields: a data type, a nullable
 * drillable flag, a sortOn string and an optional custom sort. The custom sort is held both as a
 * name written to JSON and as a RomCustomSort object that Jackson ignores, and each setter changes
 * only its own field. JSON output interleaves inherited and own properties in the order given by
 * the class-level property order.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.result.RomConstantLevelInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonTypeName(RomConstantLevel.ElementName)
@JsonPropertyOrder({"dataType","drillable","uniqueLevelName","startMember","label","sortOn","customSort","format"})
public class RomConstantLevel extends RomAbstractLevel implements RomConstantLevelInterface, RomInternallyReferringInterface {

	public static final String ElementName="ConstantLevel";
	@JsonProperty
	private String dataType;
	@JsonProperty("drillable")
	private Boolean drillable;
	@JsonProperty
	private String sortOn;

	@JsonProperty
	@Override
	public String getDataType() {
		return dataType;
	}
	@JsonProperty
	@Override
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	// Primitive view of the flag, converted by the inherited coerce helper. Jackson uses the
	// Boolean accessors under "drillable" instead.
	@JsonIgnore
	@Override
	public boolean isDrillable()  {		
		return coerce(drillable);
	}
	@JsonProperty("drillable")	
	@Override
	public Boolean isDrillableAsBoolean() {
		return drillable;
	}
	@JsonProperty("drillable")
	@Override
	public void setDrillable(Boolean drillable) {
		this.drillable = drillable;
	}
	@JsonProperty
	@Override
	public String getSortOn() {
		return sortOn;
	}
	@JsonProperty
	@Override
	public void setSortOn(String sortOn) {
		this.sortOn = sortOn;
	}	
		
	// Both sides of the custom sort start as null. After reading JSON only the name can be set,
	// and the object stays null until setCustomSortObject is called.
	@TypescriptReference(by="byName",relation="customSort")
	@JsonProperty
	private String customSort=null;
	@TypescriptReference(by="byObject",relation="customSort")
	@JsonIgnore
	private RomCustomSort customSortObject=null;
	
	@TypescriptReference(by="byName",relation="customSort")
	@Override
	@JsonProperty
	public String getCustomSort() {
		return customSort;
	}
	
	@TypescriptReference(by="byName",relation="customSort")
	@JsonProperty
	@Override
	public void setCustomSort(String customSort) {
		this.customSort = customSort;
	}
	
	@TypescriptReference(by="byObject",relation="customSort")
	@JsonIgnore	
	public RomCustomSort getCustomSortObject() {
		return customSortObject;
	}
	
	@TypescriptReference(by="byObject",relation="customSort")
	@JsonIgnore	
	public void setCustomSortObject(RomCustomSort customSortObject) {
		this.customSortObject = customSortObject;
	}
	
	@Override
	public void init() {
		super.init();		
	}
}
