package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * &lt;rankLevel&gt;
 * <p>
 * Captures the level definition used for ranking.
 *
 */
public interface RomRankLevelInterface extends RomAbstractRankingElementInterface {

    /**
     * String id of the level; getUniqueLevelNameObject gives the resolved item.
     */
    String getUniqueLevelName();

    void setUniqueLevelName(final String uniqueLevelName);

    /**
     * Gets the object property value for {@link #getUniqueLevelName()}
     */
    RomBusinessItem getUniqueLevelNameObject();

    /**
     * Sets the resolved item; the interface does not keep it in step with the string id.
     */
    void setUniqueLevelNameObject(final RomBusinessItem uniqueLevelNameObject);
}
