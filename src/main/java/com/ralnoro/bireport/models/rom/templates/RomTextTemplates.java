/*
 * Report element holding the list of text templates, serialized under the type name
 * "TextTemplates" with the list as "textTemplates".
 */
package com.ralnoro.bireport.models.rom.templates;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.templates.RomTextTemplatesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTextTemplates.ElementName)
public class RomTextTemplates extends RomReportElement implements RomTextTemplatesInterface {
	
	public static final String ElementName = "TextTemplates";
	
	@Override
	public void init() {
		super.init();
		// Only fills an absent list, so a list already set by Jackson or a caller is kept; after
		// init the getter returns non-null until null is passed to the setter.
		if (textTemplateList == null) {
			textTemplateList = new ArrayList<RomTextTemplate>();
		}
	}
	
	/**
	 * Stored by reference from the setter; no copy is made.
	 */
	@JsonProperty("textTemplates")
	private List<RomTextTemplate> textTemplateList;
	@Override
	@JsonProperty("textTemplates")
	public  List<RomTextTemplate> getTextTemplateList(){
		return this.textTemplateList;
	}
	@Override
	@JsonProperty("textTemplates")
	public void setTextTemplateList(List<RomTextTemplate> textTemplateList){
		this.textTemplateList = textTemplateList;
	}
}
