package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.RomAbstractSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.rom.iface.data.live.RomSortItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		@JsonSubTypes.Type(value = RomSortItem.class, name = RomSortItem.ElementName),
		@JsonSubTypes.Type(value = RomMeasureSortItem.class, name = "MeasureSortItem")
})
public class RomSortItem extends RomAbstractSortItem implements RomSortItemInterface, RomInternallyReferringInterface {
	public static final String ElementName = "SortItem";

	/**
	 * Defines a parent expression levels sort.
	 */
	@JsonProperty
	private List<RomSortLevel> sortLevelList = null;

	/**
	 * The reference attribute that associates this selection item with the COB to be summarized
	 * or some analytic expression representation.
	 */
	@TypescriptReference(by="byName", relation="reference")
	@JsonProperty
	private String reference;
	
	/**
	 * The referent object
	 */
	@TypescriptReference(by="byObject", relation="reference")
	@JsonIgnore
	private RomBusinessItem referenceObject;

	@Override
	@TypescriptReference(by="byName", relation="reference")
	@JsonProperty
	public String getReference() {
		return reference;
	}

	@Override
	@TypescriptReference(by="byName", relation="reference")
	@JsonProperty
	public void setReference(String reference) {
		this.reference = reference;
	}

	// The resolved referent is excluded from JSON and is not kept in step with the reference
	// string; setting one does not change the other.
	@Override
	@TypescriptReference(by="byObject", relation="reference")
	@JsonIgnore
	public RomBusinessItem getReferenceObject() {
		return referenceObject;
	}

	@Override
	@TypescriptReference(by="byObject", relation="reference")
	@JsonIgnore
	public void setReferenceObject(RomBusinessItem referenceObject) {
		this.referenceObject = referenceObject;
	}

	@Override
	@JsonProperty
	public List<RomSortLevel> getSortLevelList() {
		return sortLevelList;
	}

	@Override
	@JsonProperty
	public void setSortLevelList(List<RomSortLevel> sortLevelList) {
		this.sortLevelList = sortLevelList;
	}

	/**
	 * @deplain
	 * @deprecated
	 * True indiciates that the querybuilder mechanism has formatted the sortItem hierarchy in ROM.  Removable!
	 */
	@Deprecated
	@JsonIgnore
	@TypescriptIgnore
	private boolean formatted;

	/**
	 * @exclude
	 * @deplain
	 *   True Indiciates that the querybuilder mechanism has formatted the sortItem hierarchy in ROM.
	*/
	@Override
	@JsonIgnore
	@TypescriptIgnore
	public boolean isFormatted() {
		return formatted;
	}

	/**
	 * @exclude
	 * @deplain
	 *   True Indiciates that the querybuilder mechanism has formatted the sortItem hierarchy in ROM.
	*/
	@Override
	@JsonIgnore
	@TypescriptIgnore
	public void setFormatted(boolean isFormatted) {
		this.formatted = isFormatted;
	}

	@Override
	public void init() {
		super.init();
		if (sortLevelList == null) {
			sortLevelList = new ArrayList<>();
		}
 	}

}
