/*
 * Models a relational data item with optional cardinality limits, a bin option and an
 * associated-columns flag. Each value is stored boxed, so "not set" stays distinct from any real
 * value. Each value also has a primitive getter that passes the field through the coerce helper,
 * and a boxed getter that JSON uses. The properties are written in the listed order under the type
 * name "RelationalDataItem".
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomRelationalDataItemInterface;

import lombok.Getter;
import lombok.Setter;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("RelationalDataItem")
@JsonPropertyOrder({
	"fixedBinCardinality",
	"maxCardinality",
	"minCardinality",
	"binOption",
	"includeAssociatedColumns"
})
public class RomRelationalDataItem extends RomQueryDataItem
	implements RomBusinessItemReferentInterface, RomRelationalDataItemInterface {

	public static final String ElementName = "RelationalDataItem";
	
	@JsonProperty
	private Integer fixedBinCardinality;
	// Primitive view whose result for an unset field is whatever coerce defines, so callers cannot
	// tell unset from set here; use the AsInteger getter when that matters.
	@Override
	@JsonIgnore
	public int getFixedBinCardinality() {
		return coerce(fixedBinCardinality);
	}
	@Override
	@JsonProperty("fixedBinCardinality")
	public Integer getFixedBinCardinalityAsInteger() {
		return fixedBinCardinality;
	}
	@Override
	@JsonProperty("fixedBinCardinality")
	public void setFixedBinCardinality(Integer fixedBinCardinality) {
		this.fixedBinCardinality = fixedBinCardinality;
	}
	// Autoboxes the int into the field. It is excluded from JSON, so deserialization uses the
	// Integer overload, which can also store null.
	@Override
	@JsonIgnore
	public void setFixedBinCardinality(int fixedBinCardinality) {
		this.fixedBinCardinality = fixedBinCardinality;
	}
	
	@JsonProperty
	private Integer maxCardinality;
	@Override
	@JsonIgnore
	public int getMaxCardinality() {
		return coerce(maxCardinality);
	}
	@Override
	@JsonProperty("maxCardinality")
	public Integer getMaxCardinalityAsInteger() {
		return maxCardinality;
	}
	@Override
	@JsonProperty("maxCardinality")
	public void setMaxCardinality(Integer maxCardinality) {
		this.maxCardinality = maxCardinality;
	}
	@Override
	@JsonIgnore
	public void setMaxCardinality(int maxCardinality) {
		this.maxCardinality = maxCardinality;
	}
	
	@JsonProperty
	private Integer minCardinality;
	@Override
	@JsonIgnore
	public int getMinCardinality() {
		return coerce(minCardinality);
	}
	@Override
	@JsonProperty("minCardinality")
	public Integer getMinCardinalityAsInteger() {
		return minCardinality;
	}
	@Override
	@JsonProperty("minCardinality")
	public void setMinCardinality(Integer minCardinality) {
		this.minCardinality = minCardinality;
	}
	@Override
	@JsonIgnore
	public void setMinCardinality(int minCardinality) {
		this.minCardinality = minCardinality;
	}
	
	// Lombok generates a plain getter and setter; null means unset and passes through unchanged.
	@Getter @Setter
	@JsonProperty
	private String binOption;
	
	@JsonProperty
	private Boolean includeAssociatedColumns;
	// Same pattern as the cardinalities, but there is only a Boolean setter, so a primitive
	// argument is autoboxed on the way in.
	@Override
	@JsonIgnore
	public boolean isIncludeAssociatedColumns() {
		return coerce(includeAssociatedColumns);
	}
	@Override
	@JsonProperty("includeAssociatedColumns")
	public Boolean isIncludeAssociatedColumnsAsBoolean() {
		return includeAssociatedColumns;
	}
	@Override
	@JsonProperty("includeAssociatedColumns")
	public void setIncludeAssociatedColumns(Boolean includeAssociatedColumns) {
		this.includeAssociatedColumns = includeAssociatedColumns;
	}
	
	
	// Defers entirely to the parent's init.
	@Override
	public void init() {
		super.init();
	}
}
