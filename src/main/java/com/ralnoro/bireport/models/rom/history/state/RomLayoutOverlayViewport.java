/*
 * Stores an overlay viewport of a graph state as a dimension name with a min/max range. Both
 * bounds are nullable Doubles that are mapped to JSON through Double getters and setters.
 * Primitive overloads give Java callers plain doubles and are ignored by Jackson. The JSON type id
 * is LayoutOverlayViewport.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomLayoutOverlayViewportInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "LayoutOverlayViewport")
public class RomLayoutOverlayViewport extends RomReportElement implements RomLayoutOverlayViewportInterface, RomGraphStateViewportsInterface {
	/** XML element Name */
	public static final String ElementName = "LayoutOverlayViewport";

	@JsonProperty()
	private String dimension;
	/**
	 * Left null when the input carries no min, which keeps "unset" apart from 0.0.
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
    public void setDimension(String dim) {
    	this.dimension = dim;
    }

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
		this.min = newMin ;
    }

	/**
	 * Writes the same field as setMin(Double), after autoboxing. JsonIgnore leaves exactly one
	 * setter bound to the JSON name min.
	 */
	@JsonIgnore
    @Override
    public void setMin(double newMin) {
		this.min = newMin ;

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
