package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * &lt;rankItem&gt;
 * <p>
 * Holds a definition used to rank.
 *
 */
public interface RomRankItemInterface extends RomAbstractRankItemInterface {

    /**
     * String id of the item to rank by; getRankByObject gives the resolved item.
     */
    String getRankBy();

    void setRankBy(final String rankBy);

    /**
     * Gets the object property value for {@link #getRankBy()}
     */
    RomBusinessItem getRankByObject();

    /**
     * Sets the resolved item; the interface does not keep it in step with the string id.
     */
    void setRankByObject(final RomBusinessItem rankByObject);
}
