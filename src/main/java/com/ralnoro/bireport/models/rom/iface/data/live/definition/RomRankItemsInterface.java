package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/**
 * &lt;rankItems&gt;
 * <p>
 * Parent list of rank items children.
 *
 */
public interface RomRankItemsInterface extends RomReportElementInterface {

    /**
     * Contained rank items child.
     */
    List<RomRankItemsChildInterface> getRankItemList();

    /**
     * Elements are typed to the child interface, so each element may be a different concrete child
     * type.
     */
    void setRankItemList(final List<RomRankItemsChildInterface> rankItemList);
}
