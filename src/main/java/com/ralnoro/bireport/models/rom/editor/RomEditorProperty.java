/*
 * Represents a single editor key and value pair as two strings, and Jackson writes it with
 * "@element" set to Editor_Property.
 */
package com.ralnoro.bireport.models.rom.editor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "Editor_Property")
public class RomEditorProperty extends RomReportElement {

	public static final String ElementName = "Editor_Property";

	/**
	 * The field and both of its accessors map to the JSON name "key", so the Java name propertyKey
	 * never appears in the output. The value field keeps its own name.
	 */
	@JsonProperty("key")
	private String propertyKey;
	@JsonProperty
	private String value;

	@JsonProperty("key")
	public String getPropertyKey() {
		return propertyKey;
	}
	@JsonProperty("key")
	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	@JsonProperty
	public String getValue() {
		return value;
	}
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}
}
