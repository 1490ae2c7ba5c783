/*
 * Wraps the list of prompt definitions for a report, and the class carries the JsonListCollapse
 * annotation. The list is null until it is set or init runs, and after init it is never null.
 */
package com.ralnoro.bireport.models.rom.prompts;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.RomPromptDefinitionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse()
public class RomPromptDefinitions extends RomReportElement implements RomPromptDefinitionsInterface
{
	static public final String ElementName = "PromptDefinitions";

	private List<RomPromptDefinition> promptDefinitionList;
	
	@Override
	public List<RomPromptDefinition> getPromptDefinitionList() {
		return promptDefinitionList;
	}

	@Override
	public void setPromptDefinitionList(List<RomPromptDefinition> promptDefinitionList) {
		this.promptDefinitionList = promptDefinitionList;
	}
	
	@Override
	public void init() {
		super.init();
		// Replaces a missing list with an empty ArrayList so callers can iterate or add after
		// init; a list given through the setter is kept as is.
		if(promptDefinitionList==null)
		{
			promptDefinitionList = new ArrayList<>();
		}
	}
}
