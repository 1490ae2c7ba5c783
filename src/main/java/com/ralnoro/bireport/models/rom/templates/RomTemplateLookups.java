/*
 * Report element that wraps a list of template lookups, serialized under the type name
 * "TemplateLookups". The list is created empty by init when absent, but the setter can store null
 * again, and before init the getter returns null.
 */
package com.ralnoro.bireport.models.rom.templates;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.templates.RomTemplateLookupsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTemplateLookups.ElementName)
@JsonListCollapse
public class RomTemplateLookups extends RomReportElement implements RomTemplateLookupsInterface {
	public static final String ElementName = "TemplateLookups";
	
	@Override
	public void init() {
		super.init();
		if (templateLookupList == null) {
			templateLookupList = new ArrayList<RomTemplateLookup>();
		}
	}
	
	/**
	 * Holds the caller's list itself; setTemplateLookupList stores the given reference, so changes
	 * made to that list elsewhere show here.
	 */
	private List<RomTemplateLookup> templateLookupList;
	@Override
	public  List<RomTemplateLookup> getTemplateLookupList(){
		return this.templateLookupList;
	}
	@Override
	public void setTemplateLookupList(List<RomTemplateLookup> templateLookupList){
		this.templateLookupList = templateLookupList;
	}
}
