/*
 * Holds one string value of a list parameter and is the element type of RomListParameter's value
 * list. Jackson maps it under the type name "ListParameter_Value" in "@element". Like
 * RomListParameter, it carries the project's TypeScript-ignore-type annotation.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomMessageParameterValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomMessageParameterValue.ElementName)
@TypescriptIgnoreType
public class RomMessageParameterValue extends RomReportElement implements RomMessageParameterValueInterface{
	
	public static final String ElementName = "ListParameter_Value";

	/**
	 * Package-private, so classes in this package can read it without the getter; it is null until
	 * set.
	 */
	@JsonProperty
	String value;
	
	public RomMessageParameterValue() {
	}

	@JsonProperty
	public String getValue() {
		return value;
	}

	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.rom.RomReportElement#init()
	 */
	@Override
	public void init() {
		super.init();
	}
}
