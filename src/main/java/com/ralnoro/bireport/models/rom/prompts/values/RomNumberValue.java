/*
 * Holds a numeric prompt value in two independent slots: a Long fixedValue that only JSON carries,
 * and a Double stored under "value" in both XML and JSON. It also keeps a type string and a
 * dynamicValue string. Its JSON type name "Number" is the name both collection type maps use to
 * select it.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomNumberValueInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "number")
@JsonTypeName(RomNumberValue.ElementName)
public class RomNumberValue extends RomReportElement implements RomCollectionMemberInterface,
		RomDefaultValueCollectionMemberInterface, RomAbstractPromptValueInterface, RomDefaultValuePromptValueInterface, RomNumberValueInterface {

	public static final String ElementName = "Number";

	/**
	 * Setting one number never changes the other. For example, {"value": 2.5} leaves fixedValue
	 * null, and {"fixedValue": 3} leaves doubleValue null.
	 */
	@JsonProperty
	private Long fixedValue = null;
	@JsonProperty("value")
	private Double doubleValue = null;
	@JsonProperty
	private String type;

	@JsonProperty("dynamicValue")
	private String dynamicValue;

	/**
	 * XmlTransient keeps this out of XML, so a number that has only fixedValue set is written to
	 * XML without a value attribute.
	 */
	@XmlTransient
	@Override
	@JsonProperty
	public Long getFixedValue() {
		return fixedValue;
	}

	@Override
	@JsonProperty
	public void setFixedValue(Long intValue) {
		this.fixedValue = intValue;
	}

	/**
	 * Exposed as "value" in both formats, not "doubleValue".
	 */
	@XmlAttribute(name = "value")
	@JsonProperty("value")
	@Override
	public Double getDoubleValue() {
		return doubleValue;
	}

	@JsonProperty("value")
	@Override
	public void setDoubleValue(Double doubleValue) {
		this.doubleValue = doubleValue;
	}

	@XmlAttribute(name = "type")
	@Override
	@JsonProperty
	public String getType() {
		return type;
	}

	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}

	@Override
	@JsonProperty("dynamicValue")
	public String getDynamicValue() {
		return dynamicValue;
	}

	@JsonProperty("dynamicValue")
	@Override
	public void setDynamicValue(String dynamicValue) {
		this.dynamicValue = dynamicValue;
	}

}
