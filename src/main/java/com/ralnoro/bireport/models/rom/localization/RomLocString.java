/*
 * Models one localized string of the report: a target, an attribute, its text value and an
 * optional modified flag. Jackson reads and writes it under the "@element" tag "LocString",
 * building it through the no-argument constructor and the annotated accessors.
 */
package com.ralnoro.bireport.models.rom.localization;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.localization.RomLocStringInterface;

/**
 * Report model "LocString" element.
 * 
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("LocString")
public class RomLocString extends RomReportElement implements RomLocStringInterface {
	public static final String ElementName = "LocString";
	@JsonProperty
	private String target;
	@JsonProperty
	private String attribute;
	@JsonProperty
	private String value;
	/**
	 * Kept as a Boolean so that an absent flag can stay null when read and written, apart from an
	 * explicit false.
	 */
	@JsonProperty(value="modified")
	private Boolean modified;
	
	@Override
	@JsonProperty(value="modified")
	public Boolean isModifiedAsBoolean() { return modified; }
	
	@Override
	@JsonProperty(value="modified")
	public void setModified(Boolean modified) {
		this.modified = modified;
	}
	
	/**
	 * Reduces the nullable flag to a primitive through the inherited coerce helper. JsonIgnore
	 * keeps this getter from becoming a second "modified" property next to isModifiedAsBoolean.
	 */
	@Override
	@JsonIgnore
	public boolean isModified() { return coerce(modified); }
	
	
	@JsonCreator 
	public RomLocString() { } 
	
	/**
	 * Constructor for code that leaves attribute and modified null. JsonIgnore keeps Jackson on
	 * the no-argument creator.
	 */
	@JsonIgnore
	public RomLocString(String target, String value) {
		this.target = target;
		this.value = value;
	}

	@Override
	@JsonProperty 
	public String getTarget() {
		return target;
	}

	@Override
	@JsonProperty 
	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	@JsonProperty 
	public String getAttribute() {
		return attribute;
	}

	@Override
	@JsonProperty 
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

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
