package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;

import java.util.List;

/**
 * &lt;rankItem&gt;
 * <p>
 * Holds a definition used to rank, together with its rank levels.
 *
 */
public interface RomParentRankItemInterface extends RomRankItemInterface {

    /**
     * Rank levels are held as a List, so their order is kept as given.
     */
    List<RomRankLevel> getRankLevelList();

    void setRankLevelList(final List<RomRankLevel> rankLevelList);
}
