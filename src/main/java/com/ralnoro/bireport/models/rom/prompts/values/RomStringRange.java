/*
 * Holds a string range used as a prompt value. Its min and max text bounds are written by JAXB as
 * attributes of a stringRange element and mapped by Jackson as JSON properties of the same names.
 * The setters store values as given, and no comparison or ordering between min and max is done
 * here.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomStringRangeInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stringRange")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomStringRange.ElementName)
public class RomStringRange extends RomReportElement implements
		RomAbstractPromptValueInterface, RomDefaultValuePromptValueInterface,
		RomStringRangeInterface {

	public static final String ElementName = "StringRange";

	@JsonProperty
	private String min;

	@JsonProperty
	private String max;

	/**************************************************************************
	 * Accessors
	 *************************************************************************/
	@Override
	@JsonProperty
	@XmlAttribute(name = "min")
	public String getMin() {
		return min;
	}

	@Override
	@JsonProperty
	public void setMin(String min) {
		this.min = min;
	}

	@Override
	@JsonProperty
	@XmlAttribute(name = "max")
	public String getMax() {
		return max;
	}

	@Override
	@JsonProperty
	public void setMax(String max) {
		this.max = max;
	}
}
