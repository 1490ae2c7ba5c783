/*
 * One parameter entry for an action: a key string, a method string and a nested RomParameterValue.
 * It is serialized with "@element":"Parameter" so the entry can be recognized when read back. The
 * class does not override init(), so all three fields stay null until set, either by a caller or
 * by Jackson.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.actions.RomActionParameterInterface;

/**
 * Action Parameter
 */
@JsonPropertyOrder({"parameterKey", "method"})
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Parameter")
public class RomActionParameter extends RomReportElement
										implements RomActionParameterInterface {

	// Matches the @JsonTypeName value that is written as "@element".
	public static final String ElementName = "Parameter";
	
	@JsonProperty private String parameterKey;
	@JsonProperty private String method;
	// Written under "parameterValue" with its own "@element":"Value" marker; it is not named in
	// @JsonPropertyOrder, so Jackson writes it after parameterKey and method.
	@JsonProperty private RomParameterValue parameterValue;
	
	
	/**
	 * Constructor
	 */
	public RomActionParameter() {
		super();
	}
	
	
	// ******************************************************************* //
	// Utility functions
	// ******************************************************************* //
	@Override
	@JsonProperty
	public String getParameterKey() {
		return this.parameterKey;
	}
	
	@Override
	@JsonProperty
	public void setParameterKey(String key) {
		this.parameterKey = key;
	}
	
	@Override
	@JsonProperty
	public String getMethod() {
		return this.method;
	}
	
	@Override
	@JsonProperty
	public void setMethod(String method) {
		this.method = method;
	}

	@Override
	@JsonProperty
	public RomParameterValue getParameterValue() {
		return this.parameterValue;
	}
	
	@Override
	@JsonProperty
	public void setParameterValue(RomParameterValue value) {
		this.parameterValue = value;
	}
	
}
