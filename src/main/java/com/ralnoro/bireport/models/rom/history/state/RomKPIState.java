/*
 * Holds the saved state of a KPI visual in the report history model. The inherited element object
 * is narrowed to RomKPI here, and the class adds one JSON-mapped setting, the visible gauges. When
 * written to JSON, the type id KPIState goes into the @element property.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.iface.history.state.RomKPIStateInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "KPIState")
public class RomKPIState extends RomVisualElementState implements RomKPIStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {
	/** XML element Name */
	public static final String ElementName = "KPIState";

	/**
	 * Casts the inherited elementObject to RomKPI, so an element of any other class there throws
	 * ClassCastException. JsonIgnore keeps this object reference out of JSON output.
	 */
	@JsonIgnore
	@TypescriptIgnore
	@Override
	public RomKPI getElementObject() {
		return (RomKPI)this.elementObject;
	}

	/**
	 * May stay null: nothing in this class creates a default RomVisibleGauges.
	 */
	@JsonProperty()
	private RomVisibleGauges visibleGauges;

	@Override
	@JsonProperty
	public RomVisibleGauges getVisibleGauges() {
		return this.visibleGauges;
	}

	@Override
	@JsonProperty
	public void setVisibleGauges(RomVisibleGauges newVisibleGauges) {
		this.visibleGauges = newVisibleGauges;
	}
}
