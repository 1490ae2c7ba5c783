/*
 * Serves as the abstract base for one stored-process parameter value: a parameter name plus a
 * prompt value object. Jackson writes an "@element" tag and reads it back to choose the concrete
 * subclass, either a default value or a current value. Both accessor pairs for the value,
 * getValue/setValue and getParameterValue/setParameterValue, read and write the same field. Only
 * the first pair is bound to the JSON property "value"; the interface pair is ignored by Jackson.
 */
package com.ralnoro.bireport.models.rom.storedprocess;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.storedprocess.RomAbstractParameterValueInterface;

/**
 * The base report element for a single parameter value.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
	// The subtype name comes from each subclass's ElementName constant. A tag that matches neither
	// name fails to bind by default.
	@JsonSubTypes.Type(value = RomDefaultValue.class, name = RomDefaultValue.ElementName),
	@JsonSubTypes.Type(value = RomCurrentValue.class, name = RomCurrentValue.ElementName)
})
@JsonPropertyOrder({"parameterName", "parameterValue"})
public abstract class RomAbstractParameterValue extends RomReportElement implements RomAbstractParameterValueInterface {

	/**
	 * The parameter value.
	 */
	@JsonProperty("value")
	private RomAbstractPromptValueInterface value;
	/**
	 * The name of the parameter.
	 */
	@JsonProperty("parameter")
	private String parameterName;
	
	/**
	 * Gets the parameter value.
	 * @return The parameter value.
	 */
	@JsonProperty("value")
	public RomAbstractPromptValueInterface getValue() {
		// Jackson uses this getter to write "value"; it returns the same object as
		// getParameterValue.
		return value;
	}

	/**
	 * Sets the parameter value.
	 * @param parameterValue The parameter value.
	 */
	@JsonProperty("value")
	public void setValue(RomAbstractPromptValueInterface parameterValue) {
		// Replacing the value here is also seen through getParameterValue, since both use one
		// field.
		this.value = parameterValue;
	}
	
	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public RomAbstractPromptValueInterface getParameterValue() {
		// This is the interface-facing alias of getValue and is kept out of JSON so the value is
		// not written twice.
		return value;
	}

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public void setParameterValue(RomAbstractPromptValueInterface parameterValue) {
		// Writes the same field as setValue.
		this.value = parameterValue;
	}

	/** {@inheritDoc} */
	@JsonProperty("parameter")
	@Override
	public String getParameterName() {
		// Appears in JSON as "parameter", not under the Java field name.
		return parameterName;
	}

	/** {@inheritDoc} */
	@JsonProperty("parameter")
	@Override
	public void setParameterName(String parameterName) {
		// No check is made, so a null or duplicate parameter name is stored as given.
		this.parameterName = parameterName;
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
		// Neither field gets a default, so both stay null until they are set.
		super.init();
	}
	
}
