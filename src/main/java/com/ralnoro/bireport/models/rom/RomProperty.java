/*
 * Models one report property as three strings: key, label and value. Jackson reads and writes the
 * fields under those three names, and the @element property with the value Property identifies
 * this type when a polymorphic document is read.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomPropertyInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Property")
public class RomProperty extends RomReportElement implements RomPropertyInterface {

	public static final String ElementName = "Property";

	/**
	 * The Java names carry an underscore or differ from the JSON names, so JSON uses key rather
	 * than propertyKey; the field and accessor annotations must stay in agreement.
	 */
	private @JsonProperty("key") String _propertyKey;
	private @JsonProperty("label") String _label;
	private @JsonProperty("value") String _value;

	@Override
	@JsonProperty("label")
	public String getLabel() {
		return _label;
	}

	@Override
	@JsonProperty("label")
	public void setLabel(String label) {
		_label = label;
	}

	@Override
	@JsonProperty("value")
	public String getValue() {
		return _value;
	}

	@Override
	@JsonProperty("value")
	public void setValue(String value) {
		_value = value;
	}

	@Override
	@JsonProperty("key")
	public String getPropertyKey() {
		return _propertyKey;
	}

	@Override
	@JsonProperty("key")
	public void setPropertyKey(String key) {
		_propertyKey = key;
	}

}
