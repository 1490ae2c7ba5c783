/*
 * Jackson-mapped report element for a named custom sort: three string attributes plus an ordered
 * list of RomSortValue children. When serialized it carries an "@element" property with the type
 * name "CustomSort" and writes its fields in the order name, type, binUnit, valueList. The value
 * list starts null and is non-null only after init() has run, unless a list was set beforehand.
 */
package com.ralnoro.bireport.models.rom.data.sorting;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.sorting.RomCustomSortInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom sorting.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CustomSort")
@JsonPropertyOrder({ "name", "type", "binUnit", "valueList" })
public class RomCustomSort extends RomReportElement implements RomUniquelyNamedElementInterface, RomCustomSortInterface {
		
	// Same text as the @JsonTypeName tag above; keep the two in step if either changes.
	public static final String ElementName = "CustomSort";
	
	private List<RomSortValue> valueList = null;
	@JsonProperty
	private String name = null;
	@JsonProperty
	private String type = null;
	@JsonProperty
	private String binUnit = null;
	
	@Override
	public void init() {
		super.init();
		// Creates a list only when none exists, so a list already set through setValueList,
		// including by Jackson, is kept.
		if (null == valueList) valueList = new ArrayList<>();
	}

	@Override
	@JsonProperty
	public List<RomSortValue> getValueList() {
		return valueList;
	}

	@Override
	@JsonProperty
	public void setValueList(List<RomSortValue> valueList) {
		// Stores the caller's list itself, so later changes to it show here; passing null undoes
		// the empty list init made.
		this.valueList = valueList;
	}

	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@JsonProperty
	public String getType() {
		return type;
	}

	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}

	@Override
	@JsonProperty
	public String getBinUnit() {
		return binUnit;
	}

	@Override
	@JsonProperty
	public void setBinUnit(String binUnit) {
		this.binUnit = binUnit;
	}

	
}
