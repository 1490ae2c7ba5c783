/*
 * Stores one property entry of a graph state as a key string and a value string, both mapped to
 * JSON under their own names. The JSON type id written into @element is GraphState_Property.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomPropertyInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "GraphState_Property")
public class RomProperty extends RomReportElement implements RomPropertyInterface {
	/** XML element Name */
	public static final String ElementName = "GraphState_Property";

	/**
	 * Named explicitly in both annotations, which keeps the field and the accessors on the same
	 * JSON name, propertyKey.
	 */
	@JsonProperty("propertyKey")
	private String propertyKey;
	@JsonProperty()
	private String value;

	@Override
	@JsonProperty("propertyKey")
	public String getPropertyKey() {
		return this.propertyKey;
	}

	@Override
	@JsonProperty("propertyKey")
	public void setPropertyKey(String key) {
		this.propertyKey = key;
	}

	@Override
	@JsonProperty()
	public String getValue() {
		return this.value;
	}

	@Override
	@JsonProperty
	public void setValue(String newValue) {
		this.value = newValue;
	}

	/**
	 * Adds no setup of its own; it runs only the inherited initialization.
	 */
	@Override
	public void init() {
		super.init();
	}
}
