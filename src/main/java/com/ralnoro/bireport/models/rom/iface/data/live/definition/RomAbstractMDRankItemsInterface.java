package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/**
 * Abstract multidimensional rank.
 * <p>
 * Used as a base for the &lt;rowRankItems&gt; and &lt;columnRankItems&gt; tags.
 *
 */
public interface RomAbstractMDRankItemsInterface extends RomReportElementInterface {

    /**
     * Contained multidimensional rank items child.
     */
    List<RomMultidimensionalRankItemsChildInterface> getRankItemList();

    /**
     * Elements are typed to the child interface, so each element may be a different concrete child
     * type.
     */
    void setRankItemList(List<RomMultidimensionalRankItemsChildInterface> rankItemList);
}
