/*
 * Marks a grand-total scope inside a condition scope list and carries one flag,
 * allowSerialization, which Jackson reads and writes as a property. The flag starts true for each
 * new instance, and the class keeps the inherited init() because it has no list to prepare.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomGrandTotalScopeInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("GrandTotalScope")
public class RomGrandTotalScope extends RomReportElement implements
		RomGrandTotalScopeInterface, RomConditionScopesElementInterface {

	/**
	 * Package-private, so other classes in this package can read or change it without going
	 * through the accessors.
	 */
	@JsonProperty boolean allowSerialization = true;
	
	public final static String ElementName = "GrandTotalScope";
	
	@Override
	@JsonProperty	
	public boolean isAllowSerialization() {
		return allowSerialization;
	}

	@Override
	@JsonProperty	
	public void setAllowSerialization(boolean allowSerialization) {
		this.allowSerialization = allowSerialization;
	}
}
