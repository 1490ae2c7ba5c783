/*
 * Holds a height and a default height, both RomLength values serialized under "height" and
 * "defaultHeight". The class registers itself as its own subtype under "HeightConstraint", so that
 * "@element" value selects it when reading JSON. Neither length is defaulted, so either may be
 * null after init.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomHeightConstraintInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

/**
 * A height constraint.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		// Self-registration: the only subtype name this base type accepts is "HeightConstraint".
		@JsonSubTypes.Type(value = RomHeightConstraint.class, name = "HeightConstraint") })
public class RomHeightConstraint extends RomReportElement implements RomHeightConstraintInterface {

	// Same string as the subtype name registered above.
	public static final String ElementName = "HeightConstraint";

	@JsonProperty("height")
	private RomLength _height;

	// Stored separately from _height; this class does not fall back from one to the other.
	@JsonProperty("defaultHeight")
	private RomLength _defaultHeight;

	/*
	 * ================================================================ height ===
	 */

	@Override
	@JsonProperty("height")
	public RomLength getHeight() {
		return _height;
	}

	@Override
	@JsonProperty("height")
	public void setHeight(RomLength height) {
		_height = height;
	}

	/*
	 * ================================================================ default height ===
	 */

	@Override
	@JsonProperty("defaultHeight")
	public RomLength getDefaultHeight() {
		return _defaultHeight;
	}

	@Override
	@JsonProperty("defaultHeight")
	public void setDefaultHeight(RomLength defaultHeight) {
		_defaultHeight = defaultHeight;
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
