/*
 * Stores one data-matrix viewport of a graph state: a dimension string, a tuple string and a
 * min/max range. Each bound lives in a nullable Double. A Double getter and setter pair carries it
 * to and from the JSON property of the same name. Primitive overloads serve Java callers and are
 * kept out of JSON. When written to JSON, the type id LayoutDataMatrixViewport goes into @element.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomLayoutDataMatrixViewportInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "LayoutDataMatrixViewport")
public class RomLayoutDataMatrixViewport extends RomReportElement implements RomLayoutDataMatrixViewportInterface, RomGraphStateViewportsInterface {
	/** XML element Name */
	public static final String ElementName = "LayoutDataMatrixViewport";

	@JsonProperty()
	private String dimension;
	@JsonProperty()
	private String tuple;
	
	/**
	 * Boxed so that a bound missing from the input stays null rather than 0. The field and the
	 * Double accessors all use the JSON name min, so Jackson merges them into one property.
	 */
	@JsonProperty("min")
	private Double min;
	@JsonProperty("max")
	private Double max;

	@Override
	@JsonProperty()
	public String getDimension() {
		return this.dimension;
	}
	
	@Override
	@JsonProperty
	public void setDimension(String s) {
		this.dimension = s ;
	}

	@Override
	@JsonProperty
	public String getTuple() {
		return this.tuple;
	}
	
	@Override
	@JsonProperty
	public void setTuple(String s) {
		this.tuple = s;
	}
	
	/**
	 * A primitive view for callers, converted from the nullable field through coerce. JsonIgnore
	 * stops it from competing with getMinAsDouble for the min property.
	 */
	@JsonIgnore
	@Override
	public double getMin() {
		return coerce(this.min);
	}

	@JsonProperty("min")
	@Override
	public Double getMinAsDouble() {
		return this.min ;
	}

	@JsonProperty("min")
	@Override
	public void setMin(Double newMin) {
		this.min = newMin;
	}
	
	/**
	 * The double argument is autoboxed into the field. JsonIgnore leaves the Double overload as
	 * the only setter Jackson binds to min.
	 */
	@JsonIgnore
	@Override
	public void setMin(double newMin) {
		this.min = newMin;
	}

	@JsonIgnore
	@Override
	public double getMax() {
		return coerce(this.max);
	}

	@JsonProperty("max")
	@Override
	public Double getMaxAsDouble() {
		return this.max;
	}	

	@JsonProperty("max")
	@Override
	public void setMax(Double newMax) {
		this.max = newMax;
	}
	
	@JsonIgnore
	@Override
	public void setMax(double newMax) {
		this.max = newMax;
	}
}
