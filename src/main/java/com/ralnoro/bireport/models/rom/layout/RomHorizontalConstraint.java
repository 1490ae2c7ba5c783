/*
 * Holds a single horizontal offset as a RomLength serialized under "offset". The class registers
 * itself as its own subtype under "HorizontalConstraint" for the "@element" property.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomHorizontalConstraintInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

/**
 * A horizontal offset constraint.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		// Self-registration: "@element" must be "HorizontalConstraint" for this type to be read.
		@JsonSubTypes.Type(value = RomHorizontalConstraint.class, name = "HorizontalConstraint") })
public class RomHorizontalConstraint extends RomReportElement implements RomHorizontalConstraintInterface {

	// Same string as the registered subtype name.
	public static final String ElementName = "HorizontalConstraint";

	// Not defaulted by init; null when absent from JSON.
	@JsonProperty("offset")
	private RomLength _offset;

	/*
	 * ================================================================ offset ===
	 */

	@Override
	@JsonProperty("offset")
	public RomLength getOffset() {
		return _offset;
	}

	@Override
	@JsonProperty("offset")
	public void setOffset(RomLength offset) {
		_offset = offset;
	}

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Adds nothing beyond the base initialization.
		super.init();
	}

}
