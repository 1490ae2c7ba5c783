/*
 * A sort item that adds a list of sort members to the RomSortItem fields and maps to JSON under
 * "MeasureSortItem". init runs the base init first and then makes sure the member list exists.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.data.live.RomSortItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomMeasureSortItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomMeasureSortItem.ElementName)
@TypescriptCustom(overrideNoop = {"sortOn",  "sortLevel" })
public class RomMeasureSortItem extends RomSortItem implements RomMeasureSortItemInterface {

	public static final String ElementName = "MeasureSortItem";
	
	@JsonProperty
	private List<RomSortMember> sortMemberList;

	@Override
	@JsonProperty
	public List<RomSortMember> getSortMemberList() {
		return sortMemberList;
	}

	@Override
	@JsonProperty
	public void setSortMemberList(List<RomSortMember> sortMemberList) {
		this.sortMemberList = sortMemberList;
	}

	@Override
	public void init() {
		super.init();
		// Only a null list is replaced, so an empty list read from JSON is kept.
		if (this.sortMemberList == null)
			this.sortMemberList = new ArrayList<>();
	}
}
