package com.ralnoro.bireport.models.rom.storedprocess;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.prompts.RomPromptDefinitionDefaultValueInterface;
import com.ralnoro.bireport.models.rom.iface.storedprocess.RomDefaultValueInterface;

/**
 * The report element for a parameter value; default values on the report.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefaultValue.ElementName)
public class RomDefaultValue extends RomAbstractParameterValue implements RomDefaultValueInterface, RomPromptDefinitionDefaultValueInterface {

	/**
	 * The default value element's name.
	 */
	public static final String ElementName = "DefaultValue";

	/** {@inheritDoc} */
	@Override
	public void init() {
		// This subclass differs from the current value only by the "DefaultValue" type name, and
		// also serves as a prompt definition default value.
		super.init();
	}
	
}
