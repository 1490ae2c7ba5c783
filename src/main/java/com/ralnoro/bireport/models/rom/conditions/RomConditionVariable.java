/*
 * Carries one condition variable as two plain strings, variable and type, which Jackson reads and
 * writes under those names alongside an "@element" value of "ConditionVariable". Neither string is
 * checked or given a default, so both stay null until set.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionVariableInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("ConditionVariable")
public class RomConditionVariable extends RomReportElement implements RomConditionVariableInterface {

	@JsonProperty
	private String variable;
	@JsonProperty
	private String type;
	
	public final static String ElementName = "ConditionVariable";
	
	@Override
	@JsonProperty	
	public String getVariable() {
		return variable;
	}
	@Override
	@JsonProperty	
	public void setVariable(String variable) {
		this.variable = variable;
	}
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
	 * Adds nothing to the inherited initialisation, because no field here needs a default value.
	 */
	@Override
	public void init() {
		super.init();
	}
}
