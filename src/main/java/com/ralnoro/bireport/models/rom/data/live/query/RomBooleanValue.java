/*
 * Carries a single boolean as an argument value, tagged "BooleanValue" in JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomBooleanValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("BooleanValue")
public class RomBooleanValue extends RomReportElement implements RomBooleanValueInterface, RomArgumentValueInterface {
	public final static String ElementName = "BooleanValue";

	@JsonProperty
	private boolean value;

	@Override
	@JsonProperty
	public boolean getValue() {
		// Returns the primitive directly; there is no null case.
		return this.value;
	}

	@Override
	@JsonProperty
	public void setValue(boolean v) {
		this.value = v;
	}
}
