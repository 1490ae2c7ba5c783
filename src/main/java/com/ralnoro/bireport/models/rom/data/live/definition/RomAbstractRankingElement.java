/*
 * Base for ranking elements: it stores the ranking options count, n, type and subset and three
 * flags, and writes them to JSON in a fixed order. The flags and the count are boxed, so a value
 * absent from JSON stays null. The primitive accessors pass the stored value through coerce for
 * callers, while the boxed accessors expose the raw value for Jackson.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomAbstractRankingElementInterface;

/**
 * Jackson writes these properties first, in this order, and places any property not listed after
 * them.
 */
@JsonPropertyOrder({ "count", "n", "type", "subset", "other", "includeTies",
		"includeMissing" })
public abstract class RomAbstractRankingElement extends RomReportElement implements
		RomAbstractRankingElementInterface, RomInternallyReferringInterface {

	@JsonProperty("other")
	private Boolean other;
	@JsonProperty("includeTies")
	private Boolean includeTies;
	@JsonProperty("includeMissing")
	private Boolean includeMissing;
	// n is kept as text rather than as a number, and nothing here checks its form.
	@JsonProperty
	private String n;
	// JsonIgnore keeps this primitive view out of JSON, so "other" is read and written only
	// through isOtherAsBoolean and setOther; the two flags below follow the same pattern.
	@Override
	@JsonIgnore
	public boolean isOther() { return coerce( other ); }
	@Override
	@JsonProperty("other")
	public Boolean isOtherAsBoolean() {
		return other;
	}
	@Override
	@JsonProperty("other")
	public void setOther(Boolean other) {
		this.other = other;
	}
	@Override
	@JsonIgnore
	public boolean isIncludeTies() { return coerce( includeTies ); }
	@Override
	@JsonProperty("includeTies")
	public Boolean isIncludeTiesAsBoolean() {
		return includeTies;
	}
	@Override
	@JsonProperty("includeTies")
	public void setIncludeTies(Boolean includeTies) {
		this.includeTies = includeTies;
	}
	@Override
	@JsonIgnore
	public boolean isIncludeMissing() { return coerce( includeMissing ); }
	@Override
	@JsonProperty("includeMissing")
	public Boolean isIncludeMissingAsBoolean() {
		return includeMissing;
	}
	@Override
	@JsonProperty("includeMissing")
	public void setIncludeMissing(Boolean includeMissing) {
		this.includeMissing = includeMissing;
	}
	// type and subset are free strings with no checking here, so any value read from JSON is kept.
	@JsonProperty
	private String type = null;

	@JsonProperty
	private String subset = null;
	
	// Stored as a Double, so a fractional JSON number is kept, and an absent one leaves the field
	// null.
	@JsonProperty("count")
	private Double count;
	
	@Override
	@JsonIgnore 
	public double getCount() { return coerce( count ); }
	
	@Override
	@JsonProperty("count")
	public Double getCountAsDouble() {
		return count;
	}
	
	@Override
	@JsonProperty("count")
	public void setCount(Double count) {
		this.count = count;
	}
	
	// Overload for callers that hold a primitive: the value is autoboxed into the same field.
	// JsonIgnore leaves Jackson only the Double overload, so the two setters do not compete for
	// "count".
	@Override
	@JsonIgnore
	public void setCount(double count) {
		this.count = count;
	}

	@Override
	@JsonProperty
	public String getN() {
		return n;
	}

	@Override
	@JsonProperty
	public void setN(String n) {
		this.n = n;
	}

	@Override
	@JsonProperty
	public String getType() {
		return type;
	}

	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}

	@Override
	@JsonProperty
	public String getSubset() {
		return subset;
	}

	@Override
	@JsonProperty
	public void setSubset(String subset) {
		this.subset = subset;
	}

	

}
