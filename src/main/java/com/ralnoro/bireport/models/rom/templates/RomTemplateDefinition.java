/*
 * Report element carrying one template text string, serialized under the type name
 * "TemplateDefinition" in the "@element" property; init only defers to the superclass.
 */
package com.ralnoro.bireport.models.rom.templates;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.templates.RomTemplateDefinitionInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTemplateDefinition.ElementName)
public class RomTemplateDefinition extends RomReportElement implements RomTemplateDefinitionInterface {
	
	public static final String ElementName = "TemplateDefinition";
	
	@Override
	public void init() {
		super.init();
	}
	
	/**
	 * The template text itself; it round-trips through JSON as "value" and may be null, since
	 * nothing here sets a default.
	 */
	@JsonProperty
	private String value;
	@Override
	@JsonProperty
	public String getValue(){
		return this.value;
	}
	@Override
	@JsonProperty
	public void setValue(String value){
		this.value = value;
	}
}
