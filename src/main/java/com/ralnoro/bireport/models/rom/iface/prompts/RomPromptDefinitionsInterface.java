/*
 * Container contract for a list of prompt definitions.
 */
package com.ralnoro.bireport.models.rom.iface.prompts;

import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;

import java.util.List;

public interface RomPromptDefinitionsInterface {

    List<RomPromptDefinition> getPromptDefinitionList();

    /**
     * Marking the parameter final does not bind the classes that implement this method.
     */
    void setPromptDefinitionList(final List<RomPromptDefinition> promptDefinitionList);

}
