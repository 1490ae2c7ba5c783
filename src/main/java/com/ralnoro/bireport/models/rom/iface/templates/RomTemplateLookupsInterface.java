/*
 * Declares a container whose whole content is one list of template lookups, replaced wholesale by
 * the setter.
 */
package com.ralnoro.bireport.models.rom.iface.templates;

import com.ralnoro.bireport.models.rom.templates.RomTemplateLookup;

import java.util.List;

public interface RomTemplateLookupsInterface {
	List<RomTemplateLookup> getTemplateLookupList();
	void setTemplateLookupList(List<RomTemplateLookup> list);
}
