/*
 * Carries one double as an argument value, tagged "DoubleValue" in JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomDoubleValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("DoubleValue")
public class RomDoubleValue extends RomReportElement implements RomDoubleValueInterface, RomArgumentValueInterface {
	public final static String ElementName = "DoubleValue";

	@JsonProperty
	private double value;

	@Override
	@JsonProperty
	public double getValue() {
		return this.value;
	}

	@Override
	@JsonProperty
	public void setValue(double v) {
		this.value = v;
	}
}
