/*
 * Abstract rank item that adds a group-by relation, held in two forms: as names, which go to JSON,
 * and as business-item objects, which Jackson skips. init runs the ranking base's init and then
 * creates each list that is still null. Nothing here keeps the two lists in step, so setting one
 * leaves the other as it was.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomAbstractRankItemInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class RomAbstractRankItem extends RomAbstractRankingElement implements
		RomAbstractRankItemInterface, RomInternallyReferringInterface {

	@Override
	public void init() {
		super.init();
		if (this.groupByList == null)
			this.groupByList = new ArrayList<>();
		if (this.groupByObjectList == null)
			this.groupByObjectList = new ArrayList<>();
	}

	/**
	 * Name form of the relation; the annotation pairs it with groupByObjectList through the shared
	 * relation "groupByList".
	 */
	@TypescriptReferenceList(bys={"byNames"}, relation="groupByList")
	@JsonProperty private List<String> groupByList=null;
	
	/**
	 * Object form, excluded from JSON, so after reading only the names are present, and this list
	 * holds nothing until it is set.
	 */
	@TypescriptReferenceList(bys={"byObjects"}, relation="groupByList")
	@JsonIgnore private List<RomBusinessItem> groupByObjectList=null;
	
	@Override
	@TypescriptReferenceList(bys={"byNames"}, relation="groupByList")
	@JsonProperty 
	public List<String> getGroupByList() {
		return groupByList;
	}

	@Override
	@TypescriptReferenceList(bys={"byNames"}, relation="groupByList")
	@JsonProperty
	public void setGroupByList(List<String> groupByList) {
		this.groupByList = groupByList;
	}

	@Override
	@TypescriptReferenceList(bys={"byObjects"}, relation="groupByList")
	@JsonIgnore 
	public List<RomBusinessItem> getGroupByObjectList() {
		return groupByObjectList;
	}

	@Override
	@TypescriptReferenceList(bys={"byObjects"}, relation="groupByList")
	@JsonIgnore
	public void setGroupByObjectList(List<RomBusinessItem> groupByObjectList) {
		this.groupByObjectList = groupByObjectList;
	}
	
	
}
