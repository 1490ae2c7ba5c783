/*
 * Combines several scope items into one intersection scope, which is itself an element of a
 * condition scope list. Jackson writes the item list as "scopeItemList" with an "@element" value
 * of "IntersectionScope". init() turns a null list into an empty ArrayList, and nothing here
 * checks the list's size or contents.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomIntersectionScopeInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("IntersectionScope")
public class RomIntersectionScope extends RomReportElement implements
		RomIntersectionScopeInterface, RomConditionScopesElementInterface {

	@JsonProperty private List<RomScopeItem> scopeItemList;
	
	public final static String ElementName = "IntersectionScope";
	
	@Override
	@JsonProperty	
	public List<RomScopeItem> getScopeItemList() {
		return this.scopeItemList;
	}

	@Override
	@JsonProperty	
	public void setScopeItemList(List<RomScopeItem> scopeItemList) {
		this.scopeItemList = scopeItemList;
	}

	@Override
	public void init() {
		super.init();
		// A list read from JSON or set earlier is kept; only null is replaced.
		if(this.scopeItemList == null) {
			this.scopeItemList = new ArrayList<RomScopeItem>();
		}
	}

}
