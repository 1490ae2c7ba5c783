/*
 * Holds a numeric range used as a prompt value, mapped to JSON by Jackson and to XML by JAXB.
 * Bounds can be given as long values, as double values or as dynamic strings, each with its own
 * getter and setter. Nothing here converts between these forms or checks that min lies below max.
 * The inclusiveness flags are stored as nullable Booleans, and the primitive accessors pass the
 * stored value and true to the inherited coerce helper.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomNumericRangeInterface;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "numericRange")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomNumericRange.ElementName)
public class RomNumericRange extends RomReportElement implements
		RomAbstractPromptValueInterface, RomDefaultValuePromptValueInterface,
		RomNumericRangeInterface {

	public static final String ElementName = "NumericRange";

	/**************************************************************************
	 * Properties
	 *************************************************************************/
	@JsonProperty private Long fixedMinValue;

	@JsonProperty private Long fixedMaxValue;

	@JsonProperty private Double doubleMinValue;

	@JsonProperty private Double doubleMaxValue;

	@JsonProperty private String type;

	/**
	 * Stays null until set, and the Boolean accessor returns that null unchanged, so JSON output
	 * can tell an unset flag from an explicit false.
	 */
	@JsonProperty("minInclusive") private Boolean minInclusive;

	@JsonProperty("maxInclusive") private Boolean maxInclusive;

	/**
	 * Dynamic bounds are free strings stored as given; nothing in this class evaluates them or
	 * relates them to the numeric bounds.
	 */
	@JsonProperty("dynamicMin") private String dynamicMin;

	@JsonProperty("dynamicMax") private String dynamicMax;

	/**************************************************************************
	 * Accessors
	 *************************************************************************/

	@Override
	@JsonIgnore
	public boolean isMinInclusive() {
		// Produces a primitive by passing the nullable field and true to the inherited coerce
		// helper; @JsonIgnore leaves the minInclusive JSON property to the Boolean accessor pair.
		return coerce(minInclusive, true);
	}

	/**
	 * This getter and the setter below use the JSON name minInclusive, matching the field
	 * annotation, so Jackson reads and writes the raw Boolean, null included.
	 */
	@Override
	@JsonProperty("minInclusive")
	public Boolean isMinInclusiveAsBoolean() {
		return minInclusive;
	}

	@Override
	@JsonProperty("minInclusive")
	public void setMinInclusive(Boolean minInclusive) {
		this.minInclusive = minInclusive;
	}

	@Override
	@JsonIgnore
	public boolean isMaxInclusive() {
		// Same pattern as isMinInclusive: a primitive view through coerce with true, ignored by
		// Jackson.
		return coerce(maxInclusive, true);
	}

	@Override
	@JsonProperty("maxInclusive")
	public Boolean isMaxInclusiveAsBoolean() {
		return maxInclusive;
	}

	@Override
	@JsonProperty("maxInclusive")
	public void setMaxInclusive(Boolean maxInclusive) {
		this.maxInclusive = maxInclusive;
	}

	@Override
	@JsonProperty("dynamicMin")
	public String getDynamicMin() {
		return dynamicMin;
	}

	@Override
	@JsonProperty("dynamicMin")
	public void setDynamicMin(String dynamicMin) {
		this.dynamicMin = dynamicMin;
	}

	@Override
	@JsonProperty("dynamicMax")
	public String getDynamicMax() {
		return dynamicMax;
	}

	@Override
	@JsonProperty("dynamicMax")
	public void setDynamicMax(String dynamicMax) {
		this.dynamicMax = dynamicMax;
	}

	@Override
	@JsonProperty
	@XmlTransient
	public Long getFixedMinValue() {
		return fixedMinValue;
	}

	@Override
	@JsonProperty
	public void setFixedMinValue(Long fixedMinValue) {
		this.fixedMinValue = fixedMinValue;
	}

	@Override
	@XmlTransient
	@JsonProperty
	public Long getFixedMaxValue() {
		return fixedMaxValue;
	}

	@Override
	@JsonProperty
	public void setFixedMaxValue(Long fixedMaxValue) {
		this.fixedMaxValue = fixedMaxValue;
	}

	/**
	 * JAXB writes this double as the min attribute and leaves the attribute out when it is null.
	 */
	@Override
	@XmlAttribute(name = "min")
	@JsonProperty
	public Double getDoubleMinValue() {
		return doubleMinValue;
	}

	@Override
	@JsonProperty
	public void setDoubleMinValue(Double doubleMinValue) {
		this.doubleMinValue = doubleMinValue;
	}

	@Override
	@XmlAttribute(name = "max")
	@JsonProperty
	public Double getDoubleMaxValue() {
		return doubleMaxValue;
	}

	@Override
	@JsonProperty
	public void setDoubleMaxValue(Double doubleMaxValue) {
		this.doubleMaxValue = doubleMaxValue;
	}

	@Override
	@XmlAttribute(name = "type")
	@JsonProperty
	public String getType() {
		return type;
	}

	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}
}
