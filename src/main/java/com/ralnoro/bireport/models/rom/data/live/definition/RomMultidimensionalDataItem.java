/*
 * A multidimensional query data item, read and written under "MultidimensionalDataItem", that adds
 * one optional flag, includeAssociatedColumns. The flag is stored as a Boolean, so a value absent
 * from JSON stays null. JSON goes through the boxed getter and setter, while
 * isIncludeAssociatedColumns gives callers a primitive by passing the field through coerce.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomMultidimensionalDataItemInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomMultidimensionalDataItem.ElementName)
@TypescriptCustom(overrideNoop = {"aggregation", "format", "label", "usage"})
public class RomMultidimensionalDataItem extends RomQueryDataItem implements
		RomMultidimensionalDataItemInterface, RomBusinessItemReferentInterface {

	public static final String ElementName = "MultidimensionalDataItem";

	@JsonProperty("includeAssociatedColumns")
	private Boolean includeAssociatedColumns;

	// JsonIgnore stops this primitive getter from adding a second "includeAssociatedColumns"
	// property beside the boxed one.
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

	@Override
	public void init() {
		super.init();
	}
}
