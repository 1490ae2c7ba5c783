package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.iface.data.RomAbstractSortItemInterface;

/**
 * &lt;sortLevel&gt;
 * <p>
 * A sort item that refers to a level.
 *
 */
public interface RomSortLevelInterface extends RomAbstractSortItemInterface {

    /**
     * The unique level name.
     */
    String getUniqueLevelName();

    /**
     * The level name is a plain string with no resolved object form here.
     */
    void setUniqueLevelName(final String uniqueLevelName);
}
