/*
 * Holds one string prompt value: a literal written as the value attribute of a string XML element,
 * and a dynamicValue string carried in JSON. It implements several prompt-value interfaces, so one
 * instance can stand wherever any of those types is expected. The two strings are independent, and
 * neither setter touches the other.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomStringValueInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "string")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomStringValue.ElementName)
public class RomStringValue extends RomReportElement implements
		RomCollectionMemberInterface, RomDefaultValueCollectionMemberInterface,
		RomAbstractPromptValueInterface, RomDefaultValuePromptValueInterface,
		RomStringValueInterface {

	public static final String ElementName = "String";

	/**************************************************************************
	 * Properties
	 *************************************************************************/
	@JsonProperty private String value;

	/**
	 * Kept apart from value; both may be set, either one or neither, and nothing here chooses
	 * between them.
	 */
	@JsonProperty("dynamicValue") private String dynamicValue;

	/**************************************************************************
	 * Accessors
	 *************************************************************************/
	@Override
	@JsonProperty
	@XmlAttribute(name = "value")
	public String getValue() {
		return value;
	}

	@Override
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	@JsonProperty("dynamicValue")
	public String getDynamicValue() {
		return dynamicValue;
	}

	@Override
	@JsonProperty("dynamicValue")
	public void setDynamicValue(String dynamicValue) {
		this.dynamicValue = dynamicValue;
	}
}
