/*
 * Holds one web parameter as a key-and-value pair, serialized with "@element" "Parameter_Web"; the
 * Java field parameterKey appears in JSON as "key". Both fields are plain strings that are stored
 * and returned without checks.
 */
package com.ralnoro.bireport.models.rom.web;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.web.RomParameterInterface;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element")
@JsonTypeName(RomParameter.ElementName)
public class RomParameter extends RomReportElement implements RomParameterInterface {
	public static final String ElementName    = "Parameter_Web";
	
	
	@JsonProperty("key")   
	private String parameterKey;
	
	@JsonProperty("key")     public String         getParameterKey()       { return parameterKey; }
	@JsonProperty("key")     public void           setParameterKey(String parameterKey) { this.parameterKey = parameterKey; }

	/**
	 * The value is stored and returned unchanged, and null is accepted.
	 */
	@JsonProperty("value")   
	private String value;
	
	@JsonProperty("value")     public String         getValue()            {  return value;   }
	@JsonProperty("value")     public void           setValue(String value) {  this.value = value; }
	
	@Override public void init() {
		super.init();
	}
}
