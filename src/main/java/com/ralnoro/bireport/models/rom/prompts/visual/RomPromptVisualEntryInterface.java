/*
 * Common type under which a prompt holds its visual control. Jackson reads the "@element" property
 * and maps it through the subtype list to a concrete class. Each name in the list comes from that
 * class's ElementName constant, as does its @JsonTypeName, so changing a constant changes the JSON
 * tag on both sides. The interface declares no members beyond its parent's.
 */
package com.ralnoro.bireport.models.rom.prompts.visual;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo (use = JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
	@JsonSubTypes.Type(value = RomLinkBar.class, name = RomLinkBar.ElementName),
	@JsonSubTypes.Type(value = RomDateRangeEntry.class, name = RomDateRangeEntry.ElementName),
	@JsonSubTypes.Type(value = RomDualSlider.class, name = RomDualSlider.ElementName),
	@JsonSubTypes.Type(value = RomSingleSlider.class, name = RomSingleSlider.ElementName),
	@JsonSubTypes.Type(value = RomTextField.class, name = RomTextField.ElementName),
	@JsonSubTypes.Type(value = RomCheckBoxList.class, name = RomCheckBoxList.ElementName),
	@JsonSubTypes.Type(value = RomDateEntryField.class, name = RomDateEntryField.ElementName),
	@JsonSubTypes.Type(value = RomRadioBoxList.class, name = RomRadioBoxList.ElementName),
	@JsonSubTypes.Type(value = RomComboBox.class, name = RomComboBox.ElementName),
}) 
public interface RomPromptVisualEntryInterface extends RomReportElementInterface {


}
