/*
 * Base for sort definitions, holding a sort direction and the target to sort on as plain strings.
 * Its @JsonSubTypes list ties four "@element" names to concrete live-definition and result
 * classes. This lets Jackson build the right subclass when reading a value declared as this base
 * type.
 */
package com.ralnoro.bireport.models.rom.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel;
import com.ralnoro.bireport.models.rom.iface.data.RomAbstractSortItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonSubTypes({
        @JsonSubTypes.Type(value = RomDefinedMeasureSortItem.class, name = "DefinedMeasureSortItem"), 
        @JsonSubTypes.Type(value = RomMeasureSortItem.class, name = "MeasureSortItem"), 
        @JsonSubTypes.Type(value = RomSortLevel.class, name = "SortLevel"), 
        @JsonSubTypes.Type(value = RomDefinedSortLevel.class, name = "DefinedSortLevel") 
  })
public abstract class RomAbstractSortItem extends RomReportElement implements RomAbstractSortItemInterface {

	// Neither string is checked or normalized here. Any value, including null, is stored and
	// serialized as given.
	@JsonProperty
	private String sortDirection;
	@JsonProperty
	private String sortOn;
	
	@Override
	public void init() {
		super.init();
	}
	
	@Override
	@JsonProperty
	public String getSortOn() {
		return sortOn;
	}
	@Override
	@JsonProperty
	public void setSortOn(String sortOn) {
		this.sortOn = sortOn;
	}
	@Override
	@JsonProperty
	public String getSortDirection() {
		return sortDirection;
	}
	@Override
	@JsonProperty
	public void setSortDirection(String sortDirection) {
		this.sortDirection = sortDirection;
	}
	
	
}
