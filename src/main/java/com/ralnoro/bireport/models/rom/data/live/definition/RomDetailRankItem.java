/*
 * A single ranking rule that ranks by one business item, stored as that item's name for JSON and,
 * separately, as the object, which is never serialised. It implements the child interfaces of
 * several rank-item lists, so it can be placed in any of them. Its count, flags and options come
 * from RomAbstractRankingElement. init only defers to the base, since neither of its own fields is
 * a list to create.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomDetailRankItemInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomDetailRankItem.ElementName)
public class RomDetailRankItem extends RomAbstractRankingElement implements
		RomDetailRankItemInterface, RomRankItemsChildInterface, RomMultidimensionalRankItemsChildInterface, 
			RomParentRankItemsChildInterface, RomInternallyReferringInterface {

	public static final String ElementName = "DetailRankItem";
	
	/**
	 * Name form of the rankBy relation, and the only form JSON carries.
	 */
	@TypescriptReference( by="byName", relation="rankBy")
	@JsonProperty  private String rankBy;
	/**
	 * Starts null, and nothing in this class fills it from the name; setting one form leaves the
	 * other unchanged.
	 */
	@TypescriptReference( by="byObject", relation="rankBy")
	@JsonIgnore  private RomBusinessItem rankByObject=null;
	
	@Override
	@TypescriptReference( by="byName", relation="rankBy")
	@JsonProperty
	public String getRankBy() {
		return rankBy;
	}
	@Override
	@TypescriptReference( by="byName", relation="rankBy")
	@JsonProperty
	public void setRankBy(String rankBy) {
		this.rankBy = rankBy;
	}
	@Override
	@TypescriptReference( by="byObject", relation="rankBy")
	@JsonIgnore 
	public RomBusinessItem getRankByObject() {
		return rankByObject;
	}
	@Override
	@TypescriptReference( by="byObject", relation="rankBy")
	@JsonIgnore 
	public void setRankByObject(RomBusinessItem rankByObject) {
		this.rankByObject = rankByObject;
	}
	
	@Override
	public void init() {
		super.init();
	}
	
}
