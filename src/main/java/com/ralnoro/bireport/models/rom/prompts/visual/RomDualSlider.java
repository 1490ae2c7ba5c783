/*
 * A DualSlider prompt visual whose only own setting is an orientation string, stored as given and
 * mapped as a JSON property. Jackson reads JSON back into this class through "@element":
 * "DualSlider", and init adds nothing to the parent's.
 */
package com.ralnoro.bireport.models.rom.prompts.visual;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.visual.RomDualSliderInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.visual.RomSliderInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDualSlider.ElementName)
public class RomDualSlider extends RomReportElement implements RomDualSliderInterface,
		RomSliderInterface {

	/**
	 * The name of this element in ROM XML
	 */
	public static final String ElementName = "DualSlider";
	
	/**
	 * Free text: no set of allowed orientations is checked here, and null is kept as null.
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
	public void init(){
		super.init();
	}
}
