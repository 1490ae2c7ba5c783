/*
 * Records how a condition applies to a graph through two strings, containers and visualType, both
 * read and written by Jackson under those names with an "@element" value of "GraphConditionUsage".
 * Both start null and are stored as given, with no parsing or checking, and the class keeps the
 * inherited init().
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomGraphConditionUsageInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("GraphConditionUsage")
public class RomGraphConditionUsage extends RomReportElement implements RomGraphConditionUsageInterface {

	/**
	 * The explicit null matches Java's default, so a JSON document without this property leaves it
	 * null.
	 */
	@JsonProperty
	private String containers = null;
	@JsonProperty
	private String visualType = null;

	public final static String ElementName = "GraphConditionUsage";
	
	@Override
	@JsonProperty	
	public String getContainers() {
		return this.containers;
	}

	@Override
	@JsonProperty	
	public void setContainers(String containers) {
		this.containers = containers;
	}

	@Override
	@JsonProperty	
	public String getVisualType() {
		return this.visualType;
	}

	@Override
	@JsonProperty	
	public void setVisualType(String visualType) {
		this.visualType = visualType;
	}
	
}
