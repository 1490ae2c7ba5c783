/*
 * Models one query argument: a type string, a purpose and a single argument value. It may sit
 * directly in an argument list or inside an argument group. The value is typed by an interface, so
 * its concrete class comes from the "@element" id written by each value class.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentGroupChildInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Argument")
public class RomArgument extends RomReportElement implements RomArgumentInterface, RomArgumentsChildInterface,
		RomArgumentGroupChildInterface {

	public static final String ElementName = "Argument";
	
	@JsonProperty
	@TypescriptIgnore
	private String type;

	@JsonProperty
	private String purpose;

	@JsonProperty
	private RomArgumentValueInterface argumentValue;

	@Override
	@JsonProperty
	@TypescriptIgnore
	public String getType() {
		return this.type;
	}

	@Override
	@JsonProperty
	@TypescriptIgnore
	public void setType(String v) {
		this.type = v;

	}

	@Override
	@JsonProperty
	public String getPurpose() {
		return this.purpose;
	}

	@Override
	@JsonProperty
	public void setPurpose(String v) {
		this.purpose = v;

	}

	@Override
	@JsonProperty
	public RomArgumentValueInterface getArgumentValue() {
		return this.argumentValue;
	}

	@Override
	@JsonProperty
	public void setArgumentValue(RomArgumentValueInterface v) {
		this.argumentValue = v;

	}
}
