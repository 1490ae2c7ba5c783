package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.history.state.RomPromptStateInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;

/**
 * The JSON type name "PromptState" matches ElementName, so both must change together.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "PromptState")
public class RomPromptState extends RomVisualElementState implements RomPromptStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {
	/** XML element Name */
	public static final String ElementName = "PromptState";

	@JsonIgnore
	@TypescriptIgnore
	@Override
	public RomPrompt getElementObject() {
		return (RomPrompt)this.elementObject;
	}
	
	@Override
	public void init() {
		super.init();
	}
}
