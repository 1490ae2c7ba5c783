package com.ralnoro.bireport.models.rom.data.grouping;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.data.grouping.RomOtherGroupInterface;

/**
 * Represents the "Other" group in a ROM Grouping.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "Group_Other")
public class RomOtherGroup extends RomReportElement implements RomOtherGroupInterface
{
	public static final String ElementName = "Group_Other";
	
	/**
	 * Unlike RomGroup there is no test expression; this group has only a value expression.
	 */
	@JsonProperty
	private RomExpression valueExpression;

	/**
	 * The value expression of the other group.
	 * 
	 * @return the value
	 */
	@Override
	@JsonProperty
	public RomExpression getValueExpression() {
		return valueExpression;
	}
	
	/**
	 * The value expression of the other group.
	 * 
	 * @param value the value to set
	 */
	@Override
	@JsonProperty
	public void setValueExpression(RomExpression value) {
		this.valueExpression = value;
	}
}
