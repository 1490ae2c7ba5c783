/*
 * Declares a container holding a list of text templates, read and replaced as one list.
 */
package com.ralnoro.bireport.models.rom.iface.templates;

import com.ralnoro.bireport.models.rom.templates.RomTextTemplate;

import java.util.List;

public interface RomTextTemplatesInterface {
	List<RomTextTemplate> getTextTemplateList();
	void setTextTemplateList(List<RomTextTemplate> list);
}
