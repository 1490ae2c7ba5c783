/*
 * Holds the style groups of a report's data: one list of RomCategoryGroup and one of
 * RomMeasureGroup. Jackson writes them as "categoryGroups" and "measureGroups" under the type tag
 * "DataStyleGroups". Both lists start null, and init() fills in whichever is missing with an empty
 * list. Code that iterates them should therefore run after init() or check for null.
 */
package com.ralnoro.bireport.models.rom.data.style;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.style.RomDataStyleGroupsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("DataStyleGroups")
public class RomDataStyleGroups extends RomReportElement implements RomDataStyleGroupsInterface {
	
	public static final String ElementName = "DataStyleGroups";
	
	@JsonProperty("categoryGroups")
	private List<RomCategoryGroup> categoryGroupList;
	@JsonProperty("measureGroups")
	private List<RomMeasureGroup> measureGroupList;
	
	@Override
	@JsonProperty("categoryGroups")
	public List<RomCategoryGroup> getCategoryGroupList() {
	
		return categoryGroupList;
	}
	
	@Override
	@JsonProperty("categoryGroups")
	public void setCategoryGroupList(List<RomCategoryGroup> categoryGroupList) {
		// Keeps the caller's list itself, so a null passed here leaves the field null again until
		// init() runs.
		this.categoryGroupList = categoryGroupList;
	}
	
	@Override
	@JsonProperty("measureGroups")
	public List<RomMeasureGroup> getMeasureGroupList() {
		return measureGroupList;
	}
	
	@Override
	@JsonProperty("measureGroups")
	public void setMeasureGroupList(List<RomMeasureGroup> measureGroupList) {
		this.measureGroupList = measureGroupList;
	}
	
	@Override
	public void init() {
		super.init();
		// Each list is checked alone, so a category list already set survives while a missing
		// measure list is created, and vice versa.
		if (null == categoryGroupList) categoryGroupList = new ArrayList<>();
		if (null == measureGroupList) measureGroupList = new ArrayList<>();
	}

}
