/*
 * Extends the abstract rank item, with its group-by references and shared ranking settings, by a
 * rank-by element and a list of rank levels.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomRankBy;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;

import java.util.List;

/**
 * &lt;rankItem&gt;
 * <p>
 * Holds a multidimensional definition used to rank.
 *
 *
 */
public interface RomMultidimensionalRankItemInterface extends RomAbstractRankItemInterface {

    /**
     * Unlike RomRankItemInterface, rank-by here is a RomRankBy object, not a business item id
     * string.
     */
    RomRankBy getRankBy();

    void setRankBy(final RomRankBy rankBy);

    List<RomRankLevel> getRankLevelList();

    void setRankLevelList(final List<RomRankLevel> rankLevelList);
}
