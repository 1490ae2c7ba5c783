/*
 * Abstract base for rank-item containers, holding rank items whose concrete class is chosen from
 * each element's "@element" name during JSON reading. It registers three container subclasses that
 * Jackson can build from the same property. init runs the base init first and then replaces a null
 * item list with an empty one.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomAbstractMDRankItemsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonSubTypes({ 
	// Two subtypes are registered through their ElementName constants and the row variant through
	// a literal, so editing that literal changes which JSON name maps to RomRowRankItems.
	@Type(value = RomColumnRankItems.class, name = RomColumnRankItems.ElementName),
	@Type(value = RomMultidimensionalRankItems.class, name = RomMultidimensionalRankItems.ElementName),
	@Type(value = RomRowRankItems.class, name = "RowRankItems") 
	})
@JsonListCollapse
public abstract class RomAbstractMDRankItems extends RomReportElement implements
		RomAbstractMDRankItemsInterface {

	// Elements are declared by the child interface, and that interface's type info decides,
	// element by element, between the multidimensional and the detail rank item.
	@JsonProperty
	private List<RomMultidimensionalRankItemsChildInterface> rankItemList;

	@Override
	public void init() {
		super.init();
		if (this.rankItemList == null)
			this.rankItemList = new ArrayList<>();
	}

	@Override
	@JsonProperty
	public List<RomMultidimensionalRankItemsChildInterface> getRankItemList() {
		return rankItemList;
	}

	@Override
	@JsonProperty
	public void setRankItemList(
			List<RomMultidimensionalRankItemsChildInterface> rankItemList) {
		this.rankItemList = rankItemList;
	}

}
