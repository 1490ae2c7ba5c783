/*
 * A synthetic data item that adds a free-text purpose and is read and written under the type name
 * "Item". Everything besides purpose, initialisation included, comes from RomSyntheticDataItem.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomItemInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomItem.ElementName)
public class RomItem extends RomSyntheticDataItem implements RomItemInterface {

	public static final String ElementName = "Item";
	
	/**
	 * Stored as given, with no check against a fixed set of values.
	 */
	@JsonProperty("purpose")
	private String purpose;

	@Override
	@JsonProperty("purpose")
	public String getPurpose() {
		return purpose;
	}

	@Override
	@JsonProperty("purpose")
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@Override
	public void init() {
		super.init();
	}
}
