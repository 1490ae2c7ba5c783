/*
 * Represents a missing-value marker carrying one string, read from the "value" attribute of a
 * "missingValue" XML element and from the JSON "value" property, with "MissingValue" as its
 * "@element" id. It implements both member interfaces and both prompt-value interfaces. The same
 * class can therefore appear in a RomCollection, in a RomDefaultValueCollection, or directly as a
 * default value.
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
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomMissingValueInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "missingValue")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomMissingValue.ElementName)
public class RomMissingValue extends RomReportElement
		implements RomCollectionMemberInterface, RomDefaultValueCollectionMemberInterface,
		RomAbstractPromptValueInterface, RomDefaultValuePromptValueInterface, RomMissingValueInterface {

	public static final String ElementName = "MissingValue";

	/**
	 * Null when no value attribute or property was given.
	 */
	@JsonProperty
	private String value;

	@XmlAttribute(name = "value")
	@Override
	@JsonProperty
	public String getValue() {
		return value;
	}

	@Override
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

}
