package com.ralnoro.bireport.models.rom.data.grouping;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.data.grouping.RomGroupInterface;

/**
 * Represents a single member of a Grouping in ROM.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "Group")
public class RomGroup extends RomReportElement implements RomGroupInterface
{
	public static final String ElementName = "Group";
	
	/**
	 * The test expression and value expression are both written to and read from JSON directly;
	 * either may be null when absent from the input.
	 */
	@JsonProperty
	private RomExpression testExpression;
	@JsonProperty
	private RomExpression valueExpression;
	
	/**
	 * The expression that decides whether a value belongs to this group.
	 * 
	 * @return the testExpression
	 */
	@Override
	@JsonProperty
	public RomExpression getTestExpression() {
		return testExpression;
	}
	/**
	 * The expression that decides whether a value belongs to this group.
	 * 
	 * @param testExpression the testExpression to set
	 */
	@Override
	@JsonProperty
	public void setTestExpression(RomExpression testExpression) {
		this.testExpression = testExpression;
	}
	/**
	 * The value expression of this group.
	 * 
	 * @return the value
	 */
	@Override
	@JsonProperty
	public RomExpression getValueExpression() {
		return valueExpression;
	}
	/**
	 * The value expression of this group.
	 * 
	 * @param value the value to set
	 */
	@Override
	@JsonProperty
	public void setValueExpression(RomExpression value) {
		this.valueExpression = value;
	}
}
