/*
 * Represents a table cell as rich text tagged "Table_Cell" in JSON. It adds one optional visuals
 * object that is written as "cellVisuals" and is not created by init.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.table.RomCellInterface;
import com.ralnoro.bireport.models.rom.text.RomRichText;

/**
 * The report element for a cell on a table.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element") 
@JsonTypeName(RomCell.ElementName)
public class RomCell extends RomRichText implements RomCellInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "Table_Cell";

	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public RomCellVisuals getCellVisuals() {
		// Returns null when no visuals were set, because init does not create a default.
		return cellVisuals;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setCellVisuals(RomCellVisuals cellVisuals) {
		// Stores the object as given, with no copy.
		this.cellVisuals = cellVisuals;
	}

	/**
	 * The cell visuals.
	 */
	@JsonProperty
	private RomCellVisuals cellVisuals;

	/** {@inheritDoc} */
	@Override
	public void init() {
		// Leaves cellVisuals untouched, so a cell with no visuals stays null.
		super.init();
	}
	
}
