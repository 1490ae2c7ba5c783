/*
 * Holds a date range prompt value as four text fields: min, max, binUnit and sasDateType. Each is
 * bound to an XML attribute of a "dateRange" element and to a JSON property, and the class writes
 * "DateRange" as its "@element" type id. No parsing is done, so the strings pass through exactly
 * as read.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDateRangeInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "dateRange")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDateRange.ElementName)
public class RomDateRange extends RomReportElement implements RomAbstractPromptValueInterface, RomDateRangeInterface {

	public static final String ElementName = "DateRange";
	@JsonProperty
	private String min;
	@JsonProperty
	private String max;
	@JsonProperty
	private String binUnit;
	@JsonProperty
	private String sasDateType;

	@Override
	@XmlAttribute(name = "binUnit")
	@JsonProperty
	public String getBinUnit() {
		return binUnit;
	}

	@JsonProperty
	@Override
	public void setBinUnit(String binUnit) {
		this.binUnit = binUnit;
	}

	/**
	 * The XML attribute is "sasType" while the JSON property keeps the field name "sasDateType",
	 * so the two formats spell this differently.
	 */
	@Override
	@XmlAttribute(name = "sasType")
	@JsonProperty
	public String getSasDateType() {
		return sasDateType;
	}

	@JsonProperty
	@Override
	public void setSasDateType(String sasDateType) {
		this.sasDateType = sasDateType;
	}

	@Override
	@XmlAttribute(name = "min")
	@JsonProperty
	public String getMin() {
		return min;
	}

	@JsonProperty
	@Override
	public void setMin(String min) {
		this.min = min;
	}

	@Override
	@XmlAttribute(name = "max")
	@JsonProperty
	public String getMax() {
		return max;
	}

	@JsonProperty
	@Override
	public void setMax(String max) {
		this.max = max;
	}

	/**
	 * Adds nothing to the inherited init, so min, max and the other fields stay null if they were
	 * never set.
	 */
	@Override
	public void init() {
		super.init();
	}

}
