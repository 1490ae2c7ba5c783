/*
 * Defines a data item, tagged "DynamicDataItem" for JSON, that adds a free-text purpose string to
 * what RomBasicDataItem carries; init adds no work of its own.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDynamicDataItemInterface;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomDynamicDataItem.ElementName)
@SuppressWarnings("serial")
public class RomDynamicDataItem extends RomBasicDataItem implements RomDynamicDataItemInterface, RomBusinessItemFolderContentInterface {
	public static final String ElementName = "DynamicDataItem";

	/**
	 * Stored as given with no default or check, so it is null when the JSON has no "purpose"
	 * property.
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
