/*
 * A synthetic data item set that adds a purpose string and the JSON type name "Set", written in
 * the "@element" property. Its init only runs the parent's setup.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomSetInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Set")
public class RomSet extends RomSyntheticDataItemSet
	implements RomSetInterface {
	
	public static final String ElementName = "Set";

	/**
	 * A plain value serialized under "purpose"; it is null until set.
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
