/*
 * A field-less prompt visual identified in JSON only by "@element": "RadioBoxList", which the
 * visual interface's subtype list maps here; init just calls the parent's.
 */
package com.ralnoro.bireport.models.rom.prompts.visual;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomRadioBoxList.ElementName)
public class RomRadioBoxList extends RomReportElement implements RomPromptVisualEntryInterface {

	/**
	 * The name of this element in ROM XML
	 */
	public static final String ElementName = "RadioBoxList";

	@Override
	public void init() {
		super.init();
	}
}
