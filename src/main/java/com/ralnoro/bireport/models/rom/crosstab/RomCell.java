/*
 * Models a crosstab cell: rich text content inherited from RomRichText plus an optional
 * cellVisuals element, written to JSON under the Crosstab_Cell type name.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomCellInterface;
import com.ralnoro.bireport.models.rom.text.RomRichText;

@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
		property = "@element"
		)
@JsonTypeName(RomCell.ElementName)
public class RomCell  extends RomRichText implements RomCellInterface {	
	public static final String ElementName = "Crosstab_Cell";

	@JsonProperty  
	private RomCellVisuals cellVisuals;

	@JsonProperty
	public RomCellVisuals getCellVisuals() {
		return cellVisuals;
	}
	@JsonProperty
	public void setCellVisuals(RomCellVisuals cellVisuals) {
		this.cellVisuals = cellVisuals;
	}


	/**
	 * After constructing, init the sub-elements and attributes.
	 */
	@Override
	public void init() {
		super.init();
	}
}
