/*
 * Wraps one default value, typed through the @element-keyed default-value hierarchy.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.values;

public interface RomDefaultValueInterface {
	
	RomDefaultValuePromptValueInterface getValue();
	
	void setValue(RomDefaultValuePromptValueInterface value);

}
