/*
 * Names one level of a scope item in two forms, a string and a RomBusinessItem. Only the string
 * reaches JSON, under the property name "uniqueLevel" through getUniqueLevelName and
 * setUniqueLevelName; both fields and the object accessors are hidden from Jackson. The two forms
 * are independent, so reading JSON leaves uniqueLevelObject null. The class has no list and keeps
 * the inherited init(), so there is nothing to prepare after construction.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.conditions.RomScopeLevelInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("ScopeLevel")
public class RomScopeLevel extends RomReportElement implements
		RomScopeLevelInterface, RomInternallyReferringInterface {

	public final static String ElementName = "ScopeLevel";

	/**
	 * Hidden at field level so that its JSON name comes only from the accessors, giving
	 * "uniqueLevel" rather than "uniqueLevelName".
	 */
	@JsonIgnore
	@TypescriptReference(
			by = "byName", 
			relation = "uniqueLevel", 
			purpose = "Reference")			
	private String uniqueLevelName;
	
	@JsonIgnore
	@TypescriptReference(
			by = "byObject", 
			relation = "uniqueLevel", 
			purpose = "Reference")			
	private RomBusinessItem uniqueLevelObject;
	
	@TypescriptReference(
			by = "byName", 
			relation = "uniqueLevel", 
			purpose = "Reference")			
	@JsonProperty(value = "uniqueLevel")	
	public String getUniqueLevelName() {
		return uniqueLevelName;
	}

	@TypescriptReference(
			by = "byName", 
			relation = "uniqueLevel", 
			purpose = "Reference")			
	@JsonProperty(value = "uniqueLevel")	
	public void setUniqueLevelName(String uniqueLevel) {
		this.uniqueLevelName = uniqueLevel;
	}

	@TypescriptReference(
			by = "byObject", 
			relation = "uniqueLevel", 
			purpose = "Reference")			
	@JsonIgnore
	public RomBusinessItem getUniqueLevelObject() {
		return uniqueLevelObject;
	}

	/**
	 * Setting the object leaves uniqueLevelName unchanged, so a caller that changes the level must
	 * update both forms.
	 */
	@TypescriptReference(
			by = "byObject", 
			relation = "uniqueLevel", 
			purpose = "Reference")			
	@JsonIgnore
	public void setUniqueLevelObject(RomBusinessItem uniqueLevel) {
		this.uniqueLevelObject = uniqueLevel;
	}

}
