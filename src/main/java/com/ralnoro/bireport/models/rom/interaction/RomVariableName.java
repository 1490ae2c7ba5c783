/*
 * Holds a variable name and an optional level name as plain strings. The type is JsonIgnoreType
 * and both fields are JsonIgnore, so it exists only in memory. Constructors set neither, the
 * variable only, or both; anything omitted is null.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.interaction.RomVariableNameInterface;

/**
 * A variable/level combination for an interaction.
 */
@JsonIgnoreType
public class RomVariableName extends RomReportElement implements RomVariableNameInterface {

	@JsonIgnore
	private String variable;

	@JsonIgnore
	private String level;

	@Override
	public String getVariable() {
		return variable;
	}

	@Override
	public String getLevel() {
		return level;
	}

	@Override
	public void setVariable(String variable) {
		this.variable = variable;
	}

	@Override
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Both null; setters fill them later.
	 */
	public RomVariableName() {
		variable = null;
		level = null;
	}

	/**
	 * Level left null for a variable with no level.
	 */
	public RomVariableName(String variable) {
		this.variable = variable;
		level = null;
	}

	/**
	 * Both values stored as given, including null.
	 */
	public RomVariableName(String variable, String level) {
		this.variable = variable;
		this.level = level;
	}

}
