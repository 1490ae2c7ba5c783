/*
 * Declares a text template as a type string plus one template definition and one lookups
 * container, so a definition and its lookups travel together.
 */
package com.ralnoro.bireport.models.rom.iface.templates;

import com.ralnoro.bireport.models.rom.templates.RomTemplateDefinition;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookups;

public interface RomTextTemplateInterface {
	String getType();
	void setType(String type);
	RomTemplateDefinition getTemplateDefinition();
	void setTemplateDefinition(RomTemplateDefinition templateDefinition);
	RomTemplateLookups getTemplateLookups();
	void setTemplateLookups(RomTemplateLookups templateLookups);
}
