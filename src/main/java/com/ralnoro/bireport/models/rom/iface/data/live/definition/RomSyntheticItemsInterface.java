package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSet;

import java.util.List;

/**
 * &lt;syntheticItems&gt;
 * <p>
 * Wraps a grouped set of synthetic items definitions.
 *
 */
public interface RomSyntheticItemsInterface {

    String getName();

    void setName(final String name);

    List<RomItem> getItemList();

    /**
     * Items and sets are kept in separate lists.
     */
    void setItemList(final List<RomItem> itemList);

    List<RomSet> getSetList();

    void setSetList(final List<RomSet> setList);

    /**
     * A reference to the root business item.
     */
    String getRoot();

    /**
     * Sets the root id; the resolved item is kept separately.
     */
    void setRoot(final String root);

    /**
     * Gets the object property value for {@link #getRoot()}
     */
    RomBusinessItem getRootObject();

    /**
     * Sets the resolved root; the interface does not keep it in step with the string id.
     */
    void setRootObject(final RomBusinessItem rootObject);
}
