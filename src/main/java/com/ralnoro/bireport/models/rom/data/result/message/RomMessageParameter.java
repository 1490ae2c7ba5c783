/*
 * Holds one message parameter as a key and a string value, mapped by Jackson with
 * "Parameter_Message" in the "@element" property. Instances fill the list that
 * RomMessageParameters wraps and that RomMessage exposes as its "parameters" JSON array.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomMessageParameterInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomMessageParameter.ElementName)
public class RomMessageParameter extends RomReportElement implements RomMessageParameterInterface{
	
	public static final String ElementName = "Parameter_Message";
	
	/**
	 * The JSON name is given explicitly, so renaming the field alone leaves the "parameterKey"
	 * property unchanged.
	 */
	@JsonProperty("parameterKey")
	private String parameterKey;
	
	@JsonProperty
	private String value;

	public RomMessageParameter() {
	}

	@JsonProperty("parameterKey")
	public String getParameterKey() {
		return parameterKey;
	}

	@JsonProperty("parameterKey")
	public void setParameterKey(String parameterKey) {
		this.parameterKey = parameterKey;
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
