/*
 * Leaf element holding one string value for a RomCustomSort's value list, tagged "Sort_Value"
 * under the "@element" property when serialized by Jackson.
 */
package com.ralnoro.bireport.models.rom.data.sorting;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.sorting.RomSortValueInterface;

/**
 * Just a value, children of {@link RomCustomSort}
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Sort_Value")
public class RomSortValue extends RomReportElement implements RomSortValueInterface {
	
	/**
	 * Note the underscore: this constant and the JSON type name both read "Sort_Value", unlike the
	 * unseparated names of the other elements here.
	 */
	public static final String ElementName ="Sort_Value";

	public RomSortValue() {
		super();
	}
	
	@JsonProperty
	private String value;
	
	@Override
	@JsonProperty
	public String getValue() {
		return value;
	}

	@Override
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

}
