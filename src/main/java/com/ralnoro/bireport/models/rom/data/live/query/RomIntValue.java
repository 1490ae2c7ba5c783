/*
 * Carries one int as an argument value, tagged "IntValue" in JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomIntValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("IntValue")
public class RomIntValue extends RomReportElement implements RomIntValueInterface, RomArgumentValueInterface {
	public final static String ElementName = "IntValue";

	@JsonProperty
	private int value;

	@Override
	@JsonProperty
	public int getValue() {
		// Returns the primitive directly, so there is no null case for callers.
		return this.value;
	}

	@Override
	@JsonProperty
	public void setValue(int v) {
		this.value = v;
	}

}
