/*
 * Exposes the several result definitions of a data definition as one list, read and replaced
 * through a single getter and setter pair.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.List;

/**
 * A data definition that produces multiple result definitions.
 *
 *
 */
public interface RomMultiResultDataDefinitionInterface {

    List<RomResultDefinition> getResultDefinitionList();

    void setResultDefinitionList(final List<RomResultDefinition> resultDefinitionList);
}
