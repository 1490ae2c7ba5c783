/*
 * Holds a graph's two references, to a result definition and to a variable. Each is kept both as a
 * name string, which Jackson serializes, and as a resolved object, which Jackson ignores. Name and
 * object are stored independently: setting one never updates or checks the other, so keeping them
 * consistent is up to the callers. init only runs the base initialization.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.graph.RomGraphContentInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
		include = JsonTypeInfo.As.PROPERTY, 
		property = "@element")
@JsonTypeName(RomGraphContent.ElementName)


public class RomGraphContent extends RomReportElement implements RomGraphContentInterface,
	RomInternallyReferringInterface {

	static final public String ElementName = "GraphContent";

	/**
	 * The serialized name of the result definition; the matching object is held in
	 * resultDefinitionObject.
	 */
	@TypescriptReference(by = "byName", relation = "resultDefinition", purpose = "Data")
	@JsonProperty("resultDefinition")
	private String resultDefinition;
	
	/**
	 * Jackson ignores the resolved object; only the name above is written, so the object must be
	 * resolved again from the name after reading.
	 */
	@TypescriptReference(by = "byObject", relation = "resultDefinition", purpose = "Data")
	@JsonIgnore
	private RomDataDefinition resultDefinitionObject;
	
	/**
	 * Name of the variable, serialized as "variable"; its resolved RomBusinessItem is held
	 * separately in variableObject.
	 */
	@TypescriptReference(by = "byName", relation = "variable", purpose = "Variable")
	@JsonProperty("variable")
	private String variable;

	@TypescriptReference(by = "byObject", relation = "variable", purpose = "Variable")
	@JsonIgnore
	private RomBusinessItem variableObject;
	
	@TypescriptReference(by = "byName", relation = "resultDefinition")
	@JsonProperty("resultDefinition")
	@Override
	public String getResultDefinition() {
		return resultDefinition;
	}
	@TypescriptReference(by = "byName", relation = "resultDefinition")
	@JsonProperty("resultDefinition")
	@Override
	public void setResultDefinition(String definition) {
		resultDefinition = definition;
	}

	@TypescriptReference(by = "byObject", relation = "resultDefinition")
	@JsonIgnore
	@Override
	public RomDataDefinition getResultDefinitionObject() {
		return resultDefinitionObject;
	}
	@TypescriptReference(by = "byObject", relation = "resultDefinition")
	@JsonIgnore
	@Override
	public void setResultDefinitionObject(RomDataDefinition obj) {
		this.resultDefinitionObject = obj;
	}

	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	@Override
	public String getVariable() {
		return variable; 
	}
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	@Override
	public void setVariable(String variableText) {
		variable = variableText;
	}

	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	@Override
	public RomBusinessItem getVariableObject() {
		return variableObject;
	}

	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	@Override
	public void setVariableObject(RomBusinessItem obj) {
		this.variableObject = obj;
	}


	/**
	 * Adds nothing beyond the base init; all four reference fields may still be null afterwards.
	 */
	@Override
	public void init() {
		super.init();
	}


}
