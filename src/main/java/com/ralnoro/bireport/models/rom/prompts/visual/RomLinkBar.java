/*
 * A LinkBar prompt visual whose only own setting is an orientation string, stored as given and
 * mapped as a JSON property. Jackson reads JSON back into this class through "@element":
 * "LinkBar", and init adds nothing to the parent's.
 */
package com.ralnoro.bireport.models.rom.prompts.visual;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.visual.RomLinkBarInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomLinkBar.ElementName)
public class RomLinkBar extends RomReportElement implements RomLinkBarInterface,
		RomPromptVisualEntryInterface {

	/**
	 * The name of this element in ROM XML
	 */
	public static final String ElementName = "LinkBar";

	/**
	 * Free text with no check on allowed values; null stays null.
	 */
	@JsonProperty private String orientation;

	@Override
	public void init() {
		super.init();
	}

	@Override
	@JsonProperty
	public String getOrientation() {
		return orientation;
	}

	@Override
	@JsonProperty
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}
}
