/*
 * Describes a data definition that holds nested data definitions, together with its own navigation
 * steps, applied filters, rank items and a status string.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataDefinitionInterface;

import java.util.List;

public interface RomParentDataDefinitionInterface extends RomDataDefinitionInterface {

    RomNavigationSteps getNavigationSteps();

    void setNavigationSteps(final RomNavigationSteps navigationSteps);

    /**
     * The nested definitions are typed as the concrete RomDataDefinition class, not as an
     * interface.
     */
    List<RomDataDefinition> getDataDefinitionList();

    void setDataDefinitionList(final List<RomDataDefinition> dataDefinitionList);

    RomAppliedFilters getAppliedFilters();

    void setAppliedFilters(final RomAppliedFilters appliedFilters);

    RomParentRankItems getRankItems();

    void setRankItems(final RomParentRankItems rankItems);

    /**
     * Status is a free string, and this interface fixes no allowed values for it.
     */
    String getStatus();

    void setStatus(final String status);
}
