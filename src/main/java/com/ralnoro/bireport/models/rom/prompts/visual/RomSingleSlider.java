/*
 * A slider prompt visual whose only own setting is an orientation string, stored as given. Its
 * JSON tag is "Slider", not the class name, so JSON meant for this class must carry "@element":
 * "Slider". init adds nothing to the parent's.
 */
package com.ralnoro.bireport.models.rom.prompts.visual;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.visual.RomSingleSliderInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.visual.RomSliderInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomSingleSlider.ElementName)
public class RomSingleSlider extends RomReportElement implements RomSingleSliderInterface,
		RomSliderInterface {

	/**
	 * The name of this element in ROM XML
	 */
	public static final String ElementName = "Slider";

	/**
	 * Free text with no check on allowed values; null stays null.
	 */
	@JsonProperty private String orientation;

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

	@Override
	public void init() {
		super.init();
	}
}
