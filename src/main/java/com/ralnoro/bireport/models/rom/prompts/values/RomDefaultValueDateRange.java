/*
 * Holds a default date range whose fixed bounds are numbers rather than text. min and max are
 * Doubles exposed as XML attributes and as JSON properties "min" and "max", alongside a dataType
 * string and dynamicMin and dynamicMax strings. "DateRange_DefaultValue" is its "@element" id, and
 * it is listed in RomDefaultValueCollection's member type map.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueDateRangeInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "dateRange")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefaultValueDateRange.ElementName)
public class RomDefaultValueDateRange extends RomReportElement
		implements RomDefaultValuePromptValueInterface, RomDefaultValueDateRangeInterface {

	public static final String ElementName = "DateRange_DefaultValue";

	@JsonProperty
	private Double min;

	@JsonProperty
	private Double max;

	@JsonProperty
	private String dataType;

	/**
	 * The dynamic bounds are independent of min and max, and nothing here links them, so a range
	 * may carry both a fixed and a dynamic bound.
	 */
	@JsonProperty("dynamicMin")
	private String dynamicMin;

	@JsonProperty("dynamicMax")
	private String dynamicMax;

	/**
	 * The getter's name ends in AsDouble, so the explicit "min" name is what pairs it with setMin
	 * as one JSON property; without it, Jackson would expose "minAsDouble" separately.
	 */
	@XmlAttribute(name = "min")
	@JsonProperty("min")
	@Override
	public Double getMinAsDouble() {
		return min;
	}

	@JsonProperty("min")
	@Override
	public void setMin(Double min) {
		this.min = min;
	}

	/**
	 * Renamed to "max" for the same reason as getMinAsDouble.
	 */
	@XmlAttribute(name = "max")
	@JsonProperty("max")
	@Override
	public Double getMaxAsDouble() {
		return max;
	}

	@JsonProperty("max")
	@Override
	public void setMax(Double max) {
		this.max = max;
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

	@JsonProperty("dynamicMin")
	@Override
	public String getDynamicMin() {
		return dynamicMin;
	}

	@JsonProperty("dynamicMin")
	@Override
	public void setDynamicMin(String dynamicMin) {
		this.dynamicMin = dynamicMin;
	}

	@JsonProperty("dynamicMax")
	@Override
	public String getDynamicMax() {
		return dynamicMax;
	}

	@JsonProperty("dynamicMax")
	@Override
	public void setDynamicMax(String dynamicMax) {
		this.dynamicMax = dynamicMax;
	}

}
