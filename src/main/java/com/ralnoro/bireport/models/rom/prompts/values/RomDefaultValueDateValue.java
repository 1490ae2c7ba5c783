/*
 * Holds one default date as a Double value plus a dataType string and a dynamicValue string, with
 * "Date_DefaultValue" as the JSON "@element" id. It can be a RomDefaultValueCollection member or
 * the direct value of a RomDefaultValue.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueDateValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "date")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefaultValueDateValue.ElementName)
@JsonPropertyOrder({ "value", "dataType" })
public class RomDefaultValueDateValue extends RomReportElement implements RomDefaultValueCollectionMemberInterface,
		RomDefaultValuePromptValueInterface, RomDefaultValueDateValueInterface {

	public static final String ElementName = "Date_DefaultValue";

	// The XML "value" attribute is bound on the field itself, while JSON reaches it through
	// getValueAsDouble and setValue, both renamed to "value" so they form a single property.
	@JsonProperty
	@XmlAttribute(name = "value")
	private Double value;

	@JsonProperty
	private String dataType;

	// Not in the class-level property order, so JSON writes it after value and dataType.
	@JsonProperty("dynamicValue")
	private String dynamicValue;

	@JsonProperty("value")
	@Override
	public Double getValueAsDouble() {
		return value;
	}

	@JsonProperty("value")
	@Override
	public void setValue(Double value) {
		this.value = value;
	}

	@Override
	@JsonProperty
	public String getDataType() {
		return dataType;
	}

	@JsonProperty
	@Override
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@JsonProperty("dynamicValue")
	@Override
	public String getDynamicValue() {
		return dynamicValue;
	}

	@JsonProperty("dynamicValue")
	@Override
	public void setDynamicValue(String dynamicValue) {
		this.dynamicValue = dynamicValue;
	}

}
