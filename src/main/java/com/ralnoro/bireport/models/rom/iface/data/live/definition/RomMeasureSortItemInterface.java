package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember;

import java.util.List;

/**
 * &lt;sortItem&gt;
 * <p>
 * Describes the definition used for sorting.
 *
 *
 */
public interface RomMeasureSortItemInterface {

    /**
     * The list of sort members defined in the sort item.
     */
    List<RomSortMember> getSortMemberList();

    /**
     * Sort members are held as a List, so their order is kept as given.
     */
    void setSortMemberList(final List<RomSortMember> sortMemberList);
}
