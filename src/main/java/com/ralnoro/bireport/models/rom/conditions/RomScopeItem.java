/*
 * Points a condition scope at a business item and lists the levels it covers. The target is kept
 * in two forms: a name in reference, which reaches JSON through the public getter and setter, and
 * a RomBusinessItem in referenceObject, which Jackson ignores. The two are set separately and
 * nothing here keeps them in step, so after reading JSON only the name is filled and the object
 * stays null until other code sets it. init() makes scopeLevelList an empty ArrayList when it is
 * null.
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
import com.ralnoro.bireport.models.rom.iface.conditions.RomScopeItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("ScopeItem")
public class RomScopeItem extends RomReportElement implements
		RomScopeItemInterface, RomConditionScopesElementInterface, RomInternallyReferringInterface {

	/**
	 * Has no Jackson annotation of its own; the JSON "reference" property comes from the public
	 * accessors.
	 */
	@TypescriptReference(
			by = "byName", 
			relation = "reference", 
			purpose = "Reference")		
	private String reference;

	/**
	 * Left out of JSON, so it is lost on a round trip and must be set again after reading.
	 */
	@TypescriptReference(
			by = "byObject", 
			relation = "reference", 
			purpose = "Reference")		
	@JsonIgnore
	private RomBusinessItem referenceObject = null;


	@JsonProperty
	private List<RomScopeLevel> scopeLevelList;
	
	public final static String ElementName = "ScopeItem";
	
	@Override
	@TypescriptReference(
			by = "byName", 
			relation = "reference", 
			purpose = "Reference")			
	public String getReference() {
		return reference;
	}

	@Override
	@TypescriptReference(
			by = "byName", 
			relation = "reference", 
			purpose = "Reference")			
	public void setReference(String reference) {
		this.reference = reference;
	}

	@Override
	@TypescriptReference(
			by = "byObject", 
			relation = "reference", 
			purpose = "Reference")			
	@JsonIgnore
	public RomBusinessItem getReferenceObject() {
		return referenceObject;
	}
	
	/**
	 * Changing the object does not touch reference; setting a different business item leaves
	 * reference holding the earlier string.
	 */
	@Override
	@TypescriptReference(
			by = "byObject", 
			relation = "reference", 
			purpose = "Reference")			
	@JsonIgnore
	public void setReferenceObject(RomBusinessItem referenceObject) {
		this.referenceObject = referenceObject;
	}


	@Override
	@JsonProperty	
	public List<RomScopeLevel> getScopeLevelList() {
		return this.scopeLevelList;
	}

	@Override
	@JsonProperty	
	public void setScopeLevelList(List<RomScopeLevel> scopeLevelList) {
		this.scopeLevelList = scopeLevelList;
	}

	@Override
	public void init() {
		super.init();
		// Keeps a list read from JSON or set earlier; only null is replaced by a new empty
		// ArrayList.
		if(this.scopeLevelList == null) {
			this.scopeLevelList = new ArrayList<RomScopeLevel>();
		}
	}

}
