/*
 * Report element describing one text template: a type string, a template definition and a list of
 * lookups. The lookups are held in a RomTemplateLookups wrapper that Jackson skips; in JSON they
 * appear as a plain "templateLookups" array, read and written through getTemplateList and
 * setTemplateList.
 */
package com.ralnoro.bireport.models.rom.templates;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.templates.RomTextTemplateInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTextTemplate.ElementName)
public class RomTextTemplate extends RomReportElement implements RomTextTemplateInterface {
	
	public static final String ElementName = "TextTemplate";
	
	@Override
	public void init() {
		super.init();
	}
	@JsonProperty("type")
	private String type;
	@JsonProperty("templateDefinition")
	private RomTemplateDefinition templateDefinition;
	@JsonIgnore
	private RomTemplateLookups templateLookups;
	@JsonProperty("templateLookups")
	public List<RomTemplateLookup> getTemplateList(){
		// No wrapper means no lookups, so null is written rather than an empty array.
		if(templateLookups!=null) {
			return templateLookups.getTemplateLookupList();
		}
		return null;
		
	}
	@JsonProperty("templateLookups")
	public void setTemplateList(List<RomTemplateLookup> templateLookupList){
		// The wrapper is made on first use even for a null list, so after reading
		// "templateLookups": null the wrapper exists but holds no list; init is not called on the
		// new wrapper.
		if(templateLookups==null) {
			templateLookups = new RomTemplateLookups();
		}
		templateLookups.setTemplateLookupList(templateLookupList);
	}
	@Override
	@JsonProperty("type")
	public String getType(){
		return this.type;
	}
	@Override
	@JsonProperty("type")
	public void setType(String type){
		this.type = type;
	}
	@Override
	@JsonProperty("templateDefinition")
	public RomTemplateDefinition getTemplateDefinition(){
		return this.templateDefinition;
	}
	@Override
	@JsonProperty("templateDefinition")
	public void setTemplateDefinition(RomTemplateDefinition templateDefinition){
		this.templateDefinition = templateDefinition;
	}
	@Override
	@JsonIgnore
	public RomTemplateLookups getTemplateLookups(){
		return this.templateLookups;
	}
	/**
	 * Replacing the wrapper also replaces what is serialized as templateLookups.
	 */
	@Override
	@JsonIgnore
	public void setTemplateLookups(RomTemplateLookups templateLookups){
		this.templateLookups = templateLookups;
	}
}
