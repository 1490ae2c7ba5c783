package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAllOtherInterface;

/**
 * Specifies whether or not serializing all of the data is allowed.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "AllOther")
public class RomAllOther extends RomReportElement implements RomAllOtherInterface
{
	public static final String ElementName = "AllOther";

	/**
	 * Defaults to true, so an "AllOther" element that omits the flag allows serialization.
	 */
	@JsonProperty
	boolean allowSerialization = true;
	
	/**
	 * Allow serialization of all the data.
	 * @return whether we allow serialization of all data
	 */
	@Override
	@JsonProperty
	public boolean isAllowSerialization() {
		return allowSerialization;
	}

	/**
	 * Whether or not we will allow serialization of all the data
	 * @param allowSerialization
	 */
	@Override
	@JsonProperty
	public void setAllowSerialization(boolean allowSerialization) {
		this.allowSerialization = allowSerialization;
	}
	
}
