package com.ralnoro.bireport.models.rom.data.grouping;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.grouping.RomGroupingVariableInterface;

/**
 * Represents objects that can be selected to define the groupings.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "GroupingVariable")
public class RomGroupingVariable extends RomReportElement implements RomGroupingVariableInterface
{

	public static final String ElementName = "GroupingVariable";
	
	/**
	 * The variable, type and binUnit values are plain strings with no checks; any value, including
	 * null, is stored as given.
	 */
	@JsonProperty
	private String variable;
	@JsonProperty
	private String type;
	@JsonProperty
	private String binUnit;

	/**
	 * The name of the variable used for grouping.
	 * 
	 * @return the variable
	 */
	@Override
	@JsonProperty
	public String getVariable() {
		return variable;
	}
	/**
	 * The name of the variable used for grouping.
	 * 
	 * @param variable the variable to set
	 */
	@Override
	@JsonProperty
	public void setVariable(String variable) {
		this.variable = variable;
	}
	/**
	 * The type of the variable.
	 * 
	 * @return the type
	 */
	@Override
	@JsonProperty
	public String getType() {
		return type;
	}
	/**
	 * The type of the variable.
	 * 
	 * @param type the type to set
	 */
	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * How data will be binned.
	 * 
	 * @return the binUnit
	 */
	@Override
	@JsonProperty
	public String getBinUnit() {
		return binUnit;
	}
	/**
	 * How data will be binned.
	 * 
	 * @param binUnit the binUnit to set
	 */
	@Override
	@JsonProperty
	public void setBinUnit(String binUnit) {
		this.binUnit = binUnit;
	}
}
