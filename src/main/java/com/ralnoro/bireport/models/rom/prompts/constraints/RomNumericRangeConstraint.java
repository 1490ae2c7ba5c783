/*
 * Numeric range constraint. It carries the same doubleMin, doubleMax and maxDigits properties as
 * the numeric constraint but extends the base constraint directly. As a result it has the required
 * and inclusive flags but none of the value-count or allowed-value settings. It is registered only
 * in the base class's subtype list, so a document tagged with its name resolves when the base type
 * is the declared target but not when the single-value constraint type is. Access follows the
 * usual pair: boxed accessors for JSON, and primitive ones that go through coerce.
 */
package com.ralnoro.bireport.models.rom.prompts.constraints;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomNumericRangeConstraintInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
@JsonTypeName(RomNumericRangeConstraint.ElementName)
public class RomNumericRangeConstraint extends RomAbstractPromptConstraint
		implements RomNumericRangeConstraintInterface {

	public static final String ElementName = "NumericRangeConstraint";

	/* *********************************************************************************************
	 Assigned during the deserialization process
	 * *********************************************************************************************/

	@JsonProperty("doubleMin")
	private Double doubleMin;

	@JsonProperty("doubleMax")
	private Double doubleMax;

	@JsonProperty("maxDigits")
	private Integer maxDigits;


	@Override
	@JsonIgnore
	public double getDoubleMin() { return coerce(doubleMin); }

	@Override
	@JsonProperty("doubleMin")
	public Double getDoubleMinAsDouble() { return doubleMin; }

	@Override
	@JsonProperty("doubleMin")
	public void setDoubleMin(Double doubleMin) { this.doubleMin = doubleMin; }

	@Override
	@JsonIgnore
	public void setDoubleMin(double doubleMin) { this.doubleMin = doubleMin; }



	/**
	 * Hidden from JSON like the other primitive getters, so doubleMax is serialized from the
	 * stored field and an unset value stays null.
	 */
	@Override
	@JsonIgnore
	public double getDoubleMax() { return coerce(doubleMax); }

	@Override
	@JsonProperty("doubleMax")
	public Double getDoubleMaxAsDouble() { return doubleMax; }

	@Override
	@JsonProperty("doubleMax")
	public void setDoubleMax(Double doubleMax) { this.doubleMax = doubleMax; }

	@Override
	@JsonIgnore
	public void setDoubleMax(double doubleMax) { this.doubleMax = doubleMax; }



	@Override
	@JsonIgnore
	public int getMaxDigits() { return coerce(maxDigits); }

	@Override
	@JsonProperty("maxDigits")
	public Integer getMaxDigitsAsInteger() { return maxDigits; }

	@Override
	@JsonProperty("maxDigits")
	public void setMaxDigits(Integer maxDigits) { this.maxDigits = maxDigits; }

	/**
	 * Hidden so that only the Integer overload is bound to maxDigits in JSON.
	 */
	@Override
	@JsonIgnore
	public void setMaxDigits(int maxDigits) { this.maxDigits = maxDigits; }


	@Override
	public void init() {
		super.init();
	}
}
