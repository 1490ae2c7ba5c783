/*
 * Rom bean (DTO) for an aggregate filter item: a RomFilterItem that also carries a type string.
 * Jackson writes it with an "@element" property holding AggregateFilterItem, and that name picks
 * this class when the bean is read back.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAggregateFilterItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AggregateFilterItem")
public class RomAggregateFilterItem extends RomFilterItem implements RomAggregateFilterItemInterface {
	public static final String ElementName = "AggregateFilterItem";

	/**
	 * The key that picks the filter logic applied to the children; written as it is, null
	 * included.
	 */
	@JsonProperty
	String type;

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

	/**
	 * Runs only the parent's init; nothing here sets or checks type.
	 */
	@Override
	public void init() {
		super.init();
	}

}
