/*
 * Declares a single read-write string value held by a template definition.
 */
package com.ralnoro.bireport.models.rom.iface.templates;

public interface RomTemplateDefinitionInterface {
	String getValue();
	void setValue(String value);
}
