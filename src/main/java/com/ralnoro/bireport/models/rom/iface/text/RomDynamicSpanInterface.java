/*
 * Declares a dynamic text span whose variable, result definition and prompt are each kept twice:
 * as a string reference and as a resolved object. By its declared type, the variable object may be
 * either a business item or a prompt definition. A metadata source string, a span key string and a
 * substitutions container complete the span.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.text.RomSubstitutions;

public interface RomDynamicSpanInterface {
	String getVariable();
	void setVariable(String variable);
	RomBusinessItemOrPromptDefinitionInterface getVariableObject();
	void setVariableObject(RomBusinessItemOrPromptDefinitionInterface variableObject);
	String getResultDefinition();
	void setResultDefinition(String resultDefinition);
	RomResultDefinition getResultDefinitionObject();
	void setResultDefinitionObject(RomResultDefinition resultDefinitionObject);
	String getPrompt();
	void setPrompt(String prompt);
	RomPromptDefinition getPromptObject();
	void setPromptObject(RomPromptDefinition promptObject);
	String getMetadataSource();
	void setMetadataSource(String metadataSource);
	String getDynamicSpanKey();
	void setDynamicSpanKey(String dynamicSpanKey);
	RomSubstitutions getSubstitutions();
	void setSubstitutions(RomSubstitutions substitutions);
}
