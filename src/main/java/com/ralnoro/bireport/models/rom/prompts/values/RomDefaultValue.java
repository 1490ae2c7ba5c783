/*
 * Wraps one default value for a prompt. The value field holds any
 * RomDefaultValuePromptValueInterface, such as a default-value collection, date, date range,
 * number or missing value. It is read from a child of a "defaultValue" XML element and from the
 * JSON "value" property, with "Prompt_DefaultValue" as the "@element" id.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.RomPromptDefinitionDefaultValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "defaultValue")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefaultValue.ElementName)
public class RomDefaultValue extends RomReportElement
		implements RomDefaultValueInterface, RomPromptDefinitionDefaultValueInterface {

	public static final String ElementName = "Prompt_DefaultValue";

	@JsonProperty
	private RomDefaultValuePromptValueInterface value;

	/**
	 * Lax any-element binding maps a child element to its class when its name matches a known root
	 * element; the value stays null if nothing was set or read.
	 */
	@XmlAnyElement(lax = true)
	@JsonProperty
	@Override
	public RomDefaultValuePromptValueInterface getValue() {
		return value;
	}

	@JsonProperty
	@Override
	public void setValue(RomDefaultValuePromptValueInterface value) {
		this.value = value;
	}

}
