package com.ralnoro.bireport.models.rom.storedprocess;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.storedprocess.RomCurrentValueInterface;

/**
 * The report element for a parameter value; current values displayed on the report.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomCurrentValue.ElementName)
public class RomCurrentValue extends RomAbstractParameterValue implements RomCurrentValueInterface {

	/**
	 * The name of the element.
	 */
	public static final String ElementName = "CurrentValue";
	
	/** {@inheritDoc} */
	@Override
	public void init() {
		// This subclass differs from the default value only by the "CurrentValue" type name
		// written to JSON.
		super.init();
	}
	
}
