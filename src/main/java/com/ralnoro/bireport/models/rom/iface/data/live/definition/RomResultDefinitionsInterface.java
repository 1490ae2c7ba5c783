/*
 * Groups result definitions into one list, using the same RomResultDefinition element type as
 * RomMultiResultDataDefinitionInterface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.List;

/**
 * &lt;resultDefinitions&gt;
 * <p>
 * Lists the result definitions.
 *
 *
 */
public interface RomResultDefinitionsInterface {

    List<RomResultDefinition> getResultDefinitionList();

    void setResultDefinitionList(final List<RomResultDefinition> resultDefinitionList);
}
