/*
 * A rank item for multidimensional data: on top of the inherited group-by lists and ranking
 * options, it holds a structured rankBy and a list of rank levels. JSON writes rankBy and
 * rankLevelList first. init runs the base init, which sets up the group-by lists, and then creates
 * the level list if it is null.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomMultidimensionalRankItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomMultidimensionalRankItem.ElementName)
@JsonPropertyOrder({ "rankBy",  "rankLevelList" })
public class RomMultidimensionalRankItem extends RomAbstractRankItem implements
		RomMultidimensionalRankItemInterface, RomMultidimensionalRankItemsChildInterface {

	// The underscore is part of the name; the child interface registers this constant, so reading
	// and writing both depend on it.
	public static final String ElementName = "Multidimensional_RankItem";

	@Override
	public void init() {
		super.init();
		if (this.rankLevelList == null)
			this.rankLevelList = new ArrayList<>();
	}

	
	
	@JsonProperty
	private List<RomRankLevel> rankLevelList = null;
	// Unlike RomDetailRankItem, which ranks by a business-item name, this rankBy is a nested
	// RomRankBy element, and init leaves it null.
	@JsonProperty
	private RomRankBy rankBy;

	@Override
	@JsonProperty
	public RomRankBy getRankBy() {
		return rankBy;
	}

	@Override
	@JsonProperty
	public void setRankBy(RomRankBy rankBy) {
		this.rankBy = rankBy;
	}

	@Override
	@JsonProperty
	public List<RomRankLevel> getRankLevelList() {
		return rankLevelList;
	}

	@Override
	@JsonProperty
	public void setRankLevelList(List<RomRankLevel> rankLevelList) {
		this.rankLevelList = rankLevelList;
	}

}
