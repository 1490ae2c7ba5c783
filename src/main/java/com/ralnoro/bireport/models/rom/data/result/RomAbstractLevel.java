/*
 * Holds the JSON-mapped fields shared by result levels: format, label, unique level name and start
 * member, each a plain string with a getter and setter. Jackson writes them in the order
 * uniqueLevelName, label, startMember, format, and places other properties after them unless a
 * subclass declares its own order.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomAbstractLevelInterface;

@JsonPropertyOrder({"uniqueLevelName","label","startMember","format"})
public abstract class RomAbstractLevel extends RomReportElement implements RomAbstractLevelInterface {
	@JsonProperty
	private String format;
	@JsonProperty
	private String label;	
	@JsonProperty
	private String uniqueLevelName;
	@JsonProperty
	private String startMember;	
	
	@JsonProperty
	@Override
	public String getLabel() {
		return label;
	}
	@JsonProperty
	@Override
	public void setLabel(String label) {
		this.label = label;
	}	
	@JsonProperty
	@Override
	public String getUniqueLevelName() {
		return uniqueLevelName;
	}
	@JsonProperty
	@Override
	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}	
	@JsonProperty
	@Override
	public String getFormat() {
		return format;
	}
	@JsonProperty
	@Override
	public void setFormat(String format) {
		this.format = format;
	}
	@JsonProperty
	@Override
	public String getStartMember() {
		return startMember;
	}
	@JsonProperty
	@Override
	public void setStartMember(String startMember) {
		this.startMember = startMember;
	}
	
	// Adds nothing to initialise, because every field here may stay null.
	@Override
	public void init() {
		super.init();
	}
	
}
