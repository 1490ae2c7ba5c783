package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface;

import java.util.List;

/**
 * &lt;rankItems&gt;
 * <p>
 * Parent List for the RomRankItemInterface
 * </p>
 *
 */
public interface RomParentRankItemsInterface {

    /**
     * Contained rank items child.
     */
    List<RomParentRankItemsChildInterface> getRankItemList();

    /**
     * Elements are typed to the parent child interface, so each element may be a different
     * concrete child type.
     */
    void setRankItemList(final List<RomParentRankItemsChildInterface> rankItemList);
}
