/*
 * Represents a single date prompt value read from the attributes of a "date" XML element and
 * written to JSON with "Prompt_Date" as the "@element" type id. The value, SAS type and bin unit
 * are kept as plain strings. A deprecated type attribute still travels through XML but is left out
 * of JSON entirely.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDateValueInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "date")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDateValue.ElementName)
@JsonPropertyOrder({ "binUnit", "sasDateType", "value" })
public class RomDateValue extends RomReportElement
		implements RomCollectionMemberInterface, RomAbstractPromptValueInterface, RomDateValueInterface {

	public static final String ElementName = "Prompt_Date";

	// Marked JsonIgnore on the field, getter and setter, so JSON neither reads nor writes it,
	// while the getter's XmlAttribute still maps it to the XML "type" attribute.
	@Deprecated
	@JsonIgnore
	private String type;
	// Because of the class-level property order, JSON writes this last, after binUnit and
	// sasDateType.
	@JsonProperty
	private String value;
	@JsonProperty
	private String sasDateType;
	@JsonProperty
	private String binUnit;

	// As in RomDateRange, XML names this "sasType" but JSON uses "sasDateType".
	@Override
	@JsonProperty
	@XmlAttribute(name = "sasType")
	public String getSasDateType() {
		return sasDateType;
	}

	@JsonProperty
	@Override
	public void setSasDateType(String sasDateType) {
		this.sasDateType = sasDateType;
	}

	@JsonProperty
	@XmlAttribute(name = "binUnit")
	@Override
	public String getBinUnit() {
		return binUnit;
	}

	@JsonProperty
	@Override
	public void setBinUnit(String binUnit) {
		this.binUnit = binUnit;
	}

	@Deprecated
	@JsonIgnore
	@XmlAttribute(name = "type")
	@Override
	public String getType() {
		return type;
	}

	@Deprecated
	@JsonIgnore
	@Override
	public void setType(String type) {
		this.type = type;
	}

	@JsonProperty
	@XmlAttribute(name = "value")
	@Override
	public String getValue() {
		return value;
	}

	@JsonProperty
	@Override
	public void setValue(String value) {
		this.value = value;
	}

}
